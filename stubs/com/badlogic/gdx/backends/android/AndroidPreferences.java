package com.badlogic.gdx.backends.android;

import android.content.SharedPreferences;

import com.badlogic.gdx.Preferences;

/**
 * Stand-in for libGDX 0.9.x's Android backend: Preferences kept in SharedPreferences.
 */
public class AndroidPreferences implements Preferences {
	private final SharedPreferences prefs;
	private SharedPreferences.Editor editor;

	public AndroidPreferences(SharedPreferences prefs) {
		this.prefs = prefs;
	}

	private SharedPreferences.Editor edit() {
		if (editor == null) editor = prefs.edit();
		return editor;
	}

	@Override
	public void putInteger(String key, int val) {
		edit().putInt(key, val);
	}

	@Override
	public int getInteger(String key) {
		return prefs.getInt(key, 0);
	}

	@Override
	public boolean contains(String key) {
		return prefs.contains(key);
	}

	@Override
	public void flush() {
		if (editor != null) {
			editor.commit();
			editor = null;
		}
	}
}
