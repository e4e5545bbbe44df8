package com.google.android.gms.ads;

/**
 * Stand-in for the AdMob SDK, which no registry serves: ad events, all ignored by default.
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
}
