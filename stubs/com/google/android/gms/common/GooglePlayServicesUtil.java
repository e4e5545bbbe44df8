package com.google.android.gms.common;

import android.content.Context;

/**
 * Stand-in for the Play-services check, which no registry serves: on this stand-in device the
 * services are always there.
 */
public final class GooglePlayServicesUtil {
	private GooglePlayServicesUtil() {
	}

	/**
	 * Always SUCCESS here; Play services reports missing or outdated services.
	 */
	public static int isGooglePlayServicesAvailable(Context context) {
		return ConnectionResult.SUCCESS;
	}
}
