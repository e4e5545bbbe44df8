/*
 * Bridges Unity Ads video playback to the app. init starts the SDK with this object as its
 * listener. Fetch results go to the AdLoadedListener as "unity_ads", and completed videos go to
 * the UnitVideoAdsListener according to videoAdType. setVideoAdType must be called before showAd,
 * and setVideoCompletedListener before any video completes.
 */
package com.sdk.manager.ads.container;

import android.app.Activity;
import android.util.Log;

import com.unity3d.ads.android.IUnityAdsListener;
import com.unity3d.ads.android.UnityAds;

public class UnityAdsManager extends BaseAdsManager implements IUnityAdsListener {

	private Activity activityContext;
	private UnitVideoAdsListener unitVideoAdsListener;
	private AdLoadedListener adLoadedListener;
	private String videoAdType;
	
	public UnityAdsManager(AdLoadedListener listener) {
		adLoadedListener = listener;
	}
	
	public void init(Activity actContext) {
		activityContext = actContext;
		UnityAds.init(activityContext,"YOUR_UNITY_ADS_GAME_ID",this);
	}
	
	public void setVideoCompletedListener(UnitVideoAdsListener unitVideoAdsListener) {
		this.unitVideoAdsListener = unitVideoAdsListener;
	}
	
	public void setVideoAdType(String type) {
		videoAdType = type;
	}
	
	public String getVideoAdType() {
		return videoAdType;
	}
	
	public void onPause() {
	}

	public void onResume() {
	}

	@Override
	public void loadAd() {
	}

	@Override
	public void showAd() {
		Log.i("TAG", "inside show video ad");
		// A null type throws here, and any value other than "rewarded" selects the "video" zone.
		if(videoAdType.equals("rewarded")) {
			UnityAds.setZone("rewardedVideo");
		}else {
			UnityAds.setZone("video");
		}
		
		// If no ad is ready, nothing is shown and nothing is reported.
		if(UnityAds.canShow()) {
		Log.i("TAG", "showing video ad");
		UnityAds.show();
		}
	}
	
	public void enableDebugMode(boolean isEnableDebug) {
		UnityAds.setDebugMode(isEnableDebug);
		UnityAds.setTestMode(isEnableDebug);
	}

	@Override
	public void onHide() {
		
	}

	@Override
	public void onShow() {
		Log.i("TAG", "video ad shown to user");
	}

	@Override
	public void onVideoStarted() {
		Log.i("TAG", "video started");
	}

	@Override
	public void onVideoCompleted(String itemKey, boolean skipped) {
		// Types other than "normal" or "rewarded" get no callback. For example, "video" plays in
		// the normal zone in showAd but is not reported here.
		if("normal".equals(videoAdType)) {
			unitVideoAdsListener.onVideoCompleted(skipped);
		}else if("rewarded".equals(videoAdType)) {
			unitVideoAdsListener.onRewardedVideoCompleted(itemKey, skipped);
		}
		
	}

	@Override
	public void onFetchCompleted() {
		adLoadedListener.onAdLoaded("unity_ads");
	}

	@Override
	public void onFetchFailed() {
		adLoadedListener.onAdLoadFailed("unity_ads");
	}

}
