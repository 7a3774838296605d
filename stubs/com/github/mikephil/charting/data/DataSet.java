/*
 * Stand-in for MPAndroidChart's DataSet and the base data set classes above it (no registry serves
 * the library; it is a renderer). It keeps what it is handed.
 */
package com.github.mikephil.charting.data;

import android.graphics.Color;

import com.github.mikephil.charting.components.YAxis;
import com.github.mikephil.charting.formatter.IValueFormatter;

import java.util.ArrayList;
import java.util.List;

/**
 * A labelled list of entries with the colours and value-label settings shared by every kind of
 * data set.
 */
public abstract class DataSet<T extends Entry> {

    protected List<T> mValues = null;

    private String mLabel = "DataSet";

    protected List<Integer> mColors = null;

    protected YAxis.AxisDependency mAxisDependency = YAxis.AxisDependency.LEFT;

    protected IValueFormatter mValueFormatter;

    protected int mValueColor = Color.BLACK;

    protected float mValueTextSize = 17f;

    protected boolean mDrawValues = true;

    protected float mFormSize = Float.NaN;

    protected float mFormLineWidth = Float.NaN;

    protected int mHighLightColor = Color.rgb(255, 187, 115);

    /**
     * A null list is replaced by an empty one, as in the library.
     */
    public DataSet(List<T> values, String label) {
        this.mLabel = label;
        this.mValues = values;
        if (mValues == null)
            mValues = new ArrayList<T>();
        mColors = new ArrayList<Integer>();
        mColors.add(Color.rgb(140, 234, 255));
    }

    public int getEntryCount() {
        return mValues.size();
    }

    public List<T> getValues() {
        return mValues;
    }

    public T getEntryForIndex(int index) {
        return mValues.get(index);
    }

    public String getLabel() {
        return mLabel;
    }

    public void setLabel(String label) {
        mLabel = label;
    }

    public List<Integer> getColors() {
        return mColors;
    }

    public int getColor() {
        return mColors.get(0);
    }

    /**
     * Replaces all colours with this one.
     */
    public void setColor(int color) {
        mColors.clear();
        mColors.add(color);
    }

    public void setColors(int... colors) {
        mColors = new ArrayList<Integer>();
        for (int color : colors)
            mColors.add(color);
    }

    public YAxis.AxisDependency getAxisDependency() {
        return mAxisDependency;
    }

    public void setAxisDependency(YAxis.AxisDependency dependency) {
        mAxisDependency = dependency;
    }

    public void setValueFormatter(IValueFormatter f) {
        if (f == null)
            return;
        mValueFormatter = f;
    }

    public IValueFormatter getValueFormatter() {
        // Null until a formatter is set; the library gives its default formatter instead.
        return mValueFormatter;
    }

    public void setValueTextColor(int color) {
        mValueColor = color;
    }

    public int getValueTextColor() {
        return mValueColor;
    }

    /**
     * Keeps the size as given (the library converts it to pixels).
     */
    public void setValueTextSize(float size) {
        mValueTextSize = size;
    }

    public float getValueTextSize() {
        return mValueTextSize;
    }

    public void setDrawValues(boolean enabled) {
        this.mDrawValues = enabled;
    }

    public boolean isDrawValuesEnabled() {
        return mDrawValues;
    }

    public void setFormSize(float formSize) {
        mFormSize = formSize;
    }

    public float getFormSize() {
        return mFormSize;
    }

    public void setFormLineWidth(float formLineWidth) {
        mFormLineWidth = formLineWidth;
    }

    public float getFormLineWidth() {
        return mFormLineWidth;
    }

    public void setHighLightColor(int color) {
        mHighLightColor = color;
    }

    public int getHighLightColor() {
        return mHighLightColor;
    }
}
