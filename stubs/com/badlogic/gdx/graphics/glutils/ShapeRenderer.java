package com.badlogic.gdx.graphics.glutils;

import com.badlogic.gdx.math.Matrix4;

/**
 * Stand-in for libGDX 0.9.x: draws plain shapes between begin and end. No GL device is here.
 */
public class ShapeRenderer {

	public enum ShapeType {
		Filled
	}

	public void setProjectionMatrix(Matrix4 projection) {
	}

	public void begin(ShapeType type) {
	}

	public void setColor(float r, float g, float b, float a) {
	}

	public void rect(float x, float y, float width, float height) {
	}

	public void end() {
	}
}
