/*
 * Keeps the sdk layer's ad, promo and rating state as keys in the app's default SharedPreferences
 * through static getters and setters. Each getter returns a fixed default (false, 0 or null) for a
 * key never written, and each setter writes one key and commits it before returning. All of them
 * go through the one static prefs field, so initPrefUtils has to be called with an activity before
 * any other method, or the call fails with a NullPointerException.
 */
package com.sdk.manager.utilities;

import android.app.Activity;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;

/**
 * The sdk layer's state, kept in the app's default SharedPreferences; initPrefUtils must run
 * first.
 */
public class PrefUtils {

	/**
	 * Set only by initPrefUtils and shared by every accessor; a later init call replaces it.
	 */
	private static SharedPreferences prefs;

	public static void initPrefUtils(Activity activity) {
		// Default preferences are one file per app, so any of its activities gives the same stored
		// values.
		prefs = PreferenceManager.getDefaultSharedPreferences(activity);
	}

	public static boolean isListPrioritized() {
		return prefs.getBoolean("list_prioritized", false);
	}

	public static void setListPrioritized(boolean listPrioritized) {
		// commit writes synchronously on the calling thread, so a value set from a dialog click,
		// as RateDialog does, is stored before the click handler goes on.
		prefs.edit().putBoolean("list_prioritized", listPrioritized).commit();
	}

	public static int getInitialFrequencyCounter() {
		// Counters read 0 until a setter has stored a value.
		return prefs.getInt("initial_frequency_counter", 0);
	}

	public static void setInitialFrequencyCounter(int counter) {
		prefs.edit().putInt("initial_frequency_counter", counter).commit();
	}

	public static int getAdsFrequencyCounter() {
		return prefs.getInt("ads_frequency_counter", 0);
	}

	public static void setAdsFrequencyCounter(int counter) {
		prefs.edit().putInt("ads_frequency_counter", counter).commit();
	}

	public static boolean isOurAdsActive() {
		return prefs.getBoolean("our_ads_active", false);
	}

	public static void setOurAdsActive(boolean active) {
		prefs.edit().putBoolean("our_ads_active", active).commit();
	}

	public static int getOurAdVersion() {
		return prefs.getInt("our_ad_version", 0);
	}

	public static void setOurAdVersion(int version) {
		prefs.edit().putInt("our_ad_version", version).commit();
	}

	public static String getAdsPackageName() {
		// A caller reading this before it has been set gets null.
		return prefs.getString("ads_package_name", null);
	}

	public static void setAdsPackageName(String packageName) {
		prefs.edit().putString("ads_package_name", packageName).commit();
	}

	public static String getAdsReferralName() {
		return prefs.getString("ads_referral_name", null);
	}

	public static void setAdsReferralName(String referral) {
		prefs.edit().putString("ads_referral_name", referral).commit();
	}

	public static String getOurAdImageUrl() {
		return prefs.getString("our_ad_image_url", null);
	}

	public static void setOurAdImageUrl(String url) {
		prefs.edit().putString("our_ad_image_url", url).commit();
	}

	public static boolean isOurImageRecived() {
		return prefs.getBoolean("our_image_received", false);
	}

	public static void setOurImageRecived(boolean received) {
		prefs.edit().putBoolean("our_image_received", received).commit();
	}

	public static boolean isGameRated() {
		return prefs.getBoolean("game_rated", false);
	}

	public static void setGameRated(boolean rated) {
		prefs.edit().putBoolean("game_rated", rated).commit();
	}

	public static int getRateDialogFrequency() {
		return prefs.getInt("rate_dialog_frequency", 0);
	}

	public static void setRateDialogFrequency(int frequency) {
		prefs.edit().putInt("rate_dialog_frequency", frequency).commit();
	}

	/**
	 * The promo server a run is pointed at; nothing in the app sets it, so the given url stays.
	 */
	public static String getPromoUrl() {
		return prefs.getString("promo_url", null);
	}

}
