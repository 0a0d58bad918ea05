/*
 * Checks characters end to end. A challenge offered after the first-time popup unlocks its
 * character only when the run reaches the challenge score. Unlocks persist and survive a relaunch.
 * The characters screen masks locked ones and swaps the bird's image. The random challenger skips
 * unlocked characters and the level 7 one until that is the only one left.
 */
package com.garnotix.zombiebird;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridView;
import android.widget.TextView;

import com.garnotix.gameobjects.UnlockableCharacter;
import com.garnotix.gameworld.GameWorld;
import com.garnotix.uii.CharacterChallengePopupWindow;
import com.garnotix.uii.CharacterUnlockedPopup;
import com.garnotix.zbhelpers.AssetLoader;
import com.garnotix.zombiebird.activities.ShowCharactersActivity;

import org.junit.Test;
import org.robolectric.Robolectric;

public class CharacterTest extends GameTest {

	/** Closes the first-time popup; the challenge offered after it starts. */
	private UnlockableCharacter acceptChallenge(int score) {
		activity.firstTimePopup.dismiss();
		idle(400);
		assertTrue(activity.characterPopup instanceof CharacterChallengePopupWindow && activity.characterPopup.isShowing());
		assertTrue(world.isChallenge);
		// Overriding the target lets one coin decide: scoreOne's single coin meets 1 but not 2.
		world.challengeScore = score;
		activity.characterPopup.dismiss();
		return world.challenger;
	}

	/** A run that picks up pipe1's coin, then falls to the ground. */
	private void scoreOne() {
		tap(68, 150);
		flyAt(world.getScroller().getPipe1().getY() + world.getScroller().getPipe1().getHeight() + 20, 3000);
		idle(2000);
		assertEquals(1, world.getScore());
	}

	@Test
	public void reachingTheChallengeScoreUnlocksTheCharacterAndShowsIt() throws Exception {
		launch();
		UnlockableCharacter challenger = acceptChallenge(1);
		assertFalse(AssetLoader.unlockedCharacters.contains(challenger));
		scoreOne();

		// A met target marks the challenger unlocked in the unlocked set, the characters list and
		// the saved characters string, ends the challenge and shows the unlocked popup.
		assertTrue(AssetLoader.unlockedCharacters.contains(challenger));
		assertTrue(AssetLoader.characters.get(AssetLoader.characters.indexOf(challenger)).isUnlocked());
		assertTrue(prefs().getString("com.garnotix.zombiebirdprefscharacters", "").contains(challenger.getFilePath()));
		assertFalse(world.isChallenge);
		assertTrue(activity.characterPopup instanceof CharacterUnlockedPopup && activity.characterPopup.isShowing());

		// Dismissing that popup opens the characters screen with the challenger's file path as its
		// filePath extra.
		activity.characterPopup.dismiss();
		Intent started = shadowOf(activity).getNextStartedActivity();
		assertEquals(ShowCharactersActivity.class.getName(), started.getComponent().getClassName());
		assertEquals(challenger.getFilePath(), started.getStringExtra("filePath"));
	}

	@Test
	public void fallingShortOfTheChallengeScoreUnlocksNothing() throws Exception {
		launch();
		acceptChallenge(2);
		scoreOne();
		// Only the character unlocked from the start remains.
		assertEquals(1, AssetLoader.unlockedCharacters.size());
		assertFalse(world.isChallenge);
		assertFalse(activity.characterPopup.isShowing());
	}

	@Test
	public void theCharactersScreenHidesLockedOnesAndChangesTheBirdToAnUnlockedOne() throws Exception {
		launch();
		UnlockableCharacter unlocked = AssetLoader.characters.get(5);
		AssetLoader.unlockCharacter(activity, unlocked);
		// On the ready screen this spot opens the characters screen.
		tap(68, world.getMidPointY() + 90);
		Intent started = shadowOf(activity).getNextStartedActivity();
		assertEquals(ShowCharactersActivity.class.getName(), started.getComponent().getClassName());
		ShowCharactersActivity screen = Robolectric.buildActivity(ShowCharactersActivity.class, started).setup()
				.pause().resume().get();
		idle(0);
		assertEquals(1, ((ViewGroup) screen.findViewById(R.id.rootView)).getChildCount());
		GridView grid = Play.grid(screen.getWindow().getDecorView());
		// All 42 characters get a cell; locked ones, like index 6 here, show ? and an overlay
		// instead of a name.
		assertEquals(42, grid.getCount());
		View cell = grid.getChildAt(6);
		assertEquals("?", ((TextView) cell.findViewById(R.id.gridViewItemText)).getText().toString());
		assertTrue(cell.findViewById(R.id.gridViewItemImageOverlay).isShown());
		assertEquals(unlocked.getName(), ((TextView) grid.getChildAt(5).findViewById(R.id.gridViewItemText)).getText().toString());

		// A locked cell keeps the screen open; the unlocked one closes it and, once the looper
		// runs, becomes the image the renderer draws.
		grid.performItemClick(cell, 6, 6);
		assertFalse(screen.isFinishing());
		grid.performItemClick(grid.getChildAt(5), 5, 5);
		assertTrue(screen.isFinishing());
		idle(0);
		assertEquals(unlocked.getFilePath(), AssetLoader.bird.getTexture().toString());
		assertSame(AssetLoader.bird, world.renderer.birdMid);
	}

	@Test
	public void unlockedCharactersComeBackAfterARelaunch() throws Exception {
		launch();
		// After the relaunch the saved set holds this level 1 character and the starting one.
		AssetLoader.unlockCharacter(activity, new UnlockableCharacter(activity, "Klay\nThompson", "data/klayThompson.png", 1));
		relaunch();
		assertEquals(2, AssetLoader.unlockedCharacters.size());
		for (UnlockableCharacter c : AssetLoader.characters) {
			// Unlocked exactly when the level is 0, or the level is 1 and the name is the one
			// added above; the file path labels any failure.
			assertEquals(c.getFilePath(), c.getLevel() <= 1 && (c.getLevel() == 0 || c.getName().equals("Klay\nThompson")), c.isUnlocked());
		}
	}

	private UnlockableCharacter randomCharacter() throws Exception {
		// getRandomCharacter is private, so reflection calls it.
		java.lang.reflect.Method m = GameWorld.class.getDeclaredMethod("getRandomCharacter");
		m.setAccessible(true);
		return (UnlockableCharacter) m.invoke(world);
	}

	@Test
	public void michaelJordanIsOfferedOnlyOnceEveryoneElseIsUnlocked() throws Exception {
		launch();
		// Over 100 draws it never returns an unlocked character or the level 7 file.
		for (int i = 0; i < 100; i++) {
			UnlockableCharacter c = randomCharacter();
			assertFalse(c.isUnlocked());
			assertNotEquals("data/michaelJordan.png", c.getFilePath());
		}
		for (UnlockableCharacter c : AssetLoader.characters) {
			if (!c.getFilePath().equals("data/michaelJordan.png")) AssetLoader.unlockCharacter(activity, c);
		}
		// Once every other character is unlocked, the level 7 one is returned.
		assertEquals("data/michaelJordan.png", randomCharacter().getFilePath());
		assertEquals(7, randomCharacter().getLevel());
	}
}
