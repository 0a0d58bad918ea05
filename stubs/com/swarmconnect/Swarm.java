package com.swarmconnect;

import java.util.ArrayList;
import java.util.List;

import android.app.Activity;
import android.content.Context;
import android.util.Log;

import com.swarmconnect.delegates.SwarmLoginListener;

/**
 * Stand-in for the Swarm sign-in service, used because the service can't run here. It holds
 * only the calls the game makes: a login is always a guest login when guests are allowed, and
 * the leaderboards show nothing.
 */
public class Swarm {

	private static boolean initialized = false;
	private static boolean allowGuests = false;
	private static SwarmActiveUser user = null;
	private static List<SwarmLoginListener> loginListeners = new ArrayList<SwarmLoginListener>();

	public static void init(Context context, int appId, String appKey) {
		initialized = true;
	}

	public static boolean isInitialized() {
		return initialized;
	}

	public static void setActive(Activity activity) {
		initialized = true;
	}

	public static void setInactive(Activity activity) {
	}

	public static void setAllowGuests(boolean allow) {
		allowGuests = allow;
	}

	public static void enableAlternativeMarketCompatability() {
	}

	public static void setAllNotificationsEnabled(boolean enabled) {
	}

	public static void addLoginListener(SwarmLoginListener listener) {
		loginListeners.add(listener);
	}

	public static boolean isLoggedIn() {
		return user != null;
	}

	/**
	 * Logs a guest in when guests are allowed, telling each login listener.
	 */
	public static void showLogin() {
		if (!allowGuests) {
			return;
		}
		for (SwarmLoginListener listener : loginListeners) {
			listener.loginStarted();
		}
		user = new SwarmActiveUser();
		Log.v("Swarm", "showLogin: guest logged in");
		for (SwarmLoginListener listener : loginListeners) {
			listener.userLoggedIn(user);
		}
	}

	public static void showLeaderboards() {
		Log.v("Swarm", "showLeaderboards");
	}
}
