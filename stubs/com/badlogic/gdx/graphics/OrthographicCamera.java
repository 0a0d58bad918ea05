package com.badlogic.gdx.graphics;

import com.badlogic.gdx.math.Matrix4;

/**
 * Stand-in for libGDX 0.9.x: a 2D camera; combined is its projection.
 */
public class OrthographicCamera {
	public final Matrix4 combined = new Matrix4();

	/**
	 * Shows viewportWidth by viewportHeight units from (0, 0); with yDown, y grows downward.
	 */
	public void setToOrtho(boolean yDown, float viewportWidth, float viewportHeight) {
		if (yDown) {
			combined.setToOrtho(0, viewportWidth, viewportHeight, 0, 0, 1);
		} else {
			combined.setToOrtho(0, viewportWidth, 0, viewportHeight, 0, 1);
		}
	}
}
