package com.badlogic.gdx.graphics.g2d;

import com.badlogic.gdx.graphics.Texture;

/**
 * Stand-in for libGDX 0.9.x: a rectangle of a Texture, which may be drawn flipped.
 */
public class TextureRegion {
	protected Texture texture;
	private int regionX, regionY, regionWidth, regionHeight;
	private boolean flipX, flipY;

	/** The whole texture. */
	public TextureRegion(Texture texture) {
		this(texture, 0, 0, texture.getWidth(), texture.getHeight());
	}

	public TextureRegion(Texture texture, int x, int y, int width, int height) {
		this.texture = texture;
		regionX = x;
		regionY = y;
		regionWidth = width;
		regionHeight = height;
	}

	/** A copy, flipped as region is. */
	public TextureRegion(TextureRegion region) {
		setRegion(region);
	}

	public void setRegion(TextureRegion region) {
		texture = region.texture;
		regionX = region.regionX;
		regionY = region.regionY;
		regionWidth = region.regionWidth;
		regionHeight = region.regionHeight;
		flipX = region.flipX;
		flipY = region.flipY;
	}

	/** Each true argument turns that flip over. */
	public void flip(boolean x, boolean y) {
		flipX ^= x;
		flipY ^= y;
	}

	public int getRegionWidth() {
		return regionWidth;
	}

	public int getRegionHeight() {
		return regionHeight;
	}

	public Texture getTexture() {
		return texture;
	}
}
