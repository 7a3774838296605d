/*
 * Stand-in for the Google consent SDK's ConsentInformation, a client of a consent server that
 * can't be reached here. An info update therefore reports failure, on the main looper, unless a
 * test has set the answer with setUpdateAnswerForTest. Whether the request comes from the EEA or
 * an unknown location is kept in the app's shared preferences from the last successful update;
 * before any, the location is unknown, so it is true.
 */
package com.google.ads.consent;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Handler;
import android.os.Looper;

public class ConsentInformation {

    private static final String PREFS_NAME = "consent_information";
    private static final String KEY_IN_EEA_OR_UNKNOWN = "request_location_in_eea_or_unknown";

    private static ConsentStatus updateStatusForTest;
    private static boolean inEeaOrUnknownForTest;

    private final Context context;

    private ConsentInformation(Context context) {
        this.context = context;
    }

    public static ConsentInformation getInstance(Context context) {
        // Gives a new object on every call, where the SDK keeps one instance; all state here is
        // static or in shared preferences, so the objects behave alike.
        return new ConsentInformation(context.getApplicationContext());
    }

    /**
     * Used only by tests: later info updates succeed with this status and location answer. A null
     * status makes them fail again, as they do when nothing is set.
     */
    public static synchronized void setUpdateAnswerForTest(ConsentStatus status, boolean inEeaOrUnknown) {
        updateStatusForTest = status;
        inEeaOrUnknownForTest = inEeaOrUnknown;
    }

    /**
     * Asks for the consent status of the given publishers. The listener is called on the main
     * looper: with the failure, or with the answer a test set.
     */
    public void requestConsentInfoUpdate(String[] publisherIds, final ConsentInfoUpdateListener listener) {
        final ConsentStatus status;
        synchronized (ConsentInformation.class) {
            status = updateStatusForTest;
            if (status != null) {
                preferences().edit().putBoolean(KEY_IN_EEA_OR_UNKNOWN, inEeaOrUnknownForTest).commit();
            }
        }
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                if (status != null) {
                    listener.onConsentInfoUpdated(status);
                } else {
                    listener.onFailedToUpdateConsentInfo("Consent server can't be reached");
                }
            }
        });
    }

    /**
     * Whether the request comes from the EEA or an unknown location, as of the last successful
     * update; true before any.
     */
    public boolean isRequestLocationInEeaOrUnknown() {
        return preferences().getBoolean(KEY_IN_EEA_OR_UNKNOWN, true);
    }

    private SharedPreferences preferences() {
        return context.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE);
    }
}
