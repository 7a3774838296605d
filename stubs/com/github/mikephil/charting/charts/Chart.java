/*
 * Stand-in for MPAndroidChart's Chart (no registry serves the library; it is a renderer). It draws
 * nothing and keeps what it is handed, so a test can read back what a chart was given.
 */
package com.github.mikephil.charting.charts;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import com.github.mikephil.charting.components.Description;
import com.github.mikephil.charting.components.Legend;
import com.github.mikephil.charting.components.XAxis;
import com.github.mikephil.charting.data.ChartData;
import com.github.mikephil.charting.data.DataSet;
import com.github.mikephil.charting.data.Entry;

/**
 * Base of the chart views: a plain View that holds the data, x axis, description and legend.
 */
public abstract class Chart<T extends ChartData<? extends DataSet<? extends Entry>>> extends View {

    /**
     * The data last handed to setData, null until then or after setData(null).
     */
    protected T mData = null;

    protected XAxis mXAxis = new XAxis();

    protected Description mDescription = new Description();

    protected Legend mLegend = new Legend();

    public Chart(Context context) {
        super(context);
    }

    public Chart(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public Chart(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    /**
     * Keeps the data; null clears it.
     */
    public void setData(T data) {
        // The library, on non-null data, also sets up a default value formatter and recomputes the
        // chart; this only stores it.
        mData = data;
    }

    public T getData() {
        return mData;
    }

    public XAxis getXAxis() {
        return mXAxis;
    }

    public void setDescription(Description desc) {
        this.mDescription = desc;
    }

    public Description getDescription() {
        return mDescription;
    }

    public Legend getLegend() {
        return mLegend;
    }

    /**
     * Nothing is animated here.
     */
    public void animateXY(int durationMillisX, int durationMillisY) {
    }
}
