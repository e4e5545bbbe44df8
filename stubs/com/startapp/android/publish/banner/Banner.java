package com.startapp.android.publish.banner;

import android.app.Activity;
import android.view.View;

/**
 * Stand-in for the StartApp SDK, which no registry serves: a solid orange 50 dp banner that needs
 * no load call.
 */
public class Banner extends View {

	public Banner(Activity activity) {
		super(activity);
		setBackgroundColor(0xFFE07020);
	}

	@Override
	protected void onMeasure(int widthSpec, int heightSpec) {
		int height = Math.round(50 * getResources().getDisplayMetrics().density);
		setMeasuredDimension(getDefaultSize(getSuggestedMinimumWidth(), widthSpec),
				resolveSize(height, heightSpec));
	}
}
