package com.badlogic.gdx.graphics;

import com.badlogic.gdx.files.FileHandle;
import com.badlogic.gdx.utils.GdxRuntimeException;

import java.io.DataInputStream;
import java.io.IOException;
import java.io.InputStream;

/**
 * Stand-in for libGDX 0.9.x: an image. Its size is read from the PNG file; nothing is uploaded to a
 * GL device.
 */
public class Texture {

	public enum TextureFilter {
		Nearest, Linear
	}

	private static boolean enforcePotImages = true;

	private final String path;
	private final int width;
	private final int height;

	public Texture(FileHandle file) {
		path = file.path();
		InputStream in = file.read();
		try {
			DataInputStream data = new DataInputStream(in);
			// PNG signature (8 bytes), IHDR length and type (8 bytes), then width and height.
			byte[] head = new byte[16];
			data.readFully(head);
			if ((head[1] != 'P') || (head[2] != 'N') || (head[3] != 'G')) {
				throw new GdxRuntimeException("Not a PNG image: " + file.path());
			}
			width = data.readInt();
			height = data.readInt();
			in.close();
		} catch (IOException e) {
			throw new GdxRuntimeException("Couldn't load image: " + file.path(), e);
		}
		if (enforcePotImages && (!isPowerOfTwo(width) || !isPowerOfTwo(height))) {
			throw new GdxRuntimeException("Image's sides are not powers of two: " + file.path());
		}
	}

	private static boolean isPowerOfTwo(int value) {
		return value != 0 && (value & (value - 1)) == 0;
	}

	public static void setEnforcePotImages(boolean enforce) {
		enforcePotImages = enforce;
	}

	public int getWidth() {
		return width;
	}

	public int getHeight() {
		return height;
	}

	public void setFilter(TextureFilter minFilter, TextureFilter magFilter) {
	}

	public void dispose() {
	}

	/** The image's file. */
	@Override
	public String toString() {
		return path;
	}
}
