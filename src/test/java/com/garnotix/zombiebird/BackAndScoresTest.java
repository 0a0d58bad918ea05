/*
 * Plays MainActivity through GameTest's helpers to check back-key handling of stacked popups, the
 * ad broadcast, how high scores are kept, the Swarm high-scores button and score submission, and
 * the rate dialog's buttons across launches.
 */
package com.garnotix.zombiebird;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;

import com.garnotix.gameworld.GameWorld.GameState;
import com.garnotix.zbhelpers.AssetLoader;
import com.swarmconnect.Swarm;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowLog;

public class BackAndScoresTest extends GameTest {

	/**
	 * Matches by prefix, so the rest of a message does not matter; tests clear the log first so
	 * only later messages count.
	 */
	private static boolean logged(String tag, String message) {
		for (ShadowLog.LogItem log : ShadowLog.getLogsForTag(tag)) {
			if (log.msg.startsWith(message)) return true;
		}
		return false;
	}

	@Test
	public void backClosesTheShowingPopupAndWithNoneFinishesTheApp() throws Exception {
		launch();
		tap(24, world.getMidPointY() + 90);
		// The shop tap stacks the shop popup over the first-time popup from launch; each back
		// press closes only the topmost.
		assertTrue(activity.firstTimePopup.isShowing() && activity.shopPopup.isShowing());
		activity.onBackPressed();
		assertFalse(activity.firstTimePopup.isShowing());
		assertTrue(activity.shopPopup.isShowing());
		activity.onBackPressed();
		assertFalse(activity.shopPopup.isShowing());
		// The activity stays open while any popup is closing; only a back press with none showing
		// finishes it.
		assertFalse(activity.isFinishing());

		activity.onBackPressed();
		idle(0);
		assertTrue(activity.isFinishing());
	}

	@Test
	public void theAdBroadcastAfterARunTriesAnInterstitial() throws Exception {
		launch();
		ShadowLog.clear();
		activity.sendBroadcast(new Intent(MainActivity.AD_RECEIVER_KEY));
		idle(0);
		assertTrue(logged("Ads", "loadAd"));
	}

	@Test
	public void aBeatenHighScoreIsStoredAndALowerOneIsNot() throws Exception {
		launch();
		tap(68, 150);
		// Holding the bird 20 units below pipe1's lower edge picks up pipe1's coin; the idle lets
		// the run end on the ground with 1 point.
		flyAt(world.getScroller().getPipe1().getY() + world.getScroller().getPipe1().getHeight() + 20, 3000);
		idle(2000);
		assertEquals(GameState.HIGHSCORE, world.currentState);
		assertEquals(1, AssetLoader.getHighScore());

		tap(68, 150);
		// Leaves the end screen, then starts a run without flapping, which scores 0, so GAMEOVER
		// and an unchanged high score.
		tap(68, 150);
		idle(2000);
		assertEquals(GameState.GAMEOVER, world.currentState);
		assertEquals(1, AssetLoader.getHighScore());

		relaunch();
		assertEquals(1, AssetLoader.getHighScore());
		// The high score survives the relaunch and sits under highScore in the ZombieBird
		// preferences.
		assertEquals(1, RuntimeEnvironment.getApplication().getSharedPreferences("ZombieBird", 0).getInt("highScore", 0));
	}

	@Test
	public void theHighScoresButtonLogsInThenShowsTheLeaderboardsAndLaterScoresAreSubmitted() throws Exception {
		MainActivity.isSwarmEnabled = false;
		launch();
		tap(68, 150);
		idle(2000);
		assertEquals(GameState.GAMEOVER, world.currentState);
		ShadowLog.clear();

		// On the game-over screen this spot is the high-scores button; it logs in and shows the
		// leaderboards without leaving GAMEOVER.
		tap(68, world.getMidPointY() + 90);
		assertEquals(GameState.GAMEOVER, world.currentState);
		assertTrue(Swarm.isLoggedIn());
		assertTrue(MainActivity.isSwarmEnabled);
		assertTrue(logged("Swarm", "showLeaderboards"));

		tap(68, 150);
		tap(68, 150);
		idle(2000);
		// The next run's 0 is submitted now that Swarm is on.
		assertTrue(logged("Swarm", "submitScore 0 to 16984"));
	}

	@Test
	public void theRateDialogComesAfterEnoughLaunchesAndEachButtonDoesItsPart() throws Exception {
		// The fifth launch reaches AppRater's prompt count of 5.
		MainActivity rated = launches(5);
		AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
		assertEquals("Rate Zombie Bird", shadowOf(dialog).getTitle().toString());
		dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		idle(0);
		Intent market = shadowOf(rated).getNextStartedActivity();
		assertEquals(Intent.ACTION_VIEW, market.getAction());
		assertEquals("market://details?id=com.garnotix.zombiebird", market.getDataString());
		// Rate sets the do-not-ask flag, so a further launch shows nothing.
		launches(1);
		assertNull(ShadowAlertDialog.getLatestAlertDialog());

		RuntimeEnvironment.getApplication().getSharedPreferences("apprater", 0).edit().clear().commit();
		launches(5);
		// Later sets the count back to 0, so five more launches bring the dialog again; No thanks
		// then stops it.
		ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_NEUTRAL).performClick();
		idle(0);
		launches(5);
		ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
		idle(0);
		launches(1);
		assertNull(ShadowAlertDialog.getLatestAlertDialog());
	}

	/** Creates MainActivity n times; the rate dialog may show only at the last. */
	private static MainActivity launches(int n) {
		MainActivity activity = null;
		for (int i = 0; i < n; i++) {
			// Reset before each creation so getLatestAlertDialog sees only that launch's dialog.
			ShadowAlertDialog.reset();
			activity = Robolectric.buildActivity(MainActivity.class).create().get();
			if (i < n - 1) assertNull(ShadowAlertDialog.getLatestAlertDialog());
		}
		return activity;
	}
}
