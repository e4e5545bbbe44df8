/*
 * Shows a full-screen cross-promotion dialog built in code: an image read from a file under
 * external storage, with a close button aligned to its top-right corner. onCreate builds the
 * layout, loads and scales the image, then zooms it in, and the close button gets its image only
 * when that zoom ends. Tapping the image opens a store listing for the promoted package, and
 * tapping the close button does not. Both taps log analytics and Flurry events before a bounce
 * animation whose end cancels the dialog. The newwidth value computed while loading the image is
 * handed to both animations as the view's tag.
 */
package com.sdk.manager.ads.container;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.content.res.AssetManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.flurry.android.FlurryAgent;
import com.nineoldandroids.animation.Animator;
import com.sdk.manager.anim.BounceInRightAnimator;
import com.sdk.manager.anim.ZoomInAnimator;
import com.sdk.manager.controller.SdkInitializer;
import com.sdk.manager.utilities.BitmapScaler;
import com.sdk.manager.utilities.PrefUtils;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;

public class TridroidAdsManager extends Dialog implements View.OnClickListener {

	/**
	 * Result of the last initBitmapMyAdDialog call. It is true until that runs, and afterwards
	 * true only if a scaled bitmap resulted.
	 */
	public boolean checkBitmap = true;
	public Activity c;
	public ImageView adimage;
	private ImageView btnCloseDialog;
	private Bitmap bmp;
	/**
	 * Screen size from the last initBitmapMyAdDialog call, plus the width passed to the animators
	 * through the view tag.
	 */
	private int mScreenWidth, mScreenHeight, newwidth;
	/**
	 * Evaluated once when the class loads. The image path is this directory, then a folder named
	 * for the package, then fileName.
	 */
	static String baseDir = Environment.getExternalStorageDirectory()
			.getAbsolutePath();
	static String fileName = "adImage.jpg";
	/**
	 * View IDs for the image and the close button. onClick switches on them, so the two values
	 * must differ.
	 */
	private static final int ADIMAGEID = 2753;
	private static final int CLOSEDIALOGID = 5736;

	public TridroidAdsManager(Activity act) {
		super(act);
		c = act;
	}

	/**
	 * An open failure is only printed, which leaves the stream null for the decode step. The
	 * stream is closed whenever it was opened.
	 */
	private Bitmap getBitmapFromAsset(String strName) {
		AssetManager assetManager = c.getAssets();
		InputStream istr = null;
		try {
			istr = assetManager.open(strName);
		} catch (IOException e) {

			e.printStackTrace();
		}
		Bitmap bitmap = BitmapFactory.decodeStream(istr);
		try {
			if (istr != null)
				istr.close();
		} catch (IOException e) {
			e.printStackTrace();
		}
		return bitmap;
	}

	/**
	 * Recomputes the screen size and newwidth on every call, then reads the image file and scales
	 * it to fill the screen. It stores in checkBitmap, and returns, whether a bitmap resulted.
	 */
	public boolean initBitmapMyAdDialog() {
		DisplayMetrics displaymetrics = new DisplayMetrics();
		c.getWindowManager().getDefaultDisplay().getMetrics(displaymetrics);
		mScreenWidth = displaymetrics.widthPixels;
		mScreenHeight = displaymetrics.heightPixels;
		Log.i("parse", "width :" + mScreenWidth);
		Log.i("Parse", "height : " + mScreenHeight);
		// Two thirds of the width less 10 pixels. For a width of 1080 this gives 1080 - 360 - 10 =
		// 710.
		newwidth = mScreenWidth - (mScreenWidth / 3) - 10;
		// Keeps the screen's aspect ratio. For 1920 by 1080, 1920/1080 ≈ 1.778, and times 710
		// gives about 1262.2. The result is only logged.
		float ratio = (float) mScreenHeight / mScreenWidth;
		float newHeight = ratio * newwidth;
		Log.i("parse", "nwidth :" + newwidth);
		Log.i("Parse", "nheight : " + newHeight);

		// The ad image is kept in a folder named after the app's package.
		String pkgName = getContext().getApplicationContext().getPackageName();

		String Folderpath = baseDir + File.separator + "/" + pkgName;
		String FilePath = Folderpath + File.separator + fileName;

		bmp = BitmapFactory.decodeFile(FilePath);
		// The null check comes after scaling, so checkBitmap reflects what the scaler returned.
		bmp = BitmapScaler.scaleToFill(bmp, mScreenHeight, mScreenWidth);

		if (bmp == null) {
			checkBitmap = false;
		} else {
			checkBitmap = true;
		}
		return checkBitmap;
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		this.requestWindowFeature(Window.FEATURE_NO_TITLE);
		// The layout must be set before findViewById. setCustomLayout also assigns btnCloseDialog,
		// which the listener setup below depends on.
		setContentView(setCustomLayout());
		adimage = findViewById(ADIMAGEID);
		// The stored checkBitmap is read instead of the return value. Without a bitmap the image
		// view stays empty but still gets the zoom animation.
		initBitmapMyAdDialog();

		if (checkBitmap == true) {
			adimage.setImageBitmap(bmp);
		}

		adimage.setOnClickListener(this);
		btnCloseDialog.setOnClickListener(this);

		startanimation(adimage, 1);

		// A transparent background and a full-parent size let the dialog window span the screen
		// with only the image and close button drawn.
		getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
		WindowManager.LayoutParams lp = new WindowManager.LayoutParams();
		lp.copyFrom(getWindow().getAttributes());
		lp.width = WindowManager.LayoutParams.FILL_PARENT;
		lp.height = WindowManager.LayoutParams.FILL_PARENT;
		getWindow().setAttributes(lp);

	}

	private int getper(int i, int percent) {

		return i * (percent / 100);
	}

	/**
	 * Builds the view tree in code. The image is centred, and the close button aligns its top and
	 * right edges to the image through its ID.
	 */
	public RelativeLayout setCustomLayout() {
		RelativeLayout rl = new RelativeLayout(c);

		RelativeLayout.LayoutParams parentParam = new RelativeLayout.LayoutParams(
				RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT);
		rl.setLayoutParams(parentParam);

		ImageView adsimage = new ImageView(c);
		adsimage.setId(ADIMAGEID);
		RelativeLayout.LayoutParams adsImageParam = new RelativeLayout.LayoutParams(
				RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
		// -1 is RelativeLayout.TRUE, which switches the centring rule on.
		adsImageParam.addRule(RelativeLayout.CENTER_IN_PARENT, -1);
		rl.addView(adsimage, adsImageParam);

		btnCloseDialog = new ImageView(c);
		btnCloseDialog.setId(CLOSEDIALOGID);
		RelativeLayout.LayoutParams closeImageParam = new RelativeLayout.LayoutParams(
				RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
		closeImageParam.addRule(RelativeLayout.ALIGN_TOP, ADIMAGEID);
		closeImageParam.addRule(RelativeLayout.ALIGN_RIGHT, ADIMAGEID);
		rl.addView(btnCloseDialog, closeImageParam);

		return rl;
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case ADIMAGEID:
			// Store listing URL for the promoted package. The referrer source is the host app's
			// package name followed by the stored referral name.
			String myad = "https://play.google.com/store/apps/details?id="
					+ PrefUtils.getAdsPackageName()
					+ "&referrer=utm_source%3D"
					+ c.getApplication().getPackageName()
					+ PrefUtils.getAdsReferralName();

			openUrl(myad);
			Log.i("DATA", "url" + myad);
			SdkInitializer.googleAnalyticsTracking(c, "crossPromoTracking", "crossAdBehavior", "CrosspromoAdClicked");
			FlurryAgent.logEvent("CrosspromoAdClicked");
			startanimation(adimage, 2);
			break;

		case CLOSEDIALOGID:

			SdkInitializer.googleAnalyticsTracking(c, "crossPromoTracking", "crossAdBehavior", "adClosedByCross");
			FlurryAgent.logEvent("adClosedByCross");
			startanimation(adimage, 2);
			break;
		}

	}

	private void openUrl(String string) {
		Intent browserIntent = new Intent(Intent.ACTION_VIEW, Uri.parse(string));
		// Started from the host activity rather than the dialog. It throws
		// ActivityNotFoundException if nothing can handle the link.
		c.startActivity(browserIntent);

	}

	/**
	 * 
	 * @param mTarget
	 * @param num
	 *            case 1: zoom the ad in and show the close button;
	 *            case 2: bounce the ad out and close the dialog
	 */

	private void startanimation(View mTarget, int num) {

		switch (num) {
		case 1:
			ZoomInAnimator zoomInAnimator = new ZoomInAnimator();
			mTarget.setTag(newwidth);
			zoomInAnimator.prepare(mTarget);

			zoomInAnimator.start();
			// Added after start(), unlike case 2, so only the end callback is relied on here.
			zoomInAnimator.addAnimatorListener(new Animator.AnimatorListener() {

				@Override
				public void onAnimationStart(Animator animation) {

				}

				@Override
				public void onAnimationRepeat(Animator animation) {

				}

				@Override
				public void onAnimationEnd(Animator animation) {
					// The close button has no image, and so shows nothing, until the zoom
					// finishes.
					btnCloseDialog.setImageBitmap(getBitmapFromAsset("redcross.png"));

				}

				@Override
				public void onAnimationCancel(Animator animation) {

				}
			});
			break;

		case 2:
			BounceInRightAnimator bounceInRightAnimator = new BounceInRightAnimator();
			mTarget.setTag(newwidth);
			bounceInRightAnimator.prepare(mTarget);

			bounceInRightAnimator.addAnimatorListener(new Animator.AnimatorListener() {

				@Override
				public void onAnimationStart(Animator animation) {
					// Hides the close button as soon as the image starts to leave.
					btnCloseDialog.setVisibility(View.GONE);

				}

				@Override
				public void onAnimationRepeat(Animator animation) {

				}

				@Override
				public void onAnimationEnd(Animator animation) {
					// cancel() dismisses the dialog and fires any cancel listener. Because it runs
					// here, the dialog closes only after the exit animation ends.
					cancel();

				}

				@Override
				public void onAnimationCancel(Animator animation) {

				}
			});
			// Started after the listener is added, since the start is reported inside start().
			bounceInRightAnimator.start();
			break;

		}
	}

}
