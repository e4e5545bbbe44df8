/*
 * Static ad and purchase helpers shared by the game's activities, keeping their state in static
 * fields and the "ads" SharedPreferences file. call() registers a Chartboost delegate whose cache
 * and load-failure callbacks write the ADTYPE flag, and the next call() reads that flag to choose
 * a Chartboost interstitial or a StartApp ad. call(Activity) shows a delayed StartApp ad on every
 * second call. requestAddFree starts the in-app purchase unless isPremium is set, and other
 * helpers show a Unity video, check the store version or pick a random int.
 */
package com.belvevik.kill.climb.hill;

import android.app.Activity;
import android.content.SharedPreferences;
import android.os.Handler;
import android.util.Log;
import android.widget.Toast;

import com.androidquery.service.MarketService;
import com.chartboost.sdk.Chartboost;
import com.chartboost.sdk.ChartboostDelegate;
import com.chartboost.sdk.Model.CBError;
import com.google.analytics.tracking.android.EasyTracker;
import com.google.analytics.tracking.android.MapBuilder;
import com.unity3d.ads.android.UnityAds;

import java.util.Random;

public class AtEveryFiveActivity{
	public static Activity act = null;
	public static Activity actvity = null;
	public static boolean temp = false;
	/**
	 * Shared counter: call(Activity) uses it as a two-step toggle, and call() also increments it,
	 * which shifts that toggle.
	 */
	public static int count = 0;
	public static int adsCounter = 0;
	public static int multiplier = 3;//set your value here
	public static int dialogtimes = 0;
	
	/**
	 * Reassigned by call(), call(Activity) and requestAddFree; each points it at the same "ads"
	 * preferences file.
	 */
	static SharedPreferences sp;
	public static boolean flag = false;
	public static EasyTracker easyTracker;
	public static String TridroidAdUrl = null;
	/**
	 * The callbacks read the static sp and easyTracker, which call() sets before it registers this
	 * delegate and shows an ad.
	 */
	private static ChartboostDelegate delegate = new ChartboostDelegate() {

		private String TAG = "TAG";

		// Called when the SDK wants to load an Interstitial
		public boolean shouldRequestInterstitial(String location) {
			Log.i(TAG,
					"SHOULD REQUEST INTERSTITIAL '"
							+ (location != null ? location : "null"));
			easyTracker.send(MapBuilder.createEvent("Chartboost", "INTERSTITIAL",
                    "should Request  INTERSTITIAL", null).build());
			// Returning true lets every request go through; shouldDisplayInterstitial does the
			// same for display.
			return true;
		}

		// Called when the SDK wants to show an Interstitial
		public boolean shouldDisplayInterstitial(String location) {
			Log.i(TAG,
					"SHOULD DISPLAY INTERSTITIAL '"
							+ (location != null ? location : "null"));
			easyTracker.send(MapBuilder.createEvent("Chartboost", "INTERSTITIAL",
                    "should Display INTERSTITIAL", null).build());
			return true;
		}

		// Called when an Interstitial has been loaded
		public void didCacheInterstitial(String location) {
			Log.i(TAG,
					"DID CACHE INTERSTITIAL '"
							+ (location != null ? location : "null"));
			// A cached interstitial makes the next call() pick Chartboost again; commit writes
			// synchronously.
			sp.edit().putBoolean("ADTYPE", true).commit();
			easyTracker.send(MapBuilder.createEvent("Chartboost", "INTERSTITIAL",
                    "did Cache INTERSTITIAL", null).build());
		}

		// Called when an Interstitial has failed to load
		public void didFailToLoadInterstitial(String location, CBError.CBImpressionError error) {
			Log.i(TAG, "DID FAIL TO LOAD INTERSTITIAL '" + (location != null ? location : "null")+ " Error: " + error.name());
			// A failed load makes the next call() show StartApp instead, and that branch re-caches
			// Chartboost so a later success can flip this back.
			sp.edit().putBoolean("ADTYPE", false).commit();
			easyTracker.send(MapBuilder.createEvent("Chartboost", "INTERSTITIAL",
                    "did Failed To Load INTERSTITIAL", null).build());
		}

		// Called when the Interstitial is no longer on screen
		public void didDismissInterstitial(String location) {
			Log.i(TAG,
					"DID DISMISS INTERSTITIAL: "
							+ (location != null ? location : "null"));
			easyTracker.send(MapBuilder.createEvent("Chartboost", "INTERSTITIAL",
                    "did dismiss INTERSTITIAL", null).build());
		}

		// Called when the Interstitial has been closed
		public void didCloseInterstitial(String location) {
			Log.i(TAG,
					"DID CLOSE INTERSTITIAL: "
							+ (location != null ? location : "null"));
			easyTracker.send(MapBuilder.createEvent("Chartboost", "INTERSTITIAL",
                    "did close INTERSTITIAL", null).build());
		}

		// Called when an Interstitial is clicked
		public void didClickInterstitial(String location) {
			Log.i(TAG,
					"DID CLICK INTERSTITIAL: "
							+ (location != null ? location : "null"));
			easyTracker.send(MapBuilder.createEvent("Chartboost", "INTERSTITIAL",
                    "did Click INTERSTITIAL", null).build());
		}

		// This is called when a rewarded video has been seen by the user
		public void didCompleteRewardedVideo(String location, int reward) {

		}

		// This is called any time an interstitial is actually displayed on
		// screen
		public void didDisplayInterstitial(String location) {
			Log.i(TAG,
					"DID DISPLAY INTERSTITIAL: "
							+ (location != null ? location : "null"));
			easyTracker.send(MapBuilder.createEvent("Chartboost", "INTERSTITIAL",
                    "did Display INTERSTITIAL", null).build());
		}

		public void willDisplayVideo(String location) {
			Log.i(TAG, String.format("WILL DISPLAY VIDEO '%s", location));
			easyTracker.send(MapBuilder.createEvent("Chartboost", "Vedios",
                    "will Display Vedio", null).build());
		}
	};

	public static void call(final Activity activity) {
		act = activity;
		sp = act.getSharedPreferences("ads", 0);
		try {

			// With count at 0 the call only increments it; the next call resets it and shows the
			// ad, so ads appear on every second call.
			if (count >= 1) {
				count = 0;
				act.runOnUiThread(new Runnable() {

					@Override
					public void run() {
						// Created inside the UI-thread runnable so the Handler binds to the main
						// looper; the ad appears 2000 ms later.
						new Handler().postDelayed(new Runnable() {

							@Override
							public void run() {
								Log.d("TAG", "YO YO I am called");
								StrtActivity.startAppAd.showAd();
								// Loading right after showing prepares the next StartApp ad.
								StrtActivity.startAppAd.loadAd();

								EasyTracker easyTracker = EasyTracker.getInstance(MainActivity.context);
								easyTracker.send(MapBuilder.createEvent("Advertisement", "StartApp",
										"Advertisement shown", null).build());
							}
						}, 2000);

					}
				});

			} else {
				count++;
				Log.i("TESTING", "count  = " + count);
			}
		} catch (Exception e) {
			Log.i("try", "catch" + e);

		}
	}
	

	public static void call() {

		Chartboost.setDelegate(delegate);
		// Depends on MainActivity.context having been set before the first call.
		act = MainActivity.context;
		easyTracker = EasyTracker.getInstance(act);
		sp = act.getSharedPreferences("ads", 0);
		// Premium users skip all the ad logic below.
		boolean isPremium = sp.getBoolean("isPremium", false);
		try {
			if (!isPremium) {
				if ((adsCounter % 1) == 0) {
					adsCounter = 1;
					count++;
				Log.d("TAG", "YO YO I am called");
					Log.i("TESTING", "startapp called");
					// Defaults to true, so before any delegate callback has run, Chartboost is
					// tried first.
					if (sp.getBoolean("ADTYPE", true)) {
						Log.d("TAG", "YO YO I  am Chartboost called");
						Chartboost.showInterstitial("Default");
						// Caching right after showing readies the next interstitial.
						Chartboost.cacheInterstitial("Default");

					} else {
						// StartApp calls are posted to the UI thread, while the Chartboost branch
						// runs on the caller's thread.
						act.runOnUiThread(new Runnable() {

							@Override
							public void run() {
								StrtActivity.startAppAd.showAd();
								StrtActivity.startAppAd.loadAd();
								Chartboost.cacheInterstitial("Default");
								Log.i("Chartboost alden",
										"chache k liye bola hai");

							}
						});

					}
					Log.i("TESTING",
							"temp value" + sp.getBoolean("ADTYPE", true));

					EasyTracker easyTracker = EasyTracker.getInstance(MainActivity.context);
					easyTracker.send(MapBuilder.createEvent("Advertisement", "StartApp",
							"Advertisement shown", null).build());
					
				} else
					adsCounter = 2;
			}
		} catch (Exception e) {
			Log.i("try", "catch" + e);

		}
	}

	public static void checkVersion(Activity context) {
		new MarketService(context).level(2).checkVersion();
	}

	public static void requestAddFree() {
		act = MainActivity.context;
		sp = act.getSharedPreferences("ads", 0);
		try {
			// runOnUiThread runs the task at once when already on the UI thread, so only then does
			// the catch see errors from the task itself; otherwise it covers only the posting.
			act.runOnUiThread(new Runnable() {

				@SuppressWarnings("static-access")
				public void run() {
					if (!sp.getBoolean("isPremium", false)) {
						Log.i("TAG", "requesting ads free ");
						// A fresh InAppBilling instance is made for each request.
						final InAppBilling mBilling = new InAppBilling();
						mBilling.onAdsFreeRequested();
					} else {
						Toast.makeText(act, "Alreay a Pro User!!!", Toast.LENGTH_LONG)
								.show();
					}
				}
			});
		} catch (Exception e) {
			if (!sp.getBoolean("isPremium", false)){
				Log.i("iabhelper", "exception in purchasing: " + e.getMessage());
			}else {
				Log.i("iabhelper", "exception for premium user: " + e.getMessage());
			}

		}
	}

	public static void showStickee(Activity mact) {
		// Only logs, and it reads StrtActivity.sp rather than this class's sp.
		Log.i("iabhelper", "isPremium: " + StrtActivity.sp.getBoolean("isPremium", false));
		if (!StrtActivity.sp.getBoolean("isPremium", false)) {
			Log.i("iabhelper", "show mobilecore stickee");
		}
	}
	
	public static int randInt(int min, int max) {
	    // Inverted bounds return 1 rather than throwing.
	    if(max < min) return 1;
	    Random rand = new Random();
	    // nextInt is normally exclusive of the top value,
	    // so add 1 to make it inclusive
	    return rand.nextInt((max + 1) - min) + min;
	}

	
	public static void showVideoAd() {
		act = MainActivity.context;
		try {
			act.runOnUiThread(new Runnable() {

				public void run() {
					// Without a ready video the user gets a short toast instead.
					if (UnityAds.canShowAds()){
						UnityAds.show();
					}else{
						Toast.makeText(act, "Sorry! No video available check later.", Toast.LENGTH_SHORT)
								.show();
					}
				}
			});
		} catch (Exception e) {
			Log.d("MATAG", "Error ::" + e);
			
		}
	}

}
