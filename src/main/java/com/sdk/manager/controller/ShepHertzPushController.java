/*
 * Registers the device for push notifications through App42's GCM helper. If Play Services is
 * available, it asks for a registration id. When one arrives it is stored and registered with
 * App42 for the logged-in user, and App42's success callback records that.
 */
package com.sdk.manager.controller;

import android.app.Activity;
import android.util.Log;

import com.sdk.manager.push.App42GCMController;
import com.shephertz.app42.paas.sdk.android.App42API;

public class ShepHertzPushController implements App42GCMController.App42GCMListener {
	private final Activity activityContext;

	public ShepHertzPushController(Activity activityContext) {
		this.activityContext = activityContext;
	}

	public void initShepHertzPush() {
		if (App42GCMController.isPlayServiceAvailable(activityContext)) {
			App42GCMController.getRegistrationId(activityContext, "YOUR_GCM_SENDER_ID", this);
		} else {
			Log.i("App42PushNotification", "No valid Google Play Services APK found.");
		}
	}

	@Override
	public void onError(String errorMsg) {
	}

	@Override
	public void onGCMRegistrationId(String gcmRegId) {
		// The id is stored every time, but registration with App42 is skipped once onRegisterApp42
		// has recorded success.
		App42GCMController.storeRegistrationId(activityContext, gcmRegId);
		if (!App42GCMController.isApp42Registerd(activityContext)) {
			App42GCMController.registerOnApp42(App42API.getLoggedInUser(), gcmRegId, this);
		}
	}

	@Override
	public void onApp42Response(String response) {

	}

	@Override
	public void onRegisterApp42(String response) {
		App42GCMController.storeApp42Success(activityContext);
	}
}
