package com.badlogic.gdx.backends.android;

/**
 * Stand-in for libGDX 0.9.x's Android backend: how the application is set up.
 */
public class AndroidApplicationConfiguration {
	/** Whether OpenGL ES 2.0 is asked for; without a GL device here nothing follows from it. */
	public boolean useGL20 = false;
}
