package com.garnotix.gameobjects;

import com.badlogic.gdx.math.Rectangle;
import com.badlogic.gdx.math.Vector2;

/**
 * Base of everything that moves across the screen at a set velocity. Scrolling objects move left
 * at the scroll speed; projectiles fly right with their own velocity.
 */
public class Scrollable {

	protected Vector2 position;
	protected Vector2 velocity;
	protected int width;
	protected int height;
	protected boolean isScrolledLeft;
	/** Set by projectiles once they leave the play area. */
	protected boolean isOffscreen = false;

	public Scrollable(float x, float y, int width, int height, float scrollSpeed) {
		this(x, y, width, height, new Vector2(scrollSpeed, 0));
	}

	public Scrollable(float x, float y, int width, int height, Vector2 velocity) {
		position = new Vector2(x, y);
		this.velocity = velocity;
		this.width = width;
		this.height = height;
		isScrolledLeft = false;
	}

	public void update(float delta) {
		position.add(velocity.cpy().scl(delta));

		// Scrolled left once the tail has passed the left edge of the screen.
		if (position.x + width < 0) {
			isScrolledLeft = true;
		}
	}

	public void reset(float newX) {
		position.x = newX;
		isScrolledLeft = false;
	}

	public void stop() {
		velocity.x = 0;
	}

	public boolean isScrolledLeft() {
		return isScrolledLeft;
	}

	public float getTailX() {
		return position.x + width;
	}

	public float getX() {
		return position.x;
	}

	public float getY() {
		return position.y;
	}

	public int getWidth() {
		return width;
	}

	public int getHeight() {
		return height;
	}

	public float getScrollSpeed() {
		return velocity.x;
	}

	public void setScrollSpeed(float scrollSpeed) {
		velocity.x = scrollSpeed;
	}

	public boolean isOffscreen() {
		return isOffscreen;
	}

	public Rectangle getRect() {
		return new Rectangle(position.x, position.y, width, height);
	}
}
