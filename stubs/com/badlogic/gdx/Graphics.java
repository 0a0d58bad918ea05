package com.badlogic.gdx;

/**
 * Stand-in for libGDX 0.9.x: the size of the drawing surface and the frame time.
 */
public interface Graphics {

	public int getWidth();

	public int getHeight();

	/** Seconds since the last frame. */
	public float getDeltaTime();
}
