package com.badlogic.gdx.backends.android;

import com.badlogic.gdx.Audio;
import com.badlogic.gdx.audio.Sound;
import com.badlogic.gdx.files.FileHandle;
import com.badlogic.gdx.utils.GdxRuntimeException;

import java.io.IOException;

/**
 * Stand-in for libGDX 0.9.x's Android backend: a sound's file must be there; there is no audio
 * device, so playing makes no sound.
 */
public class AndroidAudio implements Audio {

	@Override
	public Sound newSound(FileHandle fileHandle) {
		try {
			fileHandle.read().close();
		} catch (IOException e) {
			throw new GdxRuntimeException("Couldn't load sound: " + fileHandle.path(), e);
		}
		return new Sound() {
			@Override
			public long play() {
				return 0;
			}

			@Override
			public void dispose() {
			}
		};
	}
}
