package com.google.android.gms.analytics;

import android.util.Log;

import java.util.Map;

/**
 * Stand-in for the Google Analytics v4 tracker: writes each hit, with its tracking id, to the log
 * under the tag "GAv4".
 */
public class Tracker {
	private static final String TAG = "GAv4";

	private final String trackingId;

	Tracker(String trackingId) {
		this.trackingId = trackingId;
	}

	/**
	 * Only logs; no hit leaves the device.
	 */
	public void send(Map<String, String> params) {
		Log.i(TAG, "send tid=" + trackingId + " " + params);
	}

	public void enableAdvertisingIdCollection(boolean enabled) {
		Log.i(TAG, "enableAdvertisingIdCollection tid=" + trackingId + " " + enabled);
	}

	public void enableAutoActivityTracking(boolean enabled) {
		Log.i(TAG, "enableAutoActivityTracking tid=" + trackingId + " " + enabled);
	}
}
