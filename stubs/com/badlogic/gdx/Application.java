package com.badlogic.gdx;

/**
 * Stand-in for libGDX 0.9.x: the running application.
 */
public interface Application {

	public Preferences getPreferences(String name);
}
