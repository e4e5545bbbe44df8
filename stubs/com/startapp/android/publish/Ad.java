package com.startapp.android.publish;

/**
 * Stand-in for the StartApp SDK, which no registry serves: the ad handed to an AdEventListener.
 */
public class Ad {
}
