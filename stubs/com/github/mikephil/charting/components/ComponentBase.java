/*
 * Stand-in for MPAndroidChart's ComponentBase (no registry serves the library; it is a renderer).
 * It keeps what it is handed.
 */
package com.github.mikephil.charting.components;

import android.graphics.Color;

/**
 * Base of the chart components: enabled flag, text colour and text size.
 */
public abstract class ComponentBase {

    protected boolean mEnabled = true;

    /**
     * The library holds 10 dp converted to pixels; here the raw 10 is kept.
     */
    protected float mTextSize = 10f;

    protected int mTextColor = Color.BLACK;

    public void setEnabled(boolean enabled) {
        mEnabled = enabled;
    }

    public boolean isEnabled() {
        return mEnabled;
    }

    /**
     * Keeps the size as given (the library caps it at 6..24 dp and converts to pixels; nothing is
     * drawn here).
     */
    public void setTextSize(float size) {
        mTextSize = size;
    }

    public float getTextSize() {
        return mTextSize;
    }

    public void setTextColor(int color) {
        mTextColor = color;
    }

    public int getTextColor() {
        return mTextColor;
    }
}
