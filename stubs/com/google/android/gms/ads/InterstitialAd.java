package com.google.android.gms.ads;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

/**
 * Stand-in for Google's interstitial ads, used because the ad service can't run here. No ad is
 * ever filled: every load ends in onAdFailedToLoad with ERROR_CODE_NO_FILL, and isLoaded stays
 * false.
 */
public class InterstitialAd {

	private AdListener adListener;

	public InterstitialAd(Context context) {
	}

	public void setAdUnitId(String adUnitId) {
	}

	public void setAdListener(AdListener adListener) {
		this.adListener = adListener;
	}

	/**
	 * The failure reaches the listener that is set when the main looper runs it.
	 */
	public void loadAd(AdRequest adRequest) {
		Log.v("Ads", "loadAd: no fill");
		new Handler(Looper.getMainLooper()).post(new Runnable() {
			@Override
			public void run() {
				if (adListener != null) {
					adListener.onAdFailedToLoad(AdRequest.ERROR_CODE_NO_FILL);
				}
			}
		});
	}

	public boolean isLoaded() {
		return false;
	}

	public void show() {
	}
}
