package com.badlogic.gdx.math;

/**
 * Stand-in for libGDX 0.9.x: overlap tests between shapes.
 */
public class Intersector {

	/** True when the rectangle's nearest point to the centre lies inside the circle. */
	public static boolean overlaps(Circle c, Rectangle r) {
		float closestX = Math.max(r.x, Math.min(c.x, r.x + r.width));
		float closestY = Math.max(r.y, Math.min(c.y, r.y + r.height));
		float dx = c.x - closestX;
		float dy = c.y - closestY;
		return dx * dx + dy * dy < c.radius * c.radius;
	}

	public static boolean overlaps(Rectangle r1, Rectangle r2) {
		return r1.overlaps(r2);
	}
}
