package com.badlogic.gdx.backends.android;

import android.app.Activity;
import android.content.Context;

import com.badlogic.gdx.Application;
import com.badlogic.gdx.ApplicationListener;
import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Preferences;

/**
 * Stand-in for libGDX 0.9.x's Android backend: an Activity that shows the game's view, runs the
 * game's life cycle and frames on the main looper while resumed, and hands the view's touches and
 * keys to the game.
 */
public class AndroidApplication extends Activity implements Application {
	protected AndroidGraphics graphics;
	protected AndroidInput input;
	protected ApplicationListener listener;

	public void initialize(ApplicationListener listener, AndroidApplicationConfiguration config) {
		this.listener = listener;
		graphics = new AndroidGraphics(this, listener);
		input = new AndroidInput(graphics);
		Gdx.app = this;
		Gdx.files = new AndroidFiles(getAssets());
		Gdx.audio = new AndroidAudio();
		Gdx.graphics = graphics;
		Gdx.input = input;
		Gdx.gl = graphics;
		setContentView(graphics);
		graphics.requestFocus();
	}

	@Override
	protected void onResume() {
		super.onResume();
		graphics.resume();
	}

	@Override
	protected void onPause() {
		graphics.pause();
		super.onPause();
	}

	@Override
	protected void onDestroy() {
		graphics.destroy();
		super.onDestroy();
	}

	/** The app's SharedPreferences of that name. */
	@Override
	public Preferences getPreferences(String name) {
		return new AndroidPreferences(getSharedPreferences(name, Context.MODE_PRIVATE));
	}
}
