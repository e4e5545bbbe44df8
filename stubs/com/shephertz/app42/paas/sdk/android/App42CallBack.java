package com.shephertz.app42.paas.sdk.android;

/**
 * Stand-in for the App42 callback, which no registry serves: told of a request's response or
 * failure.
 */
public interface App42CallBack {
	void onSuccess(Object response);

	void onException(Exception ex);
}
