package com.sdk.manager.ads.container;

/**
 * Receives ad events; each method takes the ad type, e.g. "chartboost" or "banner_ad".
 */
public interface AdLoadedListener {

	void onAdLoaded(String type);
	void onAdLoadFailed(String type);
	void onAdClosed(String type);
	void onAdOpened(String type);

}
