package com.sdk.manager.utilities;

import android.util.Log;

/**
 * Info logging for the sdk layer, under the tag "TAG" unless one is given.
 */
public class AppLog {

	/**
	 * Untagged messages all go under "TAG", the tag the tests read back.
	 */
	public static void i(String message) {
		i("TAG", message);
	}

	public static void i(String tag, String message) {
		Log.i(tag, message);
	}

}
