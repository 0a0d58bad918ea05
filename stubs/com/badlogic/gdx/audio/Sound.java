package com.badlogic.gdx.audio;

/**
 * Stand-in for libGDX 0.9.x: a short sound. There is no sound output here.
 */
public interface Sound {

	public long play();

	public void dispose();
}
