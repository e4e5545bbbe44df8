/*
 * Keeps one Google Analytics tracker per process. The first getInstance call fixes the
 * Application, and the first getDefaultTracker call builds the tracker with advertising-ID
 * collection and automatic activity tracking.
 */
package com.sdk.manager.controller;

import android.app.Application;

import com.google.android.gms.analytics.GoogleAnalytics;
import com.google.android.gms.analytics.Tracker;

public class GoogleAnalyticsController
{
    private static GoogleAnalyticsController googleAnalyticsController;
    private Application applicationContext;
    private Tracker mTracker;

    private GoogleAnalyticsController(Application application)
    {
        applicationContext = application;
    }

    public static GoogleAnalyticsController getInstance(Application application)
    {
        if(googleAnalyticsController == null)
            googleAnalyticsController = new GoogleAnalyticsController(application);
        return googleAnalyticsController;
    }

    /**
     * Synchronized, so two threads making the first call build only one tracker; later calls
     * return the cached one.
     */
    public synchronized Tracker getDefaultTracker()
    {
        if (mTracker == null)
        {
            GoogleAnalytics analytics = GoogleAnalytics.getInstance(applicationContext);
            mTracker = analytics.newTracker("UA-XXXXXXXX-X");
            mTracker.enableAdvertisingIdCollection(true);
            mTracker.enableAutoActivityTracking(true);
        }
        return mTracker;
    }
}
