package com.garnotix.zombiebird;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.garnotix.gameobjects.UnlockableCharacter;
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
			assertTrue(AssetLoader.characters.get(i - 1).getLevel() <= AssetLoader.characters.get(i).getLevel());
		}
		assertEquals("data/michaelJordan.png", AssetLoader.characters.get(41).getFilePath());
		assertEquals(1, AssetLoader.unlockedCharacters.size());
		assertTrue(activity.popup1 instanceof FirstTimePopup);
		assertTrue(activity.popup1.isShowing());
	}

	@Test
	public void aRunCollectsCoinsAndEndsOnTheGroundWithTheScoreAddedToTheSavedCoins() throws Exception {
		prefs().edit().putInt("com.garnotix.zombiebirdprefscoins", 5).commit();
		launch();

		tap(68, 150);
		assertEquals(GameState.RUNNING, world.currentState);
		flyAt(world.getScroller().getPipe1().getY() + world.getScroller().getPipe1().getHeight() + 20, 3500);
		int score = world.getScore();
		assertTrue("coins picked up: " + score, score >= 1);

		idle(3000);
		assertEquals(GameState.HIGHSCORE, world.currentState);
		assertEquals(5 + score, prefs().getInt("com.garnotix.zombiebirdprefscoins", 0));
		assertEquals(score, AssetLoader.getHighScore());

		tap(68, 150);
		assertEquals(GameState.READY, world.currentState);
		assertEquals(0, world.getScore());
	}
}
