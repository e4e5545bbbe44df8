/*
 * Builds and shows, on construction, an untitled, non-cancelable dialog whose look comes entirely
 * from the dialogBg.png asset, with three transparent buttons laid over it. getDialogView creates
 * the layout and buttons, showDialog wires them to this object's onClick, and every button
 * dismisses the dialog; the second one first calls AtEveryFiveActivity.requestAddFree.
 */
package com.belvevik.kill.climb.hill;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.content.Context;
import android.content.res.AssetManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.ColorDrawable;
import android.os.Build;
import android.util.Log;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.RelativeLayout.LayoutParams;

import java.io.IOException;
import java.io.InputStream;

public class AdsFreeDialog implements View.OnClickListener{
	private Context mCtx;
	private Dialog mDialog;
	private Button btnClose;
	private Button btnGoPro;
	private Button btnLoveAds;
	public AdsFreeDialog(Context ctx){
		mCtx = ctx;
		ctx.getSharedPreferences("ads", 0);
		Log.i("TAG", "show ads free dialog");
		// Constructing the object is enough to display it; callers need not call showDialog.
		showDialog();
	}
	
	public void showDialog(){
		mDialog = new Dialog(mCtx);
		mDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
		// A transparent window background lets the asset bitmap's own edges define the visible
		// shape.
		mDialog.getWindow().setBackgroundDrawable(new ColorDrawable(0));
		// Back or an outside tap can't close it, so only the buttons dismiss it.
		mDialog.setCancelable(false);
		// Must run before the listener lines, because getDialogView is what creates the three
		// buttons.
		View mView = getDialogView();
		btnLoveAds.setOnClickListener(this);
		btnGoPro.setOnClickListener(this);
		btnClose.setOnClickListener(this);
		mDialog.setContentView(mView);
		mDialog.show();
		
	}
	@SuppressLint("NewApi")
	private View getDialogView(){
		RelativeLayout rlDialog = new RelativeLayout(mCtx);
		LayoutParams parentParam = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
		rlDialog.setLayoutParams(parentParam);
		// setBackground exists from API 16; older devices fall back to setBackgroundDrawable.
		if(Build.VERSION.SDK_INT>=16) rlDialog.setBackground(getBitmapFromAsset("dialogBg.png"));
		else rlDialog.setBackgroundDrawable(getBitmapFromAsset("dialogBg.png"));
		RelativeLayout rlButtonContainer = new RelativeLayout(mCtx);
		LayoutParams containerParam = new LayoutParams(LayoutParams.FILL_PARENT, LayoutParams.WRAP_CONTENT);
		// Pushes the button row 100dp down so the buttons sit over the lower part of the
		// background image.
		containerParam.topMargin = dpToPx(100);
		int paddingOther= dpToPx(20);
		int paddingLeft = dpToPx(35);
		int paddingRight = dpToPx(60);
		rlButtonContainer.setPadding(paddingLeft, 0, paddingRight, paddingOther);
		rlButtonContainer.setLayoutParams(containerParam);
		
		btnLoveAds = new Button(mCtx);
		btnGoPro = new Button(mCtx);
		btnClose = new Button(mCtx);
		// onClick switches on these ids and the ALIGN_BOTTOM rule below refers to one of them, so
		// they must stay distinct and match the case labels.
		btnLoveAds.setId(0);
		btnGoPro.setId(1);
		btnClose.setId(2);
		btnLoveAds.setBackgroundColor(Color.TRANSPARENT);
		btnGoPro.setBackgroundColor(Color.TRANSPARENT);
		btnClose.setBackgroundColor(Color.TRANSPARENT);
		LayoutParams mParamsClose = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
		mParamsClose.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
		btnClose.setLayoutParams(mParamsClose);
		
		LayoutParams mParamsLoveAds = new LayoutParams(dpToPx(100), dpToPx(80));
		mParamsLoveAds.addRule(RelativeLayout.ALIGN_PARENT_LEFT);
		// Keeps the left button's bottom edge level with the right button's.
		mParamsLoveAds.addRule(RelativeLayout.ALIGN_BOTTOM, btnGoPro.getId());
		LayoutParams mParamsGoPro = new LayoutParams(dpToPx(100), dpToPx(80));
		mParamsGoPro.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
		btnLoveAds.setLayoutParams(mParamsLoveAds);
		btnGoPro.setLayoutParams(mParamsGoPro);
		rlButtonContainer.addView(btnLoveAds);
		rlButtonContainer.addView(btnGoPro);
		rlDialog.addView(rlButtonContainer);
		rlDialog.addView(btnClose);
		return rlDialog;
	}
	private int dpToPx(int sizeInDp){
		final float scale = mCtx.getResources().getDisplayMetrics().density;
		// Rounds to nearest: at density 1.5, 35dp gives 52.5 + 0.5 = 53.0, so 53px; at density 2.0
		// it gives 70.5, truncated to 70.
		return (int) (sizeInDp*scale + 0.5f);
	}
	private BitmapDrawable getBitmapFromAsset(String strName){
		AssetManager assetManager = mCtx.getAssets();
		InputStream istr = null;
		try {
			// If opening fails the stream stays null, and the close below is guarded for that
			// case.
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
		return new BitmapDrawable(mCtx.getResources(), bitmap);
	}
	@Override
	public void onClick(View v) {
		switch(v.getId()){
		case 0: // btnLoveAds
			mDialog.dismiss();
			break;
		case 1: // btnGoPro
			AtEveryFiveActivity.requestAddFree();
			mDialog.dismiss();
			break;
		case 2: // btnClose
			mDialog.dismiss();
			break;
		default:
			break;
		}
		
	}
}
