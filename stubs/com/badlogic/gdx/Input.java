package com.badlogic.gdx;

/**
 * Stand-in for libGDX 0.9.x: hands touches and keys to one InputProcessor.
 */
public interface Input {

	/** Key codes; they have the values of Android's KeyEvent codes. */
	public static class Keys {
		public static final int SPACE = 62;
	}

	public void setInputProcessor(InputProcessor processor);

	public InputProcessor getInputProcessor();
}
