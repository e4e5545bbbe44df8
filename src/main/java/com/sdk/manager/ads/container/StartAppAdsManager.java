/*
 * Wraps one StartApp interstitial. init sets up the SDK, creates the ad and sets priority 1.
 * loadAd requests an ad in automatic mode and reports the result to the AdLoadedListener as
 * "start_app", and showAd displays it. Every other method uses the ad made by init, so init must
 * be called first.
 */
package com.sdk.manager.ads.container;

import android.app.Activity;
import android.util.Log;

import com.startapp.android.publish.Ad;
import com.startapp.android.publish.AdEventListener;
import com.startapp.android.publish.StartAppAd;
import com.startapp.android.publish.StartAppSDK;

public class StartAppAdsManager extends BaseAdsManager {

	private StartAppAd startAppAd;
	private AdLoadedListener adLoadedListener;
	private int priority;

	public StartAppAdsManager(AdLoadedListener listener) {
		adLoadedListener = listener;
	}

	/**
	 * The created ad is returned so the caller can also hold it directly.
	 */
	public StartAppAd init(Activity currentActivity) {
		StartAppSDK.init(currentActivity, "YOUR_STARTAPP_DEV_ID",
				"YOUR_STARTAPP_APP_ID", false);
		startAppAd = new StartAppAd(currentActivity);
		setPriority(1);
		return startAppAd;
	}

	public void onPause() {
		startAppAd.onPause();
	}

	public void onResume() {
		startAppAd.onResume();
	}

	@Override
	public void showAd() {
		startAppAd.showAd();
		Log.i("TAG", "start app ad shown");
	}

	@Override
	public void loadAd() {
		startAppAd.loadAd(StartAppAd.AdMode.AUTOMATIC, new AdEventListener() {

			@Override
			public void onReceiveAd(Ad ad) {
				Log.i("TAG", "startapp loaded");
				adLoadedListener.onAdLoaded("start_app");
			}

			@Override
			public void onFailedToReceiveAd(Ad ad) {
				Log.e("TAG", "failed to load startapp add");
				adLoadedListener.onAdLoadFailed("start_app");
			}

		});

	}
	
	public int getPriority() {
		return priority;
	}

	public void setPriority(int priority) {
		this.priority = priority;
	}

}
