/*
 * Acts as a static facade that a host activity drives. init stores the activity, sets up utilities
 * and App42, decides whether to show a cross-promotion ad, and fetches promotion JSON that updates
 * preferences and downloads the ad image. Lifecycle, banner, full-screen, video and enable or
 * frequency calls all go to the AdsController singleton for the stored activity. init must run
 * before most other methods, because they read the static activityContext. exitGame either shows
 * the rate dialog or finishes the activity and kills the process.
 */
package com.sdk.manager.controller;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.CountDownTimer;
import android.os.Environment;
import android.util.Log;
import android.widget.Toast;

import com.flurry.android.FlurryAgent;
import com.google.android.gms.analytics.HitBuilders;
import com.google.android.gms.analytics.Tracker;
import com.sdk.manager.ads.container.ChartBoostAdsManager;
import com.sdk.manager.ads.container.ImageRecievedListener;
import com.sdk.manager.ads.container.JsonReceived;
import com.sdk.manager.ads.container.TridroidAdsManager;
import com.sdk.manager.utilities.AdsJson;
import com.sdk.manager.utilities.AppLog;
import com.sdk.manager.utilities.DownloadAdImage;
import com.sdk.manager.utilities.JsonUtils;
import com.sdk.manager.utilities.PrefUtils;
import com.sdk.manager.utilities.RateDialog;
import com.sdk.manager.utilities.ServiceHandler;
import com.sdk.manager.utilities.Utils;
import com.shephertz.app42.paas.sdk.android.App42API;

import java.io.File;
import java.util.List;

public class SdkInitializer {

	/**
	 * Set only by init. It stays null until init runs, so methods that use it need init to have
	 * been called first.
	 */
	private static Activity activityContext = null;
	private static String PAKAGE_NAME;
	/**
	 * Defaults to true, so exitGame considers the rate dialog unless enableExitRateDialog(false)
	 * is called.
	 */
	private static boolean enableRateDialog = true;
	/**
	 * Target value compared with the stored exit counter in exitGame. With the default 0 and a
	 * stored counter of 0, the dialog shows on the first exit.
	 */
	private static int rateDialogFrequency = 0;
	/**
	 * Utils and PrefUtils are set up before ShowTridroidAds and getJsonData because both read
	 * preferences. ShowTridroidAds acts on values already saved, for example by an earlier
	 * getJsonData response, while getJsonData refreshes them.
	 */
	public static void init(Activity actContext) {
		activityContext = actContext;
		PAKAGE_NAME = activityContext.getApplicationContext().getPackageName();
		Utils.initUtils(activityContext);
		PrefUtils.initPrefUtils(activityContext);



		App42API.initialize(activityContext,
				"YOUR_APP42_API_KEY",
				"YOUR_APP42_SECRET_KEY");


		ShowTridroidAds();
		getJsonData();

	}
	
	/**
	 * Scans every installed application linearly. A null target never matches, because
	 * equals(null) is false.
	 */
	public static boolean isPackageExisted(String targetPackage){    
		boolean status=false;
		PackageManager pm = activityContext.getPackageManager();
		List<ApplicationInfo> packages = pm.getInstalledApplications(0);
		for (ApplicationInfo packageInfo : packages) {
			if (packageInfo.packageName.equals(targetPackage)){ 
				status=true;
				break;
			}
		}
		return status;
	}

	private static void initPushController() {
	}

	private static void getJsonData() {

		new ServiceHandler("jfgfgh", new JsonReceived() {
			
			@Override
			public void onJsonRecieved(String response) {
				// A response that fails to parse leaves adsJson null and changes nothing.
				final AdsJson adsJson= (AdsJson) JsonUtils.objectify(response, AdsJson.class);
				if(adsJson == null)
					return;
				// The active flag is saved before any other check, so an inactive response still
				// turns off the ad that ShowTridroidAds would show.
				PrefUtils.setOurAdsActive(adsJson.isActive());
				
				//If all the ads are false
				if(!adsJson.isActive()){
					return;
				}
				else{//if any one of the ads is true
					//If version is changed or the promoted app is already installed
					if(PrefUtils.getOurAdVersion()<adsJson.getVersion()||isPackageExisted(PrefUtils.getAdsPackageName())){
						PrefUtils.setOurAdVersion(adsJson.getVersion());

						// setting the values in prefs
						for (int i = 0; i < adsJson.getPromoList().size(); i++) {

							AppLog.i("DATA", "json recived" + response);
							// The first entry whose package is not installed becomes the current
							// ad. If every entry is installed, the previous package, referral and
							// image URL stay in preferences.
							if ((!isPackageExisted(adsJson.getPromoList().get(i).getPackageName())) ) {
								PrefUtils.setAdsPackageName(adsJson.getPromoList().get(i).getPackageName());
								PrefUtils.setAdsReferralName(adsJson.getPromoList().get(i).getReferral());
								PrefUtils.setOurAdImageUrl(adsJson.getPromoList().get(i).getImageUrlLandscape());
								break;
							}
						}
						// Downloads whatever URL is now stored, which is either the newly chosen
						// one or the previous one.
						DownloadFirstAd();
						return;
					}
					
					// If the image file is missing, download it again
					if (!checkIfFileExist()) {
						DownloadFirstAd();
					}
				}
			}
		});
	}

	/**
	 * Does nothing when no image URL is stored. The callback saves the success flag, which
	 * ShowTridroidAds requires before it shows the ad, and reports the result to Google Analytics
	 * and Flurry.
	 */
	public static void DownloadFirstAd() {
		DownloadAdImage dwt;
		final String adImageUrl = PrefUtils.getOurAdImageUrl();
		if (adImageUrl != null) {

			
			dwt = new DownloadAdImage(new ImageRecievedListener() {

				@Override
				public void imageRecieved(boolean isSuccess) {
					PrefUtils.setOurImageRecived(isSuccess);
					Log.i("DATA", "ImageRecieved");
					googleAnalyticsTracking(activityContext, "crossPromoTracking",
							"crossImageDownload", "" + isSuccess);
					if(isSuccess){
						FlurryAgent.logEvent("ad_Image_Download_Successfully");
					}else{
						FlurryAgent.logEvent("ad_Image_Download_Failed");
					}
				}
			}, activityContext);
			dwt.execute(adImageUrl);
		}

	}

	public static void googleAnalyticsTracking(Activity act, String cat,
			String action, String label) {
		// Fetches the default tracker from GoogleAnalyticsController on every call instead of
		// keeping one.
		Tracker googleTracker = initGoogleAnalytics(act.getApplication());

		googleTracker.send(new HitBuilders.EventBuilder().setCategory(cat)
				.setAction(action).setLabel(label).build());
	}

	public static boolean isStoragePermissionGranted() {
		// Checks the permission at runtime on API 23 and above. Below that, the grant comes from
		// installation.
		if (Build.VERSION.SDK_INT >= 23) {
			if (activityContext.checkSelfPermission(Manifest.permission.WRITE_EXTERNAL_STORAGE)
					== PackageManager.PERMISSION_GRANTED) {
				Log.v("TAG","Permission is granted");
				return true;
			} else {

				Log.v("TAG","Permission is revoked");
				return false;
			}
		}
		else { //permission is automatically granted on sdk<23 upon installation

			Log.v("TAG","Permission is granted");
			return true;
		}
	}

	private static boolean checkIfFileExist() {

		File extStore = Environment.getExternalStorageDirectory();
		String pkgName = activityContext.getApplicationContext()
				.getPackageName();
		// Looks for adImage.jpg in a folder named after the package at the root of external
		// storage.
		File myFile = new File(extStore.getAbsolutePath() + "/" + pkgName
				+ "/adImage.jpg");

		if (myFile.exists()) {
			Log.i("DATA", "image is there");
			return true;
		} else {
			return false;
		}
	}
	
	public static void initAdsEngine(){
		Log.i("TAG","init ads engine from sdk initializer");
		AdsController.getInstance(activityContext).initAdsEngine();
	}
	
	public static void reloadBannerAds(Activity activityContext){
		AdsController.getInstance(activityContext).initBannerAds(activityContext);
	}
	public static void reloadBannerAds(Activity activityContext, String position){
		AdsController.getInstance(activityContext).initBannerAds(activityContext, position);
	}


	
	/**
	 * Each start forwards to AdsController, then begins loading the full-screen and banner ads and
	 * runs push registration again.
	 */
	public static void onStart(){
		AdsController.getInstance(activityContext).onStart();
		loadFullScreenAd();
		loadBannerAd();
		initShepHertzPush();
	}
	
	private static void initShepHertzPush() {
		ShepHertzPushController sh = new ShepHertzPushController(activityContext);
		sh.initShepHertzPush();
	}

	public static void onStop(){
		AdsController.getInstance(activityContext).onStop();
	}
	
	public static void onPause(){
		AdsController.getInstance(activityContext).onPause();
	}
	
	public static void onResume(){
		AdsController.getInstance(activityContext).onResume();
	}
	
	

	public static Tracker initGoogleAnalytics(Application applicationContext){
		return GoogleAnalyticsController.getInstance(applicationContext).getDefaultTracker();
	}
	
	public static void enableStartAppAds(boolean shouldEnable){
		AdsController.getInstance(activityContext).setEnableStartappAds(shouldEnable);
	}
	
	public static void enableAdmobInterstitialAds(boolean shouldEnable){
		AdsController.getInstance(activityContext).setEnableAdmobInterstitialAds(shouldEnable);
	}
	
	public static void enableChartBoostAds(boolean shouldEnable){
		AdsController.getInstance(activityContext).setEnableChartBoostAds(shouldEnable);
	}
	
	public static void enableUnityAds(boolean shouldEnable){
		AdsController.getInstance(activityContext).setEnableUnityAds(shouldEnable);
	}
	
	public static void enableBannerAds(boolean shouldEnable){
		AdsController.getInstance(activityContext).setEnableBannerAds(shouldEnable);
	}

	public static void enableStartAppBannerAds(boolean shouldEnable){
		AdsController.getInstance(activityContext).setEnableStartappBannerAds(shouldEnable);
	}
	
	public static void setInitialAdsFrequency(int frequency){
		AdsController.getInstance(activityContext).setInitialFrequency(frequency);
	}
	
	public static void setAdsFrequency(int frequency){
		AdsController.getInstance(activityContext).setAdsFrequency(frequency);
	}
	
	public static void setRateDialogFrequency(int frequency){
		rateDialogFrequency = frequency;
	}
	
	public static void loadFullScreenAd(){
		AdsController.getInstance(activityContext).loadFullScreenAd(0);
	}
	
	/**
	 * When nothing is loaded this call shows nothing. It forces a load so that a later call can
	 * show the ad.
	 */
	public static void showFullScreenAd(){
		if(AdsController.getInstance(activityContext).isAdLoaded()){
			AdsController.getInstance(activityContext).showFullScreenAd(AdsController.getInstance(activityContext).getAdType());
		}else{
			Log.i("TAG","ad not loaded, loading automatically");
			AdsController.getInstance(activityContext).loadForceFully(true);
			AdsController.getInstance(activityContext).loadFullScreenAd(0);
		}
	}
	
	public static void showFullScreenChartboost(){
		ChartBoostAdsManager chartBoostAdsManager = AdsController.getInstance(activityContext).getChartBoostAdsManager();
		// Calls init, loadAd and showAd back to back on the manager taken from AdsController.
		chartBoostAdsManager.init(activityContext);
		chartBoostAdsManager.loadAd();
		chartBoostAdsManager.showAd();
	}
	
	/**
	 * Shows nothing when no ad is loaded; it only starts a load.
	 */
	public static void showTimedAd(){
		if(AdsController.getInstance(activityContext).isAdLoaded()){
			AdsController.getInstance(activityContext).showTimedFullscreenAd(90000L, AdsController.getInstance(activityContext).getAdType());
		}else{
			AppLog.i("fullscreen not loaded for timed ad");
			AdsController.getInstance(activityContext).loadFullScreenAd(0);
		}
	}
	public static void loadBannerAd() {
		AdsController.getInstance(activityContext).loadBannerAd();
	}

	public static void showBannerAd() {
		// Silently does nothing until a banner has loaded.
		if(AdsController.getInstance(activityContext).isBannerLoaded()){
			AdsController.getInstance(activityContext).showBannerAd();
		}
	}
	
	public static void hideBannerAd(){
		AdsController.getInstance(activityContext).hideBannerAd();
	}
	
	public static void rateApp(){
		Utils.rateMyApp();
	}
	
	public static void moreApps(){
		Utils.showMoreApps();
	}
	
	public static void showRateDialog(){
		RateDialog.showRateDialog(activityContext);
	}

	/**
	 * The dialog appears only when it is enabled, the game is unrated and the stored counter
	 * equals rateDialogFrequency. In that case the counter resets to 0 and the app does not exit.
	 * For example, with frequency 2 the first two exits raise the counter to 1 and 2, and the
	 * third exit shows the dialog.
	 */
	public static void exitGame() {
		if(isEnableRateDialog() && !PrefUtils.isGameRated() && rateDialogFrequency == PrefUtils.getRateDialogFrequency()){
			PrefUtils.setRateDialogFrequency(0);
			// The dialog is posted to the UI thread because exitGame may be called from another
			// thread.
			activityContext.runOnUiThread(new Runnable() {

				@Override
				public void run() {
					RateDialog.showRateDialog(activityContext);
				}
			});
		}else{
			Log.i("TAG","exit game called");
			if(!PrefUtils.isGameRated() && isEnableRateDialog()){
				AppLog.i("rate dialog frequency:"+PrefUtils.getRateDialogFrequency());
				// The counter grows only while rating is enabled and the game is unrated, so it
				// stops once the game is rated.
				PrefUtils.setRateDialogFrequency(PrefUtils.getRateDialogFrequency()+1);
			}
			if(activityContext!=null){
				activityContext.finish();
			}
			// Kills the process after finish, so the whole app ends rather than only the activity.
			android.os.Process.killProcess(android.os.Process.myPid());
		}
	}

	public static boolean onBackPressed(){
		return AdsController.getInstance(activityContext).onBackPressed();
	}

	public static void enableUnityDebug(boolean isEnableDebug){
		AdsController.getInstance(activityContext).enableUnityDebugMode(isEnableDebug);
	}
	
	/**
	 * Both video methods show a toast instead of starting a load when no Unity ad is ready.
	 */
	public static void showVideoAd(){
		if(AdsController.getInstance(activityContext).isUnityAdLoaded()){
			AdsController.getInstance(activityContext).showVideoAd();
		}else{
			Toast.makeText(activityContext, "Video ads not available", Toast.LENGTH_SHORT).show();
		}
	}
	
	public static void showRewardedVideoAd(){
		if(AdsController.getInstance(activityContext).isUnityAdLoaded()){
			AdsController.getInstance(activityContext).showRewardedVideoAd();
		}else{
			Toast.makeText(activityContext, "Video ads not available", Toast.LENGTH_SHORT).show();
		}
	}

	public static void enableExitRateDialog(boolean enableRateDialog){
		SdkInitializer.enableRateDialog = enableRateDialog;
	}
	
	public static boolean isEnableRateDialog() {
		return enableRateDialog;
	}

	/**
	 * Shows the ad only when the promoted package is not installed, its image downloaded
	 * successfully and the last JSON marked ads active. Each of the three outcomes is logged to
	 * Google Analytics and Flurry under its own label.
	 */
	public static void ShowTridroidAds() {
		
		
		if (!isPackageExisted(PrefUtils
				.getAdsPackageName())) {
			if(PrefUtils
					.isOurImageRecived()&&PrefUtils.isOurAdsActive()){
				
				// Runs for 2000 ms with 1000 ms ticks. onTick is empty, so only onFinish matters,
				// and it shows the ad after the delay.
				CountDownTimer time = new CountDownTimer(2000, 1000) {
						
					@Override
					public void onTick(long millisUntilFinished) {
						
					}
						
					@Override
					public void onFinish() {
						TridroidAdsManager tridroidAdsManager = new TridroidAdsManager(activityContext);
						tridroidAdsManager.show();
						
					}
				};
				time.start();
				
				// "adShown" is logged right away, before the timer finishes and the ad actually
				// appears.
				SdkInitializer.googleAnalyticsTracking(activityContext,
						"crossPromoTracking", "crossAdBehavior", "adShown");
				FlurryAgent.logEvent("adShown");
			}else{
				SdkInitializer.googleAnalyticsTracking(activityContext,
						"crossPromoTracking", "crossAdBehavior", "adNotShown");
				FlurryAgent.logEvent("adNotShown");
			}

		}else{
			SdkInitializer.googleAnalyticsTracking(activityContext,
					"crossPromoTracking", "crossAdBehavior", "Ads not shown Already installed");
			FlurryAgent.logEvent("Ads not shown Already installed");
		}
	}
	
}
