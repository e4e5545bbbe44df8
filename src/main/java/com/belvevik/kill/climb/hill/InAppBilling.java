/*
 * Starts a purchase of the ads-free item from the activity that MainActivity stored. Only an OK
 * response for that same SKU records premium in the "ads" preferences; any other outcome is only
 * logged.
 */
package com.belvevik.kill.climb.hill;

import android.app.Activity;
import android.util.Log;

import com.android.vending.billing.IabHelper;

/**
 * Sells the ads-free item; a finished purchase sets "isPremium" in the "ads" preferences.
 */
public class InAppBilling {
	static final String SKU_ADS_FREE = "ads_free";

	public static void onAdsFreeRequested() {
		final Activity activity = MainActivity.context;
		new IabHelper().launchPurchaseFlow(activity, SKU_ADS_FREE,
				new IabHelper.OnIabPurchaseFinishedListener() {
					@Override
					public void onIabPurchaseFinished(int response, String sku) {
						// Both the code and the returned SKU must match, so a result for another
						// item never grants premium.
						if (response == IabHelper.BILLING_RESPONSE_RESULT_OK && SKU_ADS_FREE.equals(sku)) {
							activity.getSharedPreferences("ads", 0).edit().putBoolean("isPremium", true).commit();
						} else {
							Log.i("iabhelper", "ads free not bought, response: " + response);
						}
					}
				});
	}
}
