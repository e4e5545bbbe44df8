package com.sdk.manager.ads.container;

/**
 * Base of every ad network manager; AdsController calls onStart and onStop on each, and managers
 * that need them override.
 */
public abstract class BaseAdsManager {

	/**
	 * Every manager must supply loading and showing; only onStart and onStop have defaults.
	 */
	public abstract void loadAd();

	public abstract void showAd();

	public void onStart() {
	}

	public void onStop() {
	}

}
