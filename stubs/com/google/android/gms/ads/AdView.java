/*
 * Stand-in for AdMob's AdView, an ad service that is not rebuilt here. It is a plain View that
 * shows nothing and takes no room unless its layout gives it a fixed size; it keeps the request and
 * listener it is given and loads nothing.
 */
package com.google.android.gms.ads;

import android.content.Context;
import android.util.AttributeSet;
import android.util.Log;
import android.view.View;

public class AdView extends View {

    private static final String TAG = "AdView";

    private AdRequest adRequest;
    private AdListener adListener;

    public AdView(Context context) {
        super(context);
    }

    public AdView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public AdView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Measures to zero, so only an exact spec gives it room (an at-most or unspecified spec
        // yields 0); the SDK's AdView sizes itself to its ad.
        setMeasuredDimension(resolveSize(0, widthMeasureSpec), resolveSize(0, heightMeasureSpec));
    }

    /**
     * Keeps the request; no ad is loaded or shown.
     */
    public void loadAd(AdRequest adRequest) {
        this.adRequest = adRequest;
        Log.i(TAG, "Ads not served here; " + adRequest);
    }

    public void setAdListener(AdListener adListener) {
        this.adListener = adListener;
    }

    public void pause() {
    }

    /**
     * Drops the request and listener.
     */
    public void destroy() {
        adRequest = null;
        adListener = null;
    }
}
