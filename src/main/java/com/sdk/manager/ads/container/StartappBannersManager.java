/*
 * Places a StartApp banner over the activity window and toggles its visibility. The banner is
 * given no explicit load, so loadAd is empty. One of the init overloads must run before showAd or
 * hideAd.
 */
package com.sdk.manager.ads.container;

import android.app.Activity;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;

import com.sdk.manager.utilities.AppLog;
import com.startapp.android.publish.banner.Banner;

public class StartappBannersManager extends BaseAdsManager {
	
	private Activity activityContext;
	private Banner startAppBanner;
	private AdLoadedListener adLoadedListener;
	private FrameLayout.LayoutParams bannerParameters;
	
	public StartappBannersManager(AdLoadedListener listener){
		adLoadedListener = listener;
	}

	/**
	 * Always anchors the banner full width, centred along the bottom edge. Each call adds a new
	 * view to the window.
	 */
	public void init(Activity actContext) {
		AppLog.i("init startapp banner ads");
		activityContext = actContext;
		startAppBanner = new Banner(activityContext);

		bannerParameters = new FrameLayout.LayoutParams(
				FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.WRAP_CONTENT);
		bannerParameters.gravity = Gravity.BOTTOM | Gravity.CENTER;
		activityContext.getWindow().addContentView(startAppBanner,
				bannerParameters);
		
		
		
	}
	
	/**
	 * Only the exact, case-sensitive "TOP" selects the top edge. Any other value, such as "top" or
	 * "BOTTOM", falls back to the bottom, and a null position throws.
	 */
	public void init(Activity actContext,String position) {
		AppLog.i("init startapp banner ads");
		activityContext = actContext;
		startAppBanner = new Banner(activityContext);

		bannerParameters = new FrameLayout.LayoutParams(
				FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.WRAP_CONTENT);
		if(position.equals("TOP")) {
			bannerParameters.gravity = Gravity.TOP | Gravity.CENTER;
		}else {
			bannerParameters.gravity = Gravity.BOTTOM | Gravity.CENTER;
		}
		activityContext.getWindow().addContentView(startAppBanner,
				bannerParameters);
	}


	@Override
	public void loadAd() {
	}

	@Override
	public void showAd() {
		startAppBanner.setVisibility(View.VISIBLE);
		
		
	}

	public void hideAd() {
		startAppBanner.setVisibility(View.GONE);
	}

}
