/*
 * Launches MainActivity and plays it to check the ready screen and character list, a scoring run
 * with its saved coins and high score, the pause button, and the space key acting as a tap.
 */
package com.garnotix.zombiebird;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;

import com.garnotix.gameworld.GameWorld.GameState;
import com.garnotix.uii.FirstTimePopup;
import com.garnotix.zbhelpers.AssetLoader;

import org.junit.Test;

public class MainActivityTest extends GameTest {

	@Test
	public void launchShowsTheReadyScreenWithTheFlavoursCharactersAndTheFirstTimePopup() throws Exception {
		launch();

		assertEquals(GameState.READY, world.currentState);
		assertEquals(42, AssetLoader.characters.size());
		assertEquals("data/bird.png", AssetLoader.characters.get(0).getFilePath());
		for (int i = 1; i < AssetLoader.characters.size(); i++) {
			// Levels never decrease along the list, with the default bird first and the level 7
			// file last.
			assertTrue(AssetLoader.characters.get(i - 1).getLevel() <= AssetLoader.characters.get(i).getLevel());
		}
		assertEquals("data/michaelJordan.png", AssetLoader.characters.get(41).getFilePath());
		assertEquals(1, AssetLoader.unlockedCharacters.size());
		assertTrue(activity.firstTimePopup instanceof FirstTimePopup);
		assertTrue(activity.firstTimePopup.isShowing());
	}

	@Test
	public void aRunCollectsCoinsAndEndsOnTheGroundWithTheScoreAddedToTheSavedCoins() throws Exception {
		// Five coins saved beforehand show the run's score is added to them, not written over
		// them.
		prefs().edit().putInt("com.garnotix.zombiebirdprefscoins", 5).commit();
		launch();

		tap(68, 150);
		assertEquals(GameState.RUNNING, world.currentState);
		flyAt(world.getScroller().getPipe1().getY() + world.getScroller().getPipe1().getHeight() + 20, 3500);
		int score = world.getScore();
		assertTrue("coins picked up: " + score, score >= 1);

		idle(3000);
		// A first scoring run is always a new high score.
		assertEquals(GameState.HIGHSCORE, world.currentState);
		assertEquals(5 + score, prefs().getInt("com.garnotix.zombiebirdprefscoins", 0));
		assertEquals(score, AssetLoader.getHighScore());

		tap(68, 150);
		// A tap on the end screen returns to ready and clears the score.
		assertEquals(GameState.READY, world.currentState);
		assertEquals(0, world.getScore());
	}

	@Test
	public void thePauseButtonStopsTheRunAndATapOnItResumes() throws Exception {
		launch();
		tap(68, 150);
		idle(200);
		// The pause button's spot near the top right; the same spot unpauses.
		tap(121, 15);
		assertEquals(GameState.PAUSED, world.currentState);
		float y = world.getBird().getY();
		float x = world.getScroller().getPipe1().getX();
		idle(500);
		// Zero tolerance: while paused neither bird nor pipe may move at all.
		assertEquals(y, world.getBird().getY(), 0);
		assertEquals(x, world.getScroller().getPipe1().getX(), 0);

		tap(121, 15);
		assertEquals(GameState.RUNNING, world.currentState);
		idle(100);
		assertTrue(world.getScroller().getPipe1().getX() < x);
	}

	@Test
	public void theSpaceKeyStartsFlapsAndRestartsLikeATap() throws Exception {
		launch();
		View view = ((ViewGroup) activity.findViewById(android.R.id.content)).getChildAt(0);
		// Space both starts the run and flaps, so 100 ms later the bird is over 5 units above the
		// centre.
		view.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_SPACE));
		assertEquals(GameState.RUNNING, world.currentState);
		idle(100);
		assertTrue(world.getBird().getY() < world.getMidPointY() - 5);

		idle(3000);
		// Without further flaps the run ends scoreless in GAMEOVER, and space restarts to ready.
		assertEquals(GameState.GAMEOVER, world.currentState);
		view.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_SPACE));
		assertEquals(GameState.READY, world.currentState);
	}
}
