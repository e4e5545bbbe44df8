/*
 * Static helpers for push registration that share one private preferences file. getRegistrationId
 * returns a stored GCM id or obtains a new one in a background task, and registerOnApp42 sends an
 * id to App42's push service. Results and errors arrive only through App42GCMListener. Neither
 * call stores anything itself: callers must call storeRegistrationId and storeApp42Success after
 * the matching callbacks, or each later getRegistrationId registers again.
 */
package com.sdk.manager.push;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.AsyncTask;

import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.GooglePlayServicesUtil;
import com.google.android.gms.gcm.GoogleCloudMessaging;
import com.shephertz.app42.paas.sdk.android.App42API;
import com.shephertz.app42.paas.sdk.android.App42CallBack;

import java.io.IOException;

/**
 * Gets the GCM registration id and registers it with App42 for push; the id and the "registered
 * on App42" flag are kept in preferences.
 */
public class App42GCMController {

	private static final String PREFS = "App42GCM";

	public interface App42GCMListener {
		void onError(String errorMsg);
		void onGCMRegistrationId(String gcmRegId);
		void onApp42Response(String response);
		void onRegisterApp42(String response);
	}

	public static boolean isPlayServiceAvailable(Context context) {
		// Only SUCCESS counts; any other status returns false.
		return GooglePlayServicesUtil.isGooglePlayServicesAvailable(context) == ConnectionResult.SUCCESS;
	}

	/**
	 * Hands the stored id to the listener, else registers off the UI thread and hands on the new
	 * one.
	 */
	public static void getRegistrationId(final Context context, final String senderId,
			final App42GCMListener listener) {
		// A stored id skips registration, and the listener is called at once on the caller's
		// thread.
		String regId = getPrefs(context).getString("gcm_reg_id", null);
		if (regId != null) {
			listener.onGCMRegistrationId(regId);
			return;
		}
		new AsyncTask<Void, Void, String>() {
			private String error;

			@Override
			protected String doInBackground(Void... params) {
				try {
					// register blocks on the network, so it runs in doInBackground.
					return GoogleCloudMessaging.getInstance(context).register(senderId);
				} catch (IOException e) {
					// The message is kept for onPostExecute, which runs on the UI thread; a null
					// result marks the failure there.
					error = e.getMessage();
					return null;
				}
			}

			@Override
			protected void onPostExecute(String newRegId) {
				if (newRegId != null) {
					listener.onGCMRegistrationId(newRegId);
				} else {
					listener.onError(error);
				}
			}
		}.execute();
	}

	public static void storeRegistrationId(Context context, String regId) {
		getPrefs(context).edit().putString("gcm_reg_id", regId).commit();
	}

	public static boolean isApp42Registerd(Context context) {
		return getPrefs(context).getBoolean("app42_registered", false);
	}

	public static void storeApp42Success(Context context) {
		getPrefs(context).edit().putBoolean("app42_registered", true).commit();
	}

	public static void registerOnApp42(String userName, String regId, final App42GCMListener listener) {
		App42API.buildPushNotificationService().storeDeviceToken(userName, regId, new App42CallBack() {

			@Override
			public void onSuccess(Object response) {
				// The listener gets only the string form of the response object.
				listener.onRegisterApp42(response.toString());
			}

			@Override
			public void onException(Exception ex) {
				listener.onError(ex.getMessage());
			}
		});
	}

	private static SharedPreferences getPrefs(Context context) {
		// MODE_PRIVATE keeps the file readable by this app only.
		return context.getSharedPreferences(PREFS, Context.MODE_PRIVATE);
	}

}
