package com.flurry.android;

import android.content.Context;
import android.util.Log;

/**
 * Stand-in for the Flurry analytics SDK, which no registry serves: writes the start and each event
 * to the log under the tag "FlurryAgent".
 */
public final class FlurryAgent {
	private static final String TAG = "FlurryAgent";

	private FlurryAgent() {
	}

	public static void init(Context context, String apiKey) {
		// Only logs; nothing reaches Flurry.
		Log.i(TAG, "init apiKey=" + apiKey);
	}

	public static void logEvent(String eventName) {
		Log.i(TAG, "logEvent " + eventName);
	}
}
