package com.shephertz.app42.paas.sdk.android.push;

import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import com.shephertz.app42.paas.sdk.android.App42CallBack;

/**
 * Stand-in for the App42 push service: takes a device token for a user and answers on the main
 * thread, logging under the tag "App42".
 */
public class PushNotificationService {
	private static final String TAG = "App42";

	private final String apiKey;

	/** apiKey is the key App42API was initialized with, or null when it was not. */
	public PushNotificationService(String apiKey) {
		this.apiKey = apiKey;
	}

	public void storeDeviceToken(final String userName, final String deviceToken,
			final App42CallBack callback) {
		Handler main = new Handler(Looper.getMainLooper());
		if (apiKey == null) {
			final Exception ex = new IllegalStateException("App42API is not initialized");
			Log.i(TAG, "storeDeviceToken failed: " + ex.getMessage());
			main.post(new Runnable() {
				@Override
				public void run() {
					callback.onException(ex);
				}
			});
			return;
		}
		// Nothing is sent to App42's servers; the response is only this string.
		final String response = "userName=" + userName + " deviceToken=" + deviceToken;
		Log.i(TAG, "storeDeviceToken " + response);
		main.post(new Runnable() {
			@Override
			public void run() {
				callback.onSuccess(response);
			}
		});
	}
}
