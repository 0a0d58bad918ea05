package com.badlogic.gdx.backends.android;

import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;

import com.badlogic.gdx.Input;
import com.badlogic.gdx.InputProcessor;

/**
 * Stand-in for libGDX 0.9.x's Android backend: hands the view's touches and keys to the
 * InputProcessor, in view pixels with y growing downward.
 */
public class AndroidInput implements Input, View.OnTouchListener, View.OnKeyListener {
	private InputProcessor processor;

	public AndroidInput(View view) {
		view.setOnTouchListener(this);
		view.setOnKeyListener(this);
	}

	@Override
	public void setInputProcessor(InputProcessor processor) {
		this.processor = processor;
	}

	@Override
	public InputProcessor getInputProcessor() {
		return processor;
	}

	@Override
	public boolean onTouch(View v, MotionEvent event) {
		if (processor == null) return false;
		int x = (int) event.getX();
		int y = (int) event.getY();
		int pointer = event.getPointerId(event.getActionIndex());
		switch (event.getActionMasked()) {
		case MotionEvent.ACTION_DOWN:
			processor.touchDown(x, y, pointer, 0);
			break;
		case MotionEvent.ACTION_UP:
			processor.touchUp(x, y, pointer, 0);
			break;
		case MotionEvent.ACTION_MOVE:
			processor.touchDragged(x, y, pointer);
			break;
		}
		return true;
	}

	/** Key codes go on as they are; a key the processor leaves alone goes on to the activity. */
	@Override
	public boolean onKey(View v, int keyCode, KeyEvent event) {
		if (processor == null) return false;
		if (event.getAction() == KeyEvent.ACTION_DOWN) return processor.keyDown(keyCode);
		if (event.getAction() == KeyEvent.ACTION_UP) return processor.keyUp(keyCode);
		return false;
	}
}
