/*
 * Stand-in for the Crashlytics crash-reporting kit, whose crash service can't be reached here.
 * Caught exceptions and log lines go to logcat instead.
 */
package com.crashlytics.android;

import android.util.Log;

import io.fabric.sdk.android.Kit;

public class Crashlytics extends Kit {

    private static final String TAG = "Crashlytics";

    /**
     * Logs a caught exception, with its stack trace, to logcat.
     */
    public static void logException(Throwable throwable) {
        // Unlike the real kit, nothing is reported to a crash service; tests count these lines by
        // TAG.
        Log.e(TAG, "Caught exception", throwable);
    }

    /**
     * Logs a line to logcat (the kit's log call, under the short name the code uses).
     */
    public static void L(String message) {
        Log.i(TAG, message);
    }
}
