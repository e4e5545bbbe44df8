package com.sdk.manager.utilities;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;

/**
 * Asks the player to rate the game; rating marks it rated, so exitGame stops asking, and opens
 * the store page.
 */
public class RateDialog {

	public static void showRateDialog(Activity activityContext) {
		// Needs a live Activity, and Utils.initUtils must already have run for the Rate Now button
		// to reach the store.
		new AlertDialog.Builder(activityContext)
				.setTitle("Rate this game")
				.setMessage("Enjoying the game? Please take a moment to rate it.")
				.setPositiveButton("Rate Now", new DialogInterface.OnClickListener() {

					@Override
					public void onClick(DialogInterface dialog, int which) {
						// Marked rated before the store opens, so the flag holds even if
						// startActivity throws for lack of a store app.
						PrefUtils.setGameRated(true);
						Utils.rateMyApp();
					}
				})
				.setNegativeButton("Later", null)
				.show();
	}

}
