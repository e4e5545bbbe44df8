package com.sdk.manager.utilities;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;

/**
 * Connection check and store links for the sdk layer; initUtils must run first.
 */
public class Utils {

	/**
	 * Every method reads this field, so each fails with a NullPointerException until initUtils has
	 * run.
	 */
	private static Activity activityContext;

	public static void initUtils(Activity actContext) {
		activityContext = actContext;
	}

	public static boolean checkInternetConnection() {
		ConnectivityManager connectivityManager = (ConnectivityManager) activityContext
				.getSystemService(Context.CONNECTIVITY_SERVICE);
		NetworkInfo networkInfo = connectivityManager.getActiveNetworkInfo();
		// getActiveNetworkInfo is null when no network is active, which counts as no connection.
		return networkInfo != null && networkInfo.isConnected();
	}

	public static void rateMyApp() {
		openStore("market://details?id=" + activityContext.getPackageName());
	}

	public static void showMoreApps() {
		openStore("market://search?q=pub:YOUR_PUBLISHER_NAME");
	}

	private static void openStore(String url) {
		activityContext.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
	}

}
