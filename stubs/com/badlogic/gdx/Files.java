package com.badlogic.gdx;

import com.badlogic.gdx.files.FileHandle;

/**
 * Stand-in for libGDX 0.9.x: access to the game's files.
 */
public interface Files {

	/** A file packed with the application (on Android, in its assets). */
	public FileHandle internal(String path);
}
