package com.garnotix.zombiebird;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;

import com.garnotix.gameworld.GameWorld;

import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import java.time.Duration;

/**
 * Starts MainActivity as the device does and plays it through the game's own view.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class GameTest {

	protected ActivityController<MainActivity> controller;
	protected MainActivity activity;
	protected GameWorld world;

	protected void launch() throws Exception {
		controller = Robolectric.buildActivity(MainActivity.class).setup();
		activity = controller.get();
		idle(50);
		world = Play.world(activity);
	}

	protected void relaunch() throws Exception {
		controller.pause().stop().destroy();
		launch();
	}

	protected static void idle(long ms) {
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ms));
	}

	/** A touch at game coordinates, pressed and released. */
	protected void tap(float gameX, float gameY) {
		View view = ((ViewGroup) activity.findViewById(android.R.id.content)).getChildAt(0);
		float scale = view.getWidth() / 136f;
		Play.touch(view, gameX * scale, gameY * scale);
		shadowOf(Looper.getMainLooper()).idle();
	}

	protected static android.content.SharedPreferences prefs() {
		return org.robolectric.RuntimeEnvironment.getApplication()
				.getSharedPreferences("com.garnotix.zombiebirdprefs", android.content.Context.MODE_PRIVATE);
	}

	/** Clicks the shown view with this id inside the popup or screen v. */
	protected static void click(View v, int id) {
		Play.find(v, id, 0, new int[1]).performClick();
		shadowOf(Looper.getMainLooper()).idle();
	}

	/** Flaps whenever the bird sinks below y, for ms of game time. */
	protected void flyAt(float y, long ms) {
		for (long t = 0; t < ms; t += 16) {
			if (world.getBird().getY() > y) tap(68, 10);
			idle(16);
		}
	}
}
