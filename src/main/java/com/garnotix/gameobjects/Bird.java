package com.garnotix.gameobjects;

import com.badlogic.gdx.math.Circle;
import com.badlogic.gdx.math.Vector2;
import com.garnotix.zbhelpers.AssetLoader;

/**
 * The player. Gravity pulls it down, a flap sends it up, and only its bounding circle collides.
 */
public class Bird {

	public static final float DEFAULT_GRAVITY = 460;
	public static final float FLAP_VELOCITY = -140;
	public static final float MAX_FALL_VELOCITY = 200;

	private Vector2 position;
	private Vector2 velocity;
	private Vector2 acceleration;

	/**
	 * Kept apart from acceleration, which decelerate clears on the ground. Items change it, and it
	 * lasts across restarts.
	 */
	private float gravity = DEFAULT_GRAVITY;
	private float rotation;
	private int width = 17;
	private int height = 12;
	private float radius;
	private float originalY;
	private boolean isAlive = true;

	private Circle boundingCircle = new Circle();

	public Bird(float x, float y, float radius) {
		this.radius = radius;
		originalY = y;
		position = new Vector2(x, y);
		velocity = new Vector2(0, 0);
		acceleration = new Vector2(0, gravity);
		boundingCircle.set(x + width / 2, y + height / 2, radius);
	}

	public void update(float delta) {
		velocity.add(acceleration.cpy().scl(delta));
		if (velocity.y > MAX_FALL_VELOCITY) {
			velocity.y = MAX_FALL_VELOCITY;
		}

		position.add(velocity.cpy().scl(delta));
		// The bird can't leave the top of the screen.
		if (position.y < -height) {
			position.y = -height;
			velocity.y = 0;
		}
		boundingCircle.set(position.x + width / 2, position.y + height / 2, radius);

		// Noses up while rising, down while falling or dead.
		if (velocity.y < 0) {
			rotation = Math.max(rotation - 600 * delta, -20);
		}
		if (isFalling() || !isAlive) {
			rotation = Math.min(rotation + 480 * delta, 90);
		}
	}

	/**
	 * Hovers up and down on the ready screen.
	 */
	public void updateReady(float runTime) {
		position.y = 2 * (float) Math.sin(7 * runTime) + originalY;
		boundingCircle.set(position.x + width / 2, position.y + height / 2, radius);
	}

	public boolean isFalling() {
		return velocity.y > 110;
	}

	public void onClick() {
		if (isAlive) {
			AssetLoader.flap.play();
			velocity.y = FLAP_VELOCITY;
		}
	}

	public void die() {
		isAlive = false;
		velocity.y = 0;
	}

	/**
	 * Stops the fall, once on the ground.
	 */
	public void decelerate() {
		acceleration.y = 0;
	}

	public void onRestart(int y) {
		rotation = 0;
		originalY = y;
		position.y = y;
		velocity.x = 0;
		velocity.y = 0;
		acceleration.y = gravity;
		isAlive = true;
	}

	public float getGravity() {
		return gravity;
	}

	public void setGravity(float gravity) {
		this.gravity = gravity;
		acceleration.y = gravity;
	}

	public boolean isAlive() {
		return isAlive;
	}

	public float getX() {
		return position.x;
	}

	public float getY() {
		return position.y;
	}

	public float getWidth() {
		return width;
	}

	public float getHeight() {
		return height;
	}

	public float getRotation() {
		return rotation;
	}

	public Circle getBoundingCircle() {
		return boundingCircle;
	}
}
