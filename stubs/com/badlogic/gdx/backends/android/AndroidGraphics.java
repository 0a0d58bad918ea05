package com.badlogic.gdx.backends.android;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;
import android.view.View;

import com.badlogic.gdx.ApplicationListener;
import com.badlogic.gdx.Graphics;
import com.badlogic.gdx.graphics.GL10;

/**
 * Stand-in for libGDX 0.9.x's Android backend: the game's view and its frame loop. The listener is
 * created on the first frame once the view has a size, then rendered about every 16 ms while
 * resumed. There is no GL device here: GL calls do nothing.
 */
public class AndroidGraphics extends View implements Graphics, GL10, Runnable {
	private static final long FRAME_MS = 16;

	private final ApplicationListener listener;
	private final Handler handler = new Handler(Looper.getMainLooper());
	private boolean created = false;
	private boolean running = false;
	private long lastFrameTime;
	private float deltaTime = 0;

	public AndroidGraphics(Context context, ApplicationListener listener) {
		super(context);
		this.listener = listener;
		setFocusable(true);
		setFocusableInTouchMode(true);
	}

	void resume() {
		if (created) listener.resume();
		running = true;
		lastFrameTime = SystemClock.uptimeMillis();
		handler.post(this);
	}

	void pause() {
		running = false;
		handler.removeCallbacks(this);
		if (created) listener.pause();
	}

	void destroy() {
		if (created) listener.dispose();
	}

	/** One frame. */
	@Override
	public void run() {
		if (!running) return;
		long now = SystemClock.uptimeMillis();
		deltaTime = (now - lastFrameTime) / 1000f;
		lastFrameTime = now;
		if (!created && getWidth() > 0) {
			created = true;
			listener.create();
			listener.resize(getWidth(), getHeight());
		} else if (created) {
			listener.render();
		}
		handler.postDelayed(this, FRAME_MS);
	}

	@Override
	public float getDeltaTime() {
		return deltaTime;
	}

	public void glClearColor(float red, float green, float blue, float alpha) {
	}

	public void glClear(int mask) {
	}

	public void glEnable(int cap) {
	}

	public void glDisable(int cap) {
	}

	public void glBlendFunc(int sfactor, int dfactor) {
	}
}
