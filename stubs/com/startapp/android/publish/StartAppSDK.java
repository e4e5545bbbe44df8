package com.startapp.android.publish;

import android.app.Activity;
import android.util.Log;

/**
 * Stand-in for the StartApp SDK, which no registry serves: init only logs.
 */
public class StartAppSDK {

	public static void init(Activity activity, String devId, String appId, boolean returnAds) {
		Log.i("StartApp", "init " + appId);
	}
}
