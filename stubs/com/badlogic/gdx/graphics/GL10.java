package com.badlogic.gdx.graphics;

/**
 * Stand-in for libGDX 0.9.x: the OpenGL ES 1.0 calls the game makes. No GL device is here; the
 * backend's calls draw nothing.
 */
public interface GL10 {
	public static final int GL_COLOR_BUFFER_BIT = 0x4000;
	public static final int GL_BLEND = 0x0BE2;
	public static final int GL_SRC_ALPHA = 0x0302;
	public static final int GL_ONE_MINUS_SRC_ALPHA = 0x0303;

	public void glClearColor(float red, float green, float blue, float alpha);

	public void glClear(int mask);

	public void glEnable(int cap);

	public void glDisable(int cap);

	public void glBlendFunc(int sfactor, int dfactor);
}
