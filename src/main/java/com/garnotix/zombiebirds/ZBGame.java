/*
 * Loads assets from the activity, then creates and shows the game screen; dispose lets Game
 * dispose first and releases assets after.
 */
package com.garnotix.zombiebirds;

import android.util.Log;

import com.badlogic.gdx.Game;
import com.garnotix.screens.GameScreen;
import com.garnotix.zbhelpers.AssetLoader;
import com.garnotix.zombiebird.MainActivity;

/**
 * The game: loads the assets, then shows the game screen.
 */
public class ZBGame extends Game {

	private final MainActivity activity;
	public GameScreen gameScreen;

	public ZBGame(MainActivity activity) {
		this.activity = activity;
	}

	@Override
	public void create() {
		Log.v("MNF", "ZBGame#create()");
		// Must come first, because the renderer built by GameScreen reads AssetLoader.bird.
		AssetLoader.load(activity);
		gameScreen = new GameScreen(activity);
		setScreen(gameScreen);
	}

	@Override
	public void dispose() {
		super.dispose();
		AssetLoader.dispose();
	}
}
