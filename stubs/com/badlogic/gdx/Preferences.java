package com.badlogic.gdx;

/**
 * Stand-in for libGDX 0.9.x: a named set of stored values. Puts are kept until flush stores them.
 */
public interface Preferences {

	public void putInteger(String key, int val);

	/** 0 when the key is missing. */
	public int getInteger(String key);

	public boolean contains(String key);

	public void flush();
}
