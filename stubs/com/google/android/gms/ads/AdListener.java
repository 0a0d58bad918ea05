package com.google.android.gms.ads;

/**
 * Stand-in for Google's ad callbacks, used because the ad service can't run here. Each call does
 * nothing until overridden.
 */
public abstract class AdListener {

	public void onAdLoaded() {
	}

	public void onAdFailedToLoad(int errorCode) {
	}

	public void onAdOpened() {
	}

	public void onAdClosed() {
	}

	public void onAdLeftApplication() {
	}
}
