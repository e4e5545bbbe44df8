package com.android.vending.billing;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;

/**
 * Stand-in for Google Play's in-app billing, which can't be had here: every purchase answers
 * unpaid (cancelled), unless a test's own call made it answer paid.
 */
public class IabHelper {
	public static final int BILLING_RESPONSE_RESULT_OK = 0;
	public static final int BILLING_RESPONSE_RESULT_USER_CANCELED = 1;
	private static boolean paid;

	public interface OnIabPurchaseFinishedListener {
		void onIabPurchaseFinished(int response, String sku);
	}

	/** For tests only: makes later purchases answer paid. */
	public static void answerPaidForTest(boolean answerPaid) {
		paid = answerPaid;
	}

	public void launchPurchaseFlow(Activity activity, final String sku,
			final OnIabPurchaseFinishedListener listener) {
		// Shows no purchase screen; only posts the answer.
		new Handler(Looper.getMainLooper()).post(new Runnable() {
			@Override
			public void run() {
				listener.onIabPurchaseFinished(paid ? BILLING_RESPONSE_RESULT_OK
						: BILLING_RESPONSE_RESULT_USER_CANCELED, sku);
			}
		});
	}
}
