/*
 * Receives video completion events by registering itself with the AdsController singleton in init,
 * then shows a toast for each outcome. init must run before any callback so the toasts have an
 * activity.
 */
package com.sdk.manager.ads.container;

import android.app.Activity;
import android.widget.Toast;

import com.sdk.manager.controller.AdsController;

public class UnityVideoAdsHelper implements UnitVideoAdsListener {
	
	private Activity activityContext;
	
	public void init(Activity actContext) {
		activityContext = actContext;
		AdsController.getInstance(actContext).setVideoAdsListener(this);
	}

	@Override
	public void onVideoCompleted(boolean skipped) {
		Toast.makeText(activityContext, "Congratulations! normal vid completed", Toast.LENGTH_SHORT).show();
	}

	@Override
	public void onRewardedVideoCompleted(String itemKey,
			boolean skipped) {
		// Only the skipped flag decides which message appears.
		if (skipped == false) {
			Toast.makeText(activityContext,
					"Congratulations! you got the Reward",
					Toast.LENGTH_SHORT).show();
		} else {
			Toast.makeText(activityContext,
					"you skipped the ad! no reward added",
					Toast.LENGTH_SHORT).show();
		}
	}

}
