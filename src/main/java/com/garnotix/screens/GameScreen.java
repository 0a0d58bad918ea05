/*
 * Builds the world, input handler and renderer for a game area 136 units wide, wires them together
 * and readies the world. Each frame advances the world, then draws it, and adds the time taken to
 * static counters.
 */
package com.garnotix.screens;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Screen;
import com.garnotix.gameworld.GameRenderer;
import com.garnotix.gameworld.GameWorld;
import com.garnotix.zbhelpers.InputHandler;
import com.garnotix.zombiebird.MainActivity;

/**
 * The one screen of the game. The game is 136 wide and as high as the screen's shape gives.
 */
public class GameScreen implements Screen {

	/** Time spent in render and frames rendered since the last restart. */
	public static long totalRunTimeNs = 0;
	public static long renderCount = 0;

	public GameWorld world;
	private GameRenderer renderer;
	private float runTime = 0;

	public GameScreen(MainActivity activity) {
		float screenWidth = Gdx.graphics.getWidth();
		float screenHeight = Gdx.graphics.getHeight();
		float gameWidth = 136;
		// Height keeps the screen's aspect: 1080 by 1920 gives a scale of about 7.94, a height of
		// about 241.8 and a midPointY of 120.
		float gameHeight = screenHeight / (screenWidth / gameWidth);
		int midPointY = (int) (gameHeight / 2);

		world = new GameWorld(activity, midPointY, (int) gameWidth, (int) gameHeight);
		// The two factors map screen pixels to game units; this must be set before the renderer,
		// which casts the processor back.
		Gdx.input.setInputProcessor(new InputHandler(world, screenWidth / gameWidth, screenHeight / gameHeight));
		renderer = new GameRenderer(world, (int) gameHeight, midPointY);
		world.setRenderer(renderer);
		world.ready();
	}

	@Override
	public void render(float delta) {
		long start = System.nanoTime();
		runTime += delta;
		world.update(delta);
		renderer.render(delta, runTime);
		totalRunTimeNs += System.nanoTime() - start;
		renderCount++;
	}

	@Override
	public void resize(int width, int height) {
	}

	@Override
	public void show() {
	}

	@Override
	public void hide() {
	}

	@Override
	public void pause() {
	}

	@Override
	public void resume() {
	}

	@Override
	public void dispose() {
	}
}
