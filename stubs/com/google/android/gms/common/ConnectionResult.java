package com.google.android.gms.common;

/**
 * Stand-in for the Play-services ConnectionResult, which no registry serves: holds the SUCCESS code.
 */
public class ConnectionResult {
	public static final int SUCCESS = 0;
}
