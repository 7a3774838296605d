/*
 * Stand-in for MPAndroidChart's Utils (no registry serves the library; it is a renderer).
 */
package com.github.mikephil.charting.utils;

import android.os.Build;

/**
 * Helpers of the library.
 */
public abstract class Utils {

    /**
     * The running platform's SDK level.
     */
    public static int getSDKInt() {
        return Build.VERSION.SDK_INT;
    }
}
