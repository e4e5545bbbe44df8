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
		// An intent with no extras logs nothing, and an extra whose value is null is skipped.
		if(intent.getExtras() == null)
			return;
		for(String key: intent.getExtras().keySet()){
			if(intent.getExtras().get(key) == null)
				continue;
			Log.d("MATAG", key+"::: "+intent.getExtras().get(key).toString());
			FlurryAgent.logEvent(intent.getExtras().get(key).toString());
		}

	}

}
