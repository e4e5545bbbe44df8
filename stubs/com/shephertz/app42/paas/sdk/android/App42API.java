package com.shephertz.app42.paas.sdk.android;

import android.content.Context;
import android.util.Log;

import com.shephertz.app42.paas.sdk.android.push.PushNotificationService;

/**
 * Stand-in for the App42 SDK entry point, which no registry serves: keeps the keys it was
 * initialized with and builds the push service.
 */
public final class App42API {
	private static String apiKey;
	private static String loggedInUser;

	private App42API() {
	}

	/**
	 * secretKey is ignored here, unlike the App42 SDK.
	 */
	public static synchronized void initialize(Context context, String apiKey, String secretKey) {
		App42API.apiKey = apiKey;
		Log.i("App42", "initialize apiKey=" + apiKey);
	}

	/** The user that logged in; nothing here logs in, so it stays null. */
	public static String getLoggedInUser() {
		return loggedInUser;
	}

	/** The service works only when App42API was initialized before it was built. */
	public static synchronized PushNotificationService buildPushNotificationService() {
		return new PushNotificationService(apiKey);
	}
}
