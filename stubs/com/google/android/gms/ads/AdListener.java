/*
 * Stand-in for AdMob's AdListener, an ad service that is not rebuilt here. The stand-in AdView
 * loads no ads, so it never calls the listener.
 */
package com.google.android.gms.ads;

public abstract class AdListener {

    /**
     * Called when an ad fails to load.
     */
    public void onAdFailedToLoad(int errorCode) {
    }
}
