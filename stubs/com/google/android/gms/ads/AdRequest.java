package com.google.android.gms.ads;

/**
 * Stand-in for the AdMob SDK, which no registry serves: an empty ad request.
 */
public final class AdRequest {

	/** Set only by tests: every AdMob load (banner or interstitial) then fails. */
	public static boolean failLoads = false;

	private AdRequest() {
	}

	public static final class Builder {
		public AdRequest build() {
			return new AdRequest();
		}
	}
}
