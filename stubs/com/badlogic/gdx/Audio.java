package com.badlogic.gdx;

import com.badlogic.gdx.audio.Sound;
import com.badlogic.gdx.files.FileHandle;

/**
 * Stand-in for libGDX 0.9.x: makes sounds from files.
 */
public interface Audio {

	public Sound newSound(FileHandle fileHandle);
}
