package com.badlogic.gdx.utils;

import android.os.SystemClock;

/**
 * Stand-in for libGDX 0.9.x: the time, from the system clock since boot.
 */
public class TimeUtils {

	public static long millis() {
		return SystemClock.uptimeMillis();
	}
}
