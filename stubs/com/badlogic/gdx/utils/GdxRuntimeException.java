package com.badlogic.gdx.utils;

/**
 * Stand-in for libGDX 0.9.x: thrown when a file or a call can't be served.
 */
public class GdxRuntimeException extends RuntimeException {

	public GdxRuntimeException(String message, Throwable cause) {
		super(message, cause);
	}

	public GdxRuntimeException(String message) {
		super(message);
	}
}
