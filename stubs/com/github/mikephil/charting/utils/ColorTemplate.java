/*
 * Stand-in for MPAndroidChart's ColorTemplate (no registry serves the library; it is a renderer).
 */
package com.github.mikephil.charting.utils;

import android.graphics.Color;

/**
 * Colour constants of the library.
 */
public class ColorTemplate {

    /**
     * Marks a colour that was not set.
     */
    public static final int COLOR_NONE = 0x00112233;

    /**
     * The library's "holo blue", rgb(51, 181, 229).
     */
    public static int getHoloBlue() {
        return Color.rgb(51, 181, 229);
    }
}
