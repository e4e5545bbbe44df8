/*
 * Callback interface reporting, as one flag, whether an image was received.
 */
package com.sdk.manager.ads.container;

public interface ImageRecievedListener {
	
	void imageRecieved(boolean recieved);

}
