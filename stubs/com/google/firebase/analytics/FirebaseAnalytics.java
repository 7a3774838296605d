/*
 * Stand-in for Firebase Analytics, a client of an analytics server that can't be reached here.
 * Events are logged to logcat.
 */
package com.google.firebase.analytics;

import android.content.Context;
import android.os.Bundle;
import android.util.Log;

public final class FirebaseAnalytics {

    private static final String TAG = "FirebaseAnalytics";

    private static FirebaseAnalytics instance;

    private FirebaseAnalytics() {
    }

    public static synchronized FirebaseAnalytics getInstance(Context context) {
        if (instance == null) {
            instance = new FirebaseAnalytics();
        }
        return instance;
    }

    /**
     * Logs the event and its parameters.
     */
    public void logEvent(String name, Bundle params) {
        // Logged only; the real logEvent queues the event for upload.
        Log.d(TAG, "logEvent " + name + " " + params);
    }
}
