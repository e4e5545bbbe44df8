/*
 * Starts Flurry analytics and then Google Analytics setup once, when the app process creates its
 * Application.
 */
package com.belvevik.kill.climb.hill;

import android.app.Application;

import com.flurry.android.FlurryAgent;
import com.sdk.manager.controller.SdkInitializer;

public class MyApplication extends Application {
	@Override
	public void onCreate() {
		// Base Application setup runs before either analytics library is given this context.
		super.onCreate();
		FlurryAgent.init(this, "YOUR_FLURRY_API_KEY");
		SdkInitializer.initGoogleAnalytics(this);
	}
}
