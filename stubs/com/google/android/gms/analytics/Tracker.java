/*
 * Stand-in for Google Play services Analytics' Tracker. It keeps the screen name and switches it is
 * given and logs each hit to logcat instead of sending it.
 */
package com.google.android.gms.analytics;

import android.util.Log;

import java.util.Map;

public class Tracker {

    private static final String TAG = "Tracker";

    private final String trackingId;
    private String screenName;
    /**
     * The tracker's three enable switches, kept under the short names the code calls them by.
     */
    private boolean bn;
    private boolean bo;
    private boolean bp;

    Tracker(String trackingId) {
        this.trackingId = trackingId;
    }

    /**
     * Sets the screen name that later hits belong to.
     */
    public void be(String screenName) {
        this.screenName = screenName;
    }

    public void bn(boolean enabled) {
        bn = enabled;
    }

    public void bo(boolean enabled) {
        bo = enabled;
    }

    public void bp(boolean enabled) {
        bp = enabled;
    }

    /**
     * Logs a hit built by one of the HitBuilders, with the current screen name.
     */
    public void send(Map<String, String> hit) {
        // Logs the hit instead of sending it. The three switches change nothing here, and the
        // screen name is never added to the map.
        Log.d(TAG, trackingId + " screen=" + screenName + " hit=" + hit);
    }
}
