/*
 * Stand-in for MPAndroidChart's BarLineChartBase (no registry serves the library; it is a
 * renderer). It draws nothing and keeps what it is handed.
 */
package com.github.mikephil.charting.charts;

import android.content.Context;
import android.util.AttributeSet;

import com.github.mikephil.charting.components.YAxis;
import com.github.mikephil.charting.data.ChartData;
import com.github.mikephil.charting.data.DataSet;
import com.github.mikephil.charting.data.Entry;

/**
 * Base of the charts with a left and a right y axis and a grid background.
 */
public abstract class BarLineChartBase<T extends ChartData<? extends DataSet<? extends Entry>>> extends Chart<T> {

    protected YAxis mAxisLeft = new YAxis(YAxis.AxisDependency.LEFT);

    protected YAxis mAxisRight = new YAxis(YAxis.AxisDependency.RIGHT);

    protected boolean mDrawGridBackground = false;

    protected int mGridBackgroundColor = android.graphics.Color.rgb(240, 240, 240);

    public BarLineChartBase(Context context) {
        super(context);
    }

    public BarLineChartBase(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public BarLineChartBase(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    public YAxis getAxisLeft() {
        return mAxisLeft;
    }

    public YAxis getAxisRight() {
        return mAxisRight;
    }

    public void setDrawGridBackground(boolean enabled) {
        mDrawGridBackground = enabled;
    }

    public boolean isDrawGridBackgroundEnabled() {
        return mDrawGridBackground;
    }

    public void setGridBackgroundColor(int color) {
        mGridBackgroundColor = color;
    }

    public int getGridBackgroundColor() {
        return mGridBackgroundColor;
    }
}
