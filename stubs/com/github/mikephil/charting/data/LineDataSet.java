/*
 * Stand-in for MPAndroidChart's LineDataSet and the line/radar data set classes above it (no
 * registry serves the library; it is a renderer). It keeps what it is handed.
 */
package com.github.mikephil.charting.data;

import android.graphics.Color;
import android.graphics.drawable.Drawable;

import java.util.ArrayList;
import java.util.List;

/**
 * A labelled list of line points with the line, circle and fill settings.
 */
public class LineDataSet extends DataSet<Entry> {

    private float mLineWidth = 2.5f;

    private boolean mDrawCircles = true;

    private boolean mDrawCircleHole = true;

    private List<Integer> mCircleColors = null;

    private float mCircleRadius = 8f;

    private int mFillColor = Color.rgb(140, 234, 255);

    private Drawable mFillDrawable;

    private int mFillAlpha = 85;

    private boolean mDrawFilled = false;

    public LineDataSet(List<Entry> yVals, String label) {
        super(yVals, label);
        mCircleColors = new ArrayList<Integer>();
        mCircleColors.add(Color.rgb(140, 234, 255));
    }

    /**
     * Keeps the width as given (the library clamps it to 0.2..10 and converts to pixels).
     */
    public void setLineWidth(float width) {
        mLineWidth = width;
    }

    public float getLineWidth() {
        return mLineWidth;
    }

    public void setDrawCircles(boolean enabled) {
        this.mDrawCircles = enabled;
    }

    public boolean isDrawCirclesEnabled() {
        return mDrawCircles;
    }

    public void setDrawCircleHole(boolean enabled) {
        mDrawCircleHole = enabled;
    }

    public boolean isDrawCircleHoleEnabled() {
        return mDrawCircleHole;
    }

    /**
     * Replaces all circle colours with this one.
     */
    public void setCircleColor(int color) {
        mCircleColors.clear();
        mCircleColors.add(color);
    }

    public int getCircleColor(int index) {
        return mCircleColors.get(index);
    }

    /**
     * Keeps the radius as given (the library converts it to pixels).
     */
    public void setCircleRadius(float radius) {
        // Radii below 1 are kept too, while the library logs an error for them and keeps the old
        // radius.
        mCircleRadius = radius;
    }

    public float getCircleRadius() {
        return mCircleRadius;
    }

    /**
     * Also drops a fill drawable, as in the library.
     */
    public void setFillColor(int color) {
        mFillColor = color;
        mFillDrawable = null;
    }

    public int getFillColor() {
        return mFillColor;
    }

    public void setFillDrawable(Drawable drawable) {
        this.mFillDrawable = drawable;
    }

    public Drawable getFillDrawable() {
        return mFillDrawable;
    }

    public void setFillAlpha(int alpha) {
        mFillAlpha = alpha;
    }

    public int getFillAlpha() {
        return mFillAlpha;
    }

    public void setDrawFilled(boolean filled) {
        mDrawFilled = filled;
    }

    public boolean isDrawFilledEnabled() {
        return mDrawFilled;
    }
}
