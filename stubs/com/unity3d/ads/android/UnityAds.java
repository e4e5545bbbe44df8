package com.unity3d.ads.android;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

/**
 * Stand-in for the Unity Ads SDK, which no registry serves: a fetch and each video play report
 * later on the main thread; no video is drawn.
 */
public class UnityAds {

	/** Set only by tests: the fetch started by init then fails. */
	public static boolean failLoads = false;
	/** Set only by tests: a played video then reports skipped. */
	public static boolean skipVideos = false;

	private static final String TAG = "UnityAds";
	private static IUnityAdsListener listener;
	private static boolean fetched;
	private static boolean playing;
	private static String zone;

	public static void init(Activity activity, String gameId, IUnityAdsListener adsListener) {
		listener = adsListener;
		new Handler(Looper.getMainLooper()).post(new Runnable() {
			@Override
			public void run() {
				fetched = !failLoads;
				if (fetched) {
					listener.onFetchCompleted();
				} else {
					listener.onFetchFailed();
				}
			}
		});
	}

	public static void setZone(String zoneId) {
		zone = zoneId;
	}

	public static boolean canShow() {
		return fetched && !playing;
	}

	public static boolean canShowAds() {
		return canShow();
	}

	public static boolean show() {
		if (!canShow()) {
			return false;
		}
		playing = true;
		// All events arrive in one main-thread turn, unlike Unity Ads, where the video plays
		// between them.
		new Handler(Looper.getMainLooper()).post(new Runnable() {
			@Override
			public void run() {
				listener.onShow();
				listener.onVideoStarted();
				listener.onVideoCompleted(zone, skipVideos);
				playing = false;
				listener.onHide();
			}
		});
		return true;
	}

	public static void setDebugMode(boolean debugMode) {
		Log.i(TAG, "setDebugMode " + debugMode);
	}

	public static void setTestMode(boolean testMode) {
		Log.i(TAG, "setTestMode " + testMode);
	}
}
