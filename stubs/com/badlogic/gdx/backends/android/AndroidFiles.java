/*
 * Reads internal file paths straight from the app's Android AssetManager.
 */
package com.badlogic.gdx.backends.android;

import android.content.res.AssetManager;

import com.badlogic.gdx.Files;
import com.badlogic.gdx.files.FileHandle;
import com.badlogic.gdx.utils.GdxRuntimeException;

import java.io.IOException;
import java.io.InputStream;

/**
 * Stand-in for libGDX 0.9.x's Android backend: internal files are the app's assets.
 */
public class AndroidFiles implements Files {
	private final AssetManager assets;

	public AndroidFiles(AssetManager assets) {
		this.assets = assets;
	}

	@Override
	public FileHandle internal(String path) {
		return new FileHandle(path) {
			@Override
			public InputStream read() {
				try {
					return assets.open(path);
				} catch (IOException e) {
					throw new GdxRuntimeException("File not found: " + path, e);
				}
			}
		};
	}
}
