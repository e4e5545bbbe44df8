package com.unity3d.ads.android;

/**
 * Stand-in for the Unity Ads SDK, which no registry serves: hears fetch and video events.
 */
public interface IUnityAdsListener {

	void onHide();

	void onShow();

	void onVideoStarted();

	void onVideoCompleted(String itemKey, boolean skipped);

	void onFetchCompleted();

	void onFetchFailed();
}
