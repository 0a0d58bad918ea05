package com.badlogic.gdx.graphics.g2d;

import com.badlogic.gdx.math.Rectangle;

/**
 * Stand-in for libGDX 0.9.x: a region with a position, a size and a rotation in degrees about its
 * origin, which starts at the region's centre.
 */
public class Sprite extends TextureRegion {
	private float x, y, width, height, originX, originY, rotation;
	private final Rectangle bounds = new Rectangle();

	public Sprite(TextureRegion region) {
		super(region);
		setSize(region.getRegionWidth(), region.getRegionHeight());
		originX = width / 2;
		originY = height / 2;
	}

	public void setBounds(float x, float y, float width, float height) {
		setPosition(x, y);
		setSize(width, height);
	}

	public void setPosition(float x, float y) {
		this.x = x;
		this.y = y;
	}

	public void setSize(float width, float height) {
		this.width = width;
		this.height = height;
	}

	public void setX(float x) {
		this.x = x;
	}

	public void setY(float y) {
		this.y = y;
	}

	public float getX() {
		return x;
	}

	public float getY() {
		return y;
	}

	public float getWidth() {
		return width;
	}

	public float getHeight() {
		return height;
	}

	public void rotate(float degrees) {
		rotation += degrees;
	}

	/**
	 * Turns the image a quarter inside the sprite's bounds; the bounds stay.
	 */
	public void rotate90(boolean clockwise) {
	}

	/**
	 * The smallest axis-aligned rectangle holding the rotated sprite.
	 */
	public Rectangle getBoundingRectangle() {
		double rad = Math.toRadians(rotation);
		float cos = (float) Math.cos(rad);
		float sin = (float) Math.sin(rad);
		float minX = Float.MAX_VALUE, minY = Float.MAX_VALUE, maxX = -Float.MAX_VALUE, maxY = -Float.MAX_VALUE;
		float[] cornersX = { -originX, width - originX, width - originX, -originX };
		float[] cornersY = { -originY, -originY, height - originY, height - originY };
		for (int i = 0; i < 4; i++) {
			float cx = x + originX + cornersX[i] * cos - cornersY[i] * sin;
			float cy = y + originY + cornersX[i] * sin + cornersY[i] * cos;
			minX = Math.min(minX, cx);
			minY = Math.min(minY, cy);
			maxX = Math.max(maxX, cx);
			maxY = Math.max(maxY, cy);
		}
		return bounds.set(minX, minY, maxX - minX, maxY - minY);
	}

	public void draw(SpriteBatch batch) {
		batch.draw(this, x, y, originX, originY, width, height, 1, 1, rotation);
	}
}
