package com.belvevik.kill.climb.hill;

import android.app.Activity;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;

import com.startapp.android.publish.StartAppAd;

/**
 * Launcher: keeps the "ads" preferences and a StartApp ad for AtEveryFiveActivity, then opens the game.
 */
public class StrtActivity extends Activity {
	/**
	 * Static so they stay reachable after this activity, which finishes at once.
	 */
	public static StartAppAd startAppAd;
	public static SharedPreferences sp;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		sp = getSharedPreferences("ads", 0);
		startAppAd = new StartAppAd(this);
		startAppAd.loadAd();
		// finish() right after starting the game keeps this screen off the back stack.
		startActivity(new Intent(this, MainActivity.class));
		finish();
	}
}
