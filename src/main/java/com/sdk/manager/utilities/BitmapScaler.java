package com.sdk.manager.utilities;

import android.graphics.Bitmap;

/**
 * Scales a bitmap to fill a given size.
 */
public class BitmapScaler {

	/**
	 * Returns null for a null bitmap.
	 */
	public static Bitmap scaleToFill(Bitmap bitmap, int height, int width) {
		if (bitmap == null) {
			return null;
		}
		// The arguments swap order here, because createScaledBitmap takes width before height;
		// filtering is on.
		return Bitmap.createScaledBitmap(bitmap, width, height, true);
	}

}
