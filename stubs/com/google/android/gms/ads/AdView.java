package com.google.android.gms.ads;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.view.View;

/**
 * Stand-in for the AdMob SDK, which no registry serves: a solid blue banner as tall as its ad size
 * whose loads report later on the main thread.
 */
public class AdView extends View {

	private AdSize adSize = AdSize.BANNER;
	private AdListener listener;

	public AdView(Context context) {
		super(context);
		setBackgroundColor(0xFF3366CC);
	}

	public void setAdSize(AdSize size) {
		adSize = size;
	}

	/**
	 * Ignored; real AdView needs it set before loadAd, else throws.
	 */
	public void setAdUnitId(String adUnitId) {
	}

	public void setAdListener(AdListener adListener) {
		listener = adListener;
	}

	public void loadAd(AdRequest request) {
		new Handler(Looper.getMainLooper()).post(new Runnable() {
			@Override
			public void run() {
				if (listener == null) {
					return;
				}
				if (AdRequest.failLoads) {
					listener.onAdFailedToLoad(3);
				} else {
					listener.onAdLoaded();
				}
			}
		});
	}

	@Override
	protected void onMeasure(int widthSpec, int heightSpec) {
		int height = Math.round(adSize.height * getResources().getDisplayMetrics().density);
		setMeasuredDimension(getDefaultSize(getSuggestedMinimumWidth(), widthSpec),
				resolveSize(height, heightSpec));
	}
}
