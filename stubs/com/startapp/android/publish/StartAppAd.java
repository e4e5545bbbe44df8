package com.startapp.android.publish;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

/**
 * Stand-in for the StartApp SDK, which no registry serves: loads report later on the main thread,
 * and showing only logs and uses the loaded ad up.
 */
public class StartAppAd extends Ad {

	public enum AdMode {
		AUTOMATIC
	}

	/** Set only by tests: every load then fails. */
	public static boolean failLoads = false;

	private static final String TAG = "StartApp";
	private boolean loaded;

	public StartAppAd(Context context) {
	}

	public void loadAd() {
		loadAd(AdMode.AUTOMATIC, null);
	}

	public void loadAd(AdMode mode, final AdEventListener listener) {
		new Handler(Looper.getMainLooper()).post(new Runnable() {
			@Override
			public void run() {
				loaded = !failLoads;
				if (listener == null) {
					return;
				}
				if (loaded) {
					listener.onReceiveAd(StartAppAd.this);
				} else {
					listener.onFailedToReceiveAd(StartAppAd.this);
				}
			}
		});
	}

	public void showAd() {
		// Nothing is drawn here, unlike StartApp, which shows a full-screen ad.
		if (loaded) {
			loaded = false;
			Log.i(TAG, "ad shown");
		} else {
			Log.i(TAG, "no ad loaded");
		}
	}

	public void onPause() {
		Log.i(TAG, "onPause");
	}

	public void onResume() {
		Log.i(TAG, "onResume");
	}
}
