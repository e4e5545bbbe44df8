/*
 * Reports finished normal and rewarded videos, each with whether it was skipped.
 */
package com.sdk.manager.ads.container;

public interface UnitVideoAdsListener {
	
	void onVideoCompleted(boolean skipped);
	void onRewardedVideoCompleted(String itemKey, boolean skipped);

}
