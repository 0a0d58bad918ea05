package com.badlogic.gdx.math;

/**
 * Stand-in for libGDX 0.9.x: a 2D vector.
 */
public class Vector2 {
	public float x;
	public float y;

	public Vector2() {
	}

	public Vector2(float x, float y) {
		this.x = x;
		this.y = y;
	}

	public Vector2 cpy() {
		return new Vector2(x, y);
	}

	public Vector2 add(Vector2 v) {
		x += v.x;
		y += v.y;
		return this;
	}

	/** Multiplies both parts by scalar. */
	public Vector2 scl(float scalar) {
		x *= scalar;
		y *= scalar;
		return this;
	}
}
