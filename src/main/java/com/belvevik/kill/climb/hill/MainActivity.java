package com.belvevik.kill.climb.hill;

import android.app.Activity;
import android.os.Bundle;

import com.badlogic.gdx.backends.android.AndroidApplication;
import com.badlogic.gdx.backends.android.AndroidApplicationConfiguration;
import com.sdk.manager.controller.SdkInitializer;

/**
 * The libGDX host and the program's start: sets up the sdk layer, then runs HillClimbGame.
 */
public class MainActivity extends AndroidApplication {
	/**
	 * Static so InAppBilling can reach the activity; set in onCreate, and replaced when the
	 * activity is re-created.
	 */
	public static Activity context;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		context = this;
		SdkInitializer.init(this);
		// The game sets the content view, so it goes first: the banner is added over it.
		initialize(new HillClimbGame(), new AndroidApplicationConfiguration());
		SdkInitializer.enableChartBoostAds(true);
		SdkInitializer.enableStartAppAds(true);
		SdkInitializer.enableAdmobInterstitialAds(true);
		SdkInitializer.enableUnityAds(true);
		SdkInitializer.enableBannerAds(true);
		SdkInitializer.initAdsEngine();
		// Every fourth exit of an unrated game asks for a rating instead.
		SdkInitializer.setRateDialogFrequency(3);
	}

	@Override
	protected void onStart() {
		super.onStart();
		SdkInitializer.onStart();
	}

	@Override
	protected void onStop() {
		super.onStop();
		SdkInitializer.onStop();
	}

	@Override
	protected void onPause() {
		super.onPause();
		SdkInitializer.onPause();
	}

	@Override
	protected void onResume() {
		super.onResume();
		SdkInitializer.onResume();
	}

	@Override
	public void onBackPressed() {
		// The game exits only when the sdk layer returns false; super.onBackPressed() is never
		// called, so back never just closes the activity.
		if (!SdkInitializer.onBackPressed()) {
			SdkInitializer.exitGame();
		}
	}
}
