/*
 * Drives MainActivity under Robolectric from a text script and prints a one-line summary of what
 * the player would see after each command. play launches the activity, then for each line runs the
 * command, drains the main looper, lets hostActivities start or close the characters activity, and
 * prints describe. The game and characters fields decide which activity is in front and gets
 * input. describe reads the GameWorld through reflection and reports each Swarm or Ads log entry
 * once.
 */
package com.garnotix.zombiebird;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.os.SystemClock;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.garnotix.gameobjects.Pipe;
import com.garnotix.gameobjects.ScrollHandler;
import com.garnotix.gameworld.GameWorld;
import com.garnotix.zbhelpers.AssetLoader;
import com.garnotix.zombiebirds.ZBGame;
import com.garnotix.zombiebird.activities.ShowCharactersActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowLog;

import java.io.BufferedReader;
import java.io.FileReader;
import java.time.Duration;

/**
 * The start: plays MainActivity as a device would host it. Reads commands from the file named by
 * -Dplay.script, one a line, and prints what a player would see after each:
 * tap X Y | wait MS | key NAME | back | click ID [N] | pick N | dismiss | press TEXT | relaunch.
 */
@RunWith(RobolectricTestRunner.class)
public class Play {

	/**
	 * Replaced by a fresh controller on every relaunch.
	 */
	private ActivityController<MainActivity> game;
	/**
	 * Non-null only while the characters activity is hosted, and then it is in front;
	 * hostActivities sets and clears it.
	 */
	private ActivityController<ShowCharactersActivity> characters;
	/**
	 * How many ShadowLog entries describe has already scanned, so each log entry is reported at
	 * most once.
	 */
	private int logsSeen = 0;

	@Test
	public void play() throws Exception {
		launch();
		View view = gameView();
		// The scale is view pixels per game unit: a 480 px wide view gives 480 / 136 = 3.53.
		// Script taps are in view pixels, not game units.
		System.out.println("screen " + view.getWidth() + "x" + view.getHeight() + " game 136x"
				+ GameWorld.GAME_HEIGHT + " scale " + (view.getWidth() / 136f));
		System.out.println("> start | " + describe());
		// If play.script is not set, the path is null and FileReader throws, so the test fails
		// before any command runs.
		BufferedReader in = new BufferedReader(new FileReader(System.getProperty("play.script")));
		String line;
		while ((line = in.readLine()) != null) {
			// A blank line splits to a single empty string, which the next line skips along with #
			// comments.
			String[] cmd = line.trim().split("\\s+");
			if (cmd[0].isEmpty() || cmd[0].startsWith("#")) continue;
			try {
				run(cmd);
			} catch (RuntimeException e) {
				System.out.println("can't " + line.trim() + ": " + e);
			}
			// Runs the work the command posted for the current time, so its effects show up in
			// describe. Delayed frames run only under wait.
			shadowOf(Looper.getMainLooper()).idle();
			// Comes after idle so that a start request made by a click handler has already been
			// recorded.
			hostActivities();
			System.out.println("> " + line.trim() + " | " + describe());
		}
	}

	private void launch() {
		// setup takes the activity through to resumed and visible. The 50 ms of looper time lets
		// posted frames run, so the game exists before describe reads it.
		game = Robolectric.buildActivity(MainActivity.class).setup();
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
	}

	private View gameView() {
		// The first child of the content frame is the view the activity passed to setContentView.
		return ((ViewGroup) game.get().findViewById(android.R.id.content)).getChildAt(0);
	}

	private Activity front() {
		return characters != null ? characters.get() : game.get();
	}

	private PopupWindow popup() {
		MainActivity a = game.get();
		// The first showing popup in this fixed order wins.
		for (PopupWindow p : new PopupWindow[] { a.firstTimePopup, a.characterPopup, a.shopPopup, a.itemsPopup }) {
			if (p != null && p.isShowing()) return p;
		}
		return null;
	}

	private AlertDialog dialog() {
		// Only the most recent dialog counts; once it is dismissed, this returns null.
		AlertDialog d = ShadowAlertDialog.getLatestAlertDialog();
		return d != null && d.isShowing() ? d : null;
	}

	/** Where the player's touch lands: the dialog, the popup, the characters screen or the game. */
	private View screen() {
		// Null when there is neither a characters screen nor a popup. find then throws, or grid
		// returns null, and play prints the failure.
		if (characters != null) return characters.get().getWindow().getDecorView();
		return popup() != null ? popup().getContentView() : null;
	}

	private void run(String[] cmd) {
		if (cmd[0].equals("tap")) {
			// A touch outside a showing popup closes it, as a popup's outside touch does.
			if (popup() != null) {
				popup().dismiss();
				return;
			}
			// With no popup showing, the touch goes to the game view.
			touch(gameView(), Float.parseFloat(cmd[1]), Float.parseFloat(cmd[2]));
		} else if (cmd[0].equals("wait")) {
			// Advances the clock and runs every frame that falls due, e.g. wait 160 lets about ten
			// 16 ms frames run.
			shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(Long.parseLong(cmd[1])));
		} else if (cmd[0].equals("key")) {
			int code = KeyEvent.keyCodeFromString("KEYCODE_" + cmd[1].toUpperCase());
			// Both halves of a key press go to the game view, which has focus.
			gameView().dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, code));
			gameView().dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, code));
		} else if (cmd[0].equals("back")) {
			front().onBackPressed();
		} else if (cmd[0].equals("dismiss")) {
			if (popup() != null) popup().dismiss();
		} else if (cmd[0].equals("click")) {
			// Resolves an id name such as one from R.id against the front activity's package. An
			// unknown name gives 0.
			int id = front().getResources().getIdentifier(cmd[1], "id", front().getPackageName());
			// The optional N chooses the N-th shown match, counting from 0, so "click foo 1"
			// clicks the second one.
			find(screen(), id, cmd.length > 2 ? Integer.parseInt(cmd[2]) : 0, new int[1]).performClick();
		} else if (cmd[0].equals("pick")) {
			GridView grid = grid(screen());
			int position = Integer.parseInt(cmd[1]);
			// getChildAt counts only visible cells, hence the subtraction. A position scrolled out
			// of view gives a null child.
			grid.performItemClick(grid.getChildAt(position - grid.getFirstVisiblePosition()), position,
					grid.getItemIdAtPosition(position));
		} else if (cmd[0].equals("press")) {
			AlertDialog d = dialog();
			for (int which : new int[] { DialogInterface.BUTTON_POSITIVE, DialogInterface.BUTTON_NEUTRAL,
					DialogInterface.BUTTON_NEGATIVE }) {
				// Matches the button text to the rest of the line case-insensitively, so "press
				// ok" clicks a button labelled OK.
				if (d.getButton(which).getText().toString().equalsIgnoreCase(line(cmd))) {
					d.getButton(which).performClick();
				}
			}
		} else if (cmd[0].equals("relaunch")) {
			// Tears down the characters screen before the game, then starts a fresh MainActivity.
			if (characters != null) characters.pause().stop().destroy();
			characters = null;
			game.pause().stop().destroy();
			launch();
		} else {
			System.out.println("unknown command " + cmd[0]);
		}
	}

	/** A touch at view pixels, pressed and released. */
	static void touch(View view, float x, float y) {
		// Down and up share one timestamp, so the press has zero length.
		long now = SystemClock.uptimeMillis();
		view.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, x, y, 0));
		view.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_UP, x, y, 0));
	}

	private static String line(String[] cmd) {
		StringBuilder s = new StringBuilder();
		// Rejoins the arguments with single spaces, e.g. [press, Not, now] gives "Not now".
		for (int i = 1; i < cmd.length; i++) s.append(i > 1 ? " " : "").append(cmd[i]);
		return s.toString();
	}

	/** The n-th shown view with this id, in layout order. */
	static View find(View v, int id, int n, int[] seen) {
		// isShown needs the view and every ancestor to be visible, so hidden subtrees never match.
		if (!v.isShown()) return null;
		// Checks a view before its children. The post-increment compares before counting, so n = 0
		// returns the first match in that order.
		if (v.getId() == id && seen[0]++ == n) return v;
		if (v instanceof ViewGroup) {
			for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
				View found = find(((ViewGroup) v).getChildAt(i), id, n, seen);
				if (found != null) return found;
			}
		}
		return null;
	}

	static GridView grid(View v) {
		// Depth-first search; returns the first GridView found, or null if there is none.
		if (v instanceof GridView) return (GridView) v;
		if (v instanceof ViewGroup) {
			for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
				GridView found = grid(((ViewGroup) v).getChildAt(i));
				if (found != null) return found;
			}
		}
		return null;
	}

	/** Starts what the app asked to start, and closes the characters screen once it finishes. */
	private void hostActivities() {
		// getNextStartedActivity removes the intent it returns, so each start request is handled
		// only once.
		Intent next = shadowOf(front()).getNextStartedActivity();
		if (next != null && next.getComponent() != null
				&& next.getComponent().getClassName().equals(ShowCharactersActivity.class.getName())) {
			// The game stops as it would when covered, and its pause halts the frame loop.
			game.pause().stop();
			// The app's own intent is passed on so its extras reach the new activity.
			characters = Robolectric.buildActivity(ShowCharactersActivity.class, next).setup();
			shadowOf(Looper.getMainLooper()).idle();
		} else if (next != null) {
			// Any other activity is not hosted; only its action and data are printed.
			System.out.println("started " + next.getAction() + " " + next.getData());
		}
		// Checked in the same call, so a characters screen that finishes during its setup closes
		// straight away.
		if (characters != null && characters.get().isFinishing()) {
			characters.pause().stop().destroy();
			characters = null;
			// start then resume brings the game back and restarts its frames.
			game.start().resume();
			shadowOf(Looper.getMainLooper()).idle();
		}
	}

	private String describe() throws Exception {
		StringBuilder s = new StringBuilder();
		if (characters != null) {
			// While the characters screen is in front, only its texts are reported.
			s.append("CHARACTERS SCREEN ").append(texts(characters.get().getWindow().getDecorView()));
			return s.toString();
		}
		GameWorld world = world(game.get());
		ScrollHandler scroller = world.getScroller();
		s.append(world.currentState).append(" score ").append(world.getScore())
				.append(" coins ").append(world.totalCoins)
				.append(" high ").append(AssetLoader.getHighScore())
				.append(" bird ").append(world.renderer.birdMid.getTexture())
				.append(" at ").append((int) world.getBird().getX()).append(",").append((int) world.getBird().getY())
				.append(" pipes");
		for (Pipe p : new Pipe[] { scroller.getPipe1(), scroller.getPipe2(), scroller.getPipe3() }) {
			// The gap runs from the upper pipe's bottom edge down by VERTICAL_GAP. A pipe at y -40
			// with height 100 prints gap 60 to 60 + VERTICAL_GAP.
			s.append(" ").append((int) p.getX()).append(":gap ").append((int) (p.getY() + p.getHeight()))
					.append("-").append((int) (p.getY() + p.getHeight() + Pipe.VERTICAL_GAP)).append(bars(p));
		}
		s.append(" coin1 ").append(coin1(scroller)).append(" speed ").append(scroller.scrollSpeed)
				.append(" gravity ").append((int) world.getBird().getGravity())
				.append(world.isFireFlower ? " fire flower on" : "").append(world.isCannon ? " cannon on" : "")
				.append(world.isTreasureChest ? " chests " + scroller.treasureChestCoins.size() : "")
				.append(" shots ").append(scroller.projectiles.size());
		if (popup() != null) {
			s.append(" | popup ").append(popup().getClass().getSimpleName()).append(" ")
					.append(texts(popup().getContentView()));
		}
		if (dialog() != null) {
			s.append(" | dialog ").append(texts(dialog().getWindow().getDecorView()));
		}
		// Only entries added since the last describe are scanned; logsSeen then moves to the end
		// of the log.
		for (ShadowLog.LogItem log : ShadowLog.getLogs().subList(logsSeen, ShadowLog.getLogs().size())) {
			if (log.tag.equals("Swarm") || log.tag.equals("Ads")) s.append(" | ").append(log.tag).append(": ").append(log.msg);
		}
		logsSeen = ShadowLog.getLogs().size();
		// Appears after the activity finishes, e.g. after back on the game.
		if (game.get().isFinishing()) s.append(" | app finished");
		return s.toString();
	}

	static GameWorld world(MainActivity activity) throws Exception {
		// zbGame is private, so it is read by reflection and renaming it breaks this lookup.
		java.lang.reflect.Field zbGame = MainActivity.class.getDeclaredField("zbGame");
		zbGame.setAccessible(true);
		return ((ZBGame) zbGame.get(activity)).gameScreen.world;
	}

	private static String bars(Pipe p) throws Exception {
		String s = "";
		for (String bar : new String[] { "Upper", "Lower" }) {
			// Destroyed is checked first, so a broken bar is never also reported as damaged.
			if (flag(p, "is" + bar + "Destroyed")) s += " " + bar.toLowerCase() + " bar broken";
			else if (flag(p, "is" + bar + "Damaged")) s += " " + bar.toLowerCase() + " bar damaged";
		}
		return s;
	}

	private static boolean flag(Pipe p, String name) throws Exception {
		// A missing field throws NoSuchFieldException, which fails the whole test rather than
		// being printed.
		java.lang.reflect.Field f = Pipe.class.getDeclaredField(name);
		f.setAccessible(true);
		return f.getBoolean(p);
	}

	private static String coin1(ScrollHandler s) {
		// The first set flag in this order wins; with none set, coin1 is a plain coin.
		return s.coin1isTreasureChest ? "treasure chest" : s.coin1isSlowGame ? "snail potion"
				: s.coin1isAccelerateGame ? "speed potion" : s.coin1isFireFlower ? "fire flower"
				: s.coin1isLowGravity ? "feather" : s.coin1isHighGravity ? "lead boots"
				: s.coin1isBullet ? "cannon" : "coin";
	}

	/** The texts a player sees, each grid cell in brackets. */
	private static String texts(View v) {
		// Uses the view's own visibility only; an invisible or gone view hides all of its subtree.
		if (v.getVisibility() != View.VISIBLE) return "";
		if (v instanceof TextView) {
			// Newlines become spaces, and each non-empty text is quoted and followed by a space.
			String t = ((TextView) v).getText().toString().replace('\n', ' ').trim();
			return t.isEmpty() ? "" : "\"" + t + "\" ";
		}
		StringBuilder s = new StringBuilder();
		if (v instanceof ViewGroup) {
			// Children of an AdapterView are cells, so a cell reading Feather and 5 prints as
			// ["Feather" "5"].
			boolean cells = v instanceof AdapterView;
			for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
				String t = texts(((ViewGroup) v).getChildAt(i));
				s.append(cells ? "[" + t.trim() + "] " : t);
			}
		}
		return s.toString();
	}
}
