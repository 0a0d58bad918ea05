package com.badlogic.gdx.math;

/**
 * Stand-in for libGDX 0.9.x: a circle from its centre (x, y).
 */
public class Circle {
	public float x, y, radius;

	public void set(float x, float y, float radius) {
		this.x = x;
		this.y = y;
		this.radius = radius;
	}
}
