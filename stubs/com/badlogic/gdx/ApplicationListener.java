package com.badlogic.gdx;

/**
 * Stand-in for libGDX 0.9.x: the game's life cycle, called by the backend.
 */
public interface ApplicationListener {

	public void create();

	public void resize(int width, int height);

	public void render();

	public void pause();

	public void resume();

	public void dispose();
}
