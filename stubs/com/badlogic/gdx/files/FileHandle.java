package com.badlogic.gdx.files;

import java.io.InputStream;

/**
 * Stand-in for libGDX 0.9.x: a file by its path. The backend says how it is read.
 */
public abstract class FileHandle {
	protected final String path;

	protected FileHandle(String path) {
		this.path = path;
	}

	public String path() {
		return path;
	}

	/** Opens the file; throws GdxRuntimeException when it can't be read. */
	public abstract InputStream read();
}
