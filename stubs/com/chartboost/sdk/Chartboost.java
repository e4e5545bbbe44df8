/*
 * All state is static and shared across tests. Nothing is fetched from the network and no view is
 * shown, unlike the real SDK; a cached location simply becomes the on-screen one, and back clears
 * it.
 */
package com.chartboost.sdk;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import com.chartboost.sdk.Model.CBError;

import java.util.HashSet;
import java.util.Set;

/**
 * Stand-in for the Chartboost SDK, which no registry serves: caches interstitials per location
 * (reported later on the main thread) and tracks which one is on screen; nothing is drawn.
 */
public class Chartboost {

	/** Set only by tests: every cache then fails with NO_AD_FOUND. */
	public static boolean failLoads = false;

	private static final String TAG = "Chartboost";
	private static final Set<String> cached = new HashSet<String>();
	private static final Set<String> showWhenCached = new HashSet<String>();
	private static ChartboostDelegate delegate;
	private static String onScreen;

	public static void startWithAppId(Activity activity, String appId, String appSignature) {
		Log.i(TAG, "startWithAppId " + appId);
	}

	public static void onCreate(Activity activity) {
		Log.i(TAG, "onCreate");
	}

	public static void onStart(Activity activity) {
		Log.i(TAG, "onStart");
	}

	public static void onStop(Activity activity) {
		Log.i(TAG, "onStop");
	}

	public static void onPause(Activity activity) {
		Log.i(TAG, "onPause");
	}

	public static void onResume(Activity activity) {
		Log.i(TAG, "onResume");
	}

	public static void setDelegate(ChartboostDelegate newDelegate) {
		delegate = newDelegate;
	}

	public static void cacheInterstitial(final String location) {
		new Handler(Looper.getMainLooper()).post(new Runnable() {
			@Override
			public void run() {
				if (failLoads) {
					showWhenCached.remove(location);
					if (delegate != null) {
						delegate.didFailToLoadInterstitial(location,
								CBError.CBImpressionError.NO_AD_FOUND);
					}
					return;
				}
				cached.add(location);
				if (delegate != null) {
					delegate.didCacheInterstitial(location);
				}
				if (showWhenCached.remove(location)) {
					display(location);
				}
			}
		});
	}

	public static void showInterstitial(String location) {
		if (cached.contains(location)) {
			display(location);
		} else {
			showWhenCached.add(location);
			cacheInterstitial(location);
		}
	}

	public static boolean onBackPressed() {
		if (onScreen == null) {
			return false;
		}
		String location = onScreen;
		onScreen = null;
		if (delegate != null) {
			delegate.didDismissInterstitial(location);
			delegate.didCloseInterstitial(location);
		}
		return true;
	}

	private static void display(String location) {
		cached.remove(location);
		onScreen = location;
		if (delegate != null) {
			delegate.didDisplayInterstitial(location);
		}
	}
}
