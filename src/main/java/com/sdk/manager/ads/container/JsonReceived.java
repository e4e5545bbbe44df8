/*
 * Callback interface delivering a received JSON response as a raw string.
 */
package com.sdk.manager.ads.container;

public interface JsonReceived {
	
	void onJsonRecieved(String output);

}
