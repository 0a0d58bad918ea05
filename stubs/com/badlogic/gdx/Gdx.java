package com.badlogic.gdx;

import com.badlogic.gdx.graphics.GL10;

/**
 * Stand-in for libGDX 0.9.x (an engine that can't run here): the static entry points the game
 * reads. The Android backend in backends.android fills them in initialize.
 */
public class Gdx {
	public static Application app;
	public static Files files;
	public static Audio audio;
	public static Graphics graphics;
	public static Input input;
	public static GL10 gl;
}
