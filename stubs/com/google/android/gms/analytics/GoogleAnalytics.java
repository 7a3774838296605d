/*
 * Stand-in for Google Play services Analytics (GoogleAnalytics), a client of an analytics server
 * that can't be reached here. It hands out trackers that log their hits to logcat.
 */
package com.google.android.gms.analytics;

import android.content.Context;

public class GoogleAnalytics {

    private static GoogleAnalytics instance;

    private GoogleAnalytics() {
    }

    /**
     * The context is ignored here, while the real GoogleAnalytics builds its instance from it.
     */
    public static synchronized GoogleAnalytics getInstance(Context context) {
        if (instance == null) {
            instance = new GoogleAnalytics();
        }
        return instance;
    }

    /**
     * Returns a tracker for the given tracking id.
     */
    public Tracker newTracker(String trackingId) {
        return new Tracker(trackingId);
    }
}
