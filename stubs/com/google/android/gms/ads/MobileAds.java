/*
 * Stand-in for AdMob's MobileAds, an ad service that is not rebuilt here. Initializing only logs.
 */
package com.google.android.gms.ads;

import android.content.Context;
import android.util.Log;

public class MobileAds {

    private static final String TAG = "MobileAds";

    private MobileAds() {
    }

    /**
     * Initializes ads for the given app id (under the short name the code calls); only logs.
     */
    public static void s(Context context, String applicationId) {
        Log.i(TAG, "Ads not served here; app id " + applicationId);
    }
}
