package com.badlogic.gdx.graphics.g2d;

import com.badlogic.gdx.files.FileHandle;
import com.badlogic.gdx.utils.GdxRuntimeException;

import java.io.IOException;
import java.io.InputStream;

/**
 * Stand-in for libGDX 0.9.x: a font from a BMFont text descriptor. The descriptor must be there;
 * text is drawn nowhere.
 */
public class BitmapFont {
	public BitmapFont(FileHandle fontFile) {
		InputStream in = fontFile.read();
		try {
			if (in.read() != 'i') throw new GdxRuntimeException("Not a BMFont descriptor: " + fontFile.path());
			in.close();
		} catch (IOException e) {
			throw new GdxRuntimeException("Couldn't load font: " + fontFile.path(), e);
		}
	}

	public void setScale(float scaleX, float scaleY) {
	}

	public void draw(SpriteBatch batch, CharSequence str, float x, float y) {
	}

	public void dispose() {
	}
}
