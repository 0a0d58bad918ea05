package com.garnotix.gameobjects;

/**
 * A ground tile; two of them take turns to cover the ground.
 */
public class Grass extends Scrollable {

	public Grass(float x, float y, int width, int height, float scrollSpeed) {
		super(x, y, width, height, scrollSpeed);
	}

	public void onRestart(float x, float scrollSpeed) {
		reset(x);
		velocity.x = scrollSpeed;
	}
}
