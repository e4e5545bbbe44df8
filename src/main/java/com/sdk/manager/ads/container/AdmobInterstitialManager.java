/*
 * Manages one AdMob interstitial. init creates it and sets priority 2. loadAd requests an ad and
 * forwards load, failure, open and close events to the AdLoadedListener under the
 * "admob_interstitial_ad" key. showAd displays the ad only once it has loaded, and init must come
 * before loadAd and showAd.
 */
package com.sdk.manager.ads.container;

import android.app.Activity;
import android.util.Log;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;

public class AdmobInterstitialManager extends BaseAdsManager {

	private Activity activityContext;
	private InterstitialAd mInterstitialAd;
	private AdLoadedListener adLoadedListener;
	/**
	 * Ranking value read through getPriority. Chartboost sets 0, StartApp 1 and this class 2, and
	 * the caller decides how the ranks are used.
	 */
	private int priority;

	public AdmobInterstitialManager(AdLoadedListener listener) {
		adLoadedListener = listener;
	}

	public void init(Activity currentActivity) {
		activityContext = currentActivity;
		mInterstitialAd = new InterstitialAd(activityContext);
		mInterstitialAd
				.setAdUnitId("YOUR_ADMOB_INTERSTITIAL_AD_UNIT_ID");
		setPriority(2);
	}

	@Override
	public void loadAd() {
		AdRequest adRequest = new AdRequest.Builder()
		.build();

		mInterstitialAd.loadAd(adRequest);

		mInterstitialAd.setAdListener(new AdListener() {
			@Override
			public void onAdFailedToLoad(int errorCode) {
				super.onAdFailedToLoad(errorCode);
				Log.i("TAG", "failed to load admob interstitial ad");
				adLoadedListener.onAdLoadFailed("admob_interstitial_ad");
			}

			@Override
			public void onAdClosed() {
				super.onAdClosed();
				adLoadedListener.onAdClosed("admob_interstitial_ad");
			}

			@Override
			public void onAdOpened() {
				super.onAdOpened();
				adLoadedListener.onAdOpened("admob_interstitial_ad");
			}

			@Override
			public void onAdLoaded() {
				super.onAdLoaded();
				Log.i("TAG", "admob interstitial ad loaded");
				adLoadedListener.onAdLoaded("admob_interstitial_ad");
			}

		});

	}

	@Override
	public void showAd() {
		// Calling this before the load callback fires does nothing, so callers need not track load
		// state themselves.
		if (mInterstitialAd.isLoaded()) {
			mInterstitialAd.show();
		}

	}
	
	public int getPriority() {
		return priority;
	}

	public void setPriority(int priority) {
		this.priority = priority;
	}

}
