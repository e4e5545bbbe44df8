/*
 * Wraps one AdMob banner view. initBannerAds builds it and pins it to the bottom of the activity
 * window. loadAd requests an ad and reports the outcome to the AdLoadedListener under the
 * "banner_ad" key, and showAd and hideAd toggle its visibility. initBannerAds must run first,
 * because every other method uses the banner it creates.
 */
package com.sdk.manager.ads.container;

import android.app.Activity;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;

public class AdmobBannersManager extends BaseAdsManager {

	private Activity activityContext;
	private AdView banner;
	private AdLoadedListener adLoadedListener;

	public AdmobBannersManager(AdLoadedListener listener) {
		adLoadedListener = listener;
	}

	/**
	 * Each call adds another view to the window, and the field then refers only to the newest one.
	 */
	public void initBannerAds(Activity actContext) {
		Log.i("TAG", "inside initbannerads");
		activityContext = actContext;

		// Create a banner ad. The ad size and ad unit ID must be set before
		// calling loadAd.
		banner = new AdView(activityContext);
		banner.setAdSize(AdSize.BANNER);
		banner.setAdUnitId("YOUR_ADMOB_BANNER_AD_UNIT_ID");

		FrameLayout.LayoutParams parentParam = new FrameLayout.LayoutParams(
				ViewGroup.LayoutParams.MATCH_PARENT,
				ViewGroup.LayoutParams.WRAP_CONTENT);
		// Full width with bottom gravity places the banner centred along the bottom edge, over the
		// existing content.
		parentParam.gravity = Gravity.BOTTOM | Gravity.CENTER;
		activityContext.getWindow().addContentView(banner, parentParam);
	}

	@Override
	public void loadAd() {

		// Create an ad request.
		AdRequest adRequest = new AdRequest.Builder()
		.build();

		// Start loading the ad.
		banner.loadAd(adRequest);

		// Success and failure report the same key, so the listener tells them apart only by which
		// callback runs.
		banner.setAdListener(new AdListener() {
			@Override
			public void onAdFailedToLoad(int errorCode) {
				super.onAdFailedToLoad(errorCode);
				adLoadedListener.onAdLoadFailed("banner_ad");
			}

			@Override
			public void onAdLoaded() {
				super.onAdLoaded();
				Log.i("TAG", "banner loaded");
				adLoadedListener.onAdLoaded("banner_ad");
			}

		});

	}

	@Override
	public void showAd() {
		// Only toggles visibility and makes no new request.
		banner.setVisibility(View.VISIBLE);

	}

	public void hideAd() {
		banner.setVisibility(View.GONE);
	}

}
