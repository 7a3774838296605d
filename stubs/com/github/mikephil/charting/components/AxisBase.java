/*
 * Stand-in for MPAndroidChart's AxisBase (no registry serves the library; it is a renderer). It
 * keeps what it is handed.
 */
package com.github.mikephil.charting.components;

import android.graphics.Color;

import com.github.mikephil.charting.formatter.IAxisValueFormatter;

import java.util.ArrayList;
import java.util.List;

/**
 * Base of the x and y axes: grid and axis line flags, granularity, range, limit lines and the
 * label formatter.
 */
public abstract class AxisBase extends ComponentBase {

    protected IAxisValueFormatter mAxisValueFormatter;

    private int mGridColor = Color.GRAY;

    protected float mGranularity = 1.0f;

    protected boolean mGranularityEnabled = false;

    protected boolean mDrawGridLines = true;

    protected boolean mDrawAxisLine = true;

    protected boolean mCenterAxisLabels = false;

    protected List<LimitLine> mLimitLines = new ArrayList<LimitLine>();

    protected boolean mCustomAxisMin = false;

    protected boolean mCustomAxisMax = false;

    /**
     * Stays 0 unless set, because the stub never works out bounds from chart data as the library
     * does.
     */
    public float mAxisMaximum = 0f;

    public float mAxisMinimum = 0f;

    public void setDrawGridLines(boolean enabled) {
        mDrawGridLines = enabled;
    }

    public boolean isDrawGridLinesEnabled() {
        return mDrawGridLines;
    }

    public void setDrawAxisLine(boolean enabled) {
        mDrawAxisLine = enabled;
    }

    public boolean isDrawAxisLineEnabled() {
        return mDrawAxisLine;
    }

    public void setCenterAxisLabels(boolean enabled) {
        mCenterAxisLabels = enabled;
    }

    public boolean isCenterAxisLabelsEnabled() {
        return mCenterAxisLabels;
    }

    public void setGridColor(int color) {
        mGridColor = color;
    }

    public int getGridColor() {
        return mGridColor;
    }

    public void setGranularityEnabled(boolean enabled) {
        mGranularityEnabled = enabled;
    }

    public boolean isGranularityEnabled() {
        return mGranularityEnabled;
    }

    /**
     * Also turns granularity on, as in the library.
     */
    public void setGranularity(float granularity) {
        mGranularity = granularity;
        mGranularityEnabled = true;
    }

    public float getGranularity() {
        return mGranularity;
    }

    public void addLimitLine(LimitLine l) {
        mLimitLines.add(l);
    }

    public void removeLimitLine(LimitLine l) {
        mLimitLines.remove(l);
    }

    public void removeAllLimitLines() {
        mLimitLines.clear();
    }

    public List<LimitLine> getLimitLines() {
        return mLimitLines;
    }

    public void setValueFormatter(IAxisValueFormatter f) {
        mAxisValueFormatter = f;
    }

    /**
     * The formatter last set, or null if none was (the library would make a default one).
     */
    public IAxisValueFormatter getValueFormatter() {
        return mAxisValueFormatter;
    }

    /**
     * The library also recomputes its axis range from the two bounds here; the stub keeps only the
     * bound and the custom flag.
     */
    public void setAxisMaximum(float max) {
        mCustomAxisMax = true;
        mAxisMaximum = max;
    }

    public float getAxisMaximum() {
        return mAxisMaximum;
    }

    public void setAxisMinimum(float min) {
        mCustomAxisMin = true;
        mAxisMinimum = min;
    }

    public float getAxisMinimum() {
        return mAxisMinimum;
    }

    public boolean isAxisMaxCustom() {
        return mCustomAxisMax;
    }

    public boolean isAxisMinCustom() {
        return mCustomAxisMin;
    }
}
