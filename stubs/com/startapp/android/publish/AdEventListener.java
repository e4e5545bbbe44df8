package com.startapp.android.publish;

/**
 * Stand-in for the StartApp SDK, which no registry serves: hears whether a load succeeded.
 */
public interface AdEventListener {

	void onReceiveAd(Ad ad);

	void onFailedToReceiveAd(Ad ad);
}
