package com.sdk.manager.controller;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.util.Log;

import com.flurry.android.FlurryAgent;

/**
 * Logs each extra of the received broadcast and sends its value to Flurry as an event name.
 */
public class MyCampaignReceiver extends BroadcastReceiver {

	@Override
	public void onReceive(Context context, Intent intent) {

		Log.d("MATAG", "Inside on receive of my camapign receiver");
		Log.d("MATAG", "Intent action::"+intent.getAction());
		// Throws if the intent has no extras, or if any extra value is null.
		for(String key: intent.getExtras().keySet()){
			Log.d("MATAG", key+"::: "+intent.getExtras().get(key).toString());
			FlurryAgent.logEvent(intent.getExtras().get(key).toString()+"");
		}

	}

}
