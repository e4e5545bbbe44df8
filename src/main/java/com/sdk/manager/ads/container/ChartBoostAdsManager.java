/*
 * Drives Chartboost interstitials through the static Chartboost API at the "Default" location.
 * init starts the SDK, sets priority 0 and installs a delegate that reports caching and load
 * failure to the AdLoadedListener as "chartboost". The host activity must forward onStart, onStop,
 * onPause, onResume and onBackPressed here. Those methods use the activity stored by init, so init
 * has to run first. loadAd caches an interstitial and showAd displays it.
 */
package com.sdk.manager.ads.container;

import android.app.Activity;
import android.util.Log;

import com.chartboost.sdk.Chartboost;
import com.chartboost.sdk.ChartboostDelegate;
import com.chartboost.sdk.Model.CBError;

public class ChartBoostAdsManager extends BaseAdsManager {

	private AdLoadedListener adLoadedListener;
	private Activity actContext;
	private int priority;

	public ChartBoostAdsManager(AdLoadedListener listener) {
		// A null listener leaves the field null, which is why each delegate callback checks it
		// before reporting.
		if (listener != null)
			adLoadedListener = listener;
	}

	public void init(Activity currentActivity) {
		Log.i("TAG", "init chartboost");
		actContext = currentActivity;

		Chartboost.startWithAppId(actContext, "YOUR_CHARTBOOST_APP_ID", "YOUR_CHARTBOOST_APP_SIGNATURE");
		Chartboost.onCreate(actContext);
		setPriority(0);
		// The delegate is installed after onCreate. Its dismiss, close, click and display
		// callbacks only call the superclass, so those events are not passed on.
		setChartboostDelegate();

	}

	private void setChartboostDelegate() {
		Chartboost.setDelegate(new ChartboostDelegate() {
			@Override
			public void didCacheInterstitial(String location) {
				super.didCacheInterstitial(location);
				Log.i("TAG", "Chartboost ad loaded");
				if (adLoadedListener != null) {
					adLoadedListener.onAdLoaded("chartboost");
				}
			}

			@Override
			public void didFailToLoadInterstitial(String location,
					CBError.CBImpressionError error) {
				super.didFailToLoadInterstitial(location, error);
				Log.i("TAG", "failed to load Chartboost ad");
				if (adLoadedListener != null) {
					adLoadedListener.onAdLoadFailed("chartboost");
				}
			}

			@Override
			public void didDismissInterstitial(String location) {
				super.didDismissInterstitial(location);
			}

			@Override
			public void didCloseInterstitial(String location) {
				super.didCloseInterstitial(location);
			}

			@Override
			public void didClickInterstitial(String location) {
				super.didClickInterstitial(location);
			}

			@Override
			public void didDisplayInterstitial(String location) {
				super.didDisplayInterstitial(location);
			}
		});
	}

	/**
	 * When this returns true Chartboost has handled the press, and the activity should skip its
	 * own back handling.
	 */
	public boolean onBackPressed() {
		// If a Chartboost interstitial is on screen, close it.
		return Chartboost.onBackPressed();
	}

	@Override
	public void onStart() {
		// Notify the beginning of a user session.
		Chartboost.onStart(actContext);
	}

	@Override
	public void onStop() {
		// Notify the end of a user session.
		Chartboost.onStop(actContext);
	}

	public void onPause() {
		Chartboost.onPause(actContext);
	}

	public void onResume() {
		Chartboost.onResume(actContext);
	}

	@Override
	public void loadAd() {
		Log.i("TAG", "chartboost load ad called");
		Chartboost.cacheInterstitial("Default");
	}

	@Override
	public void showAd() {
		Log.i("TAG", "chartboost show ad called");
		Chartboost.showInterstitial("Default");
	}

	public int getPriority() {
		return priority;
	}

	public void setPriority(int priority) {
		this.priority = priority;
	}

}
