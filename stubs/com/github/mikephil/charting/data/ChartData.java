/*
 * Stand-in for MPAndroidChart's ChartData (no registry serves the library; it is a renderer). It
 * keeps what it is handed.
 */
package com.github.mikephil.charting.data;

import com.github.mikephil.charting.formatter.IValueFormatter;

import java.util.ArrayList;
import java.util.List;

/**
 * The data sets of a chart. Value settings are passed on to the data sets held at the time of the
 * call, as in the library.
 */
public abstract class ChartData<T extends DataSet<? extends Entry>> {

    protected List<T> mDataSets;

    public ChartData() {
        mDataSets = new ArrayList<T>();
    }

    @SafeVarargs
    public ChartData(T... dataSets) {
        mDataSets = new ArrayList<T>();
        for (T set : dataSets)
            mDataSets.add(set);
    }

    public ChartData(List<T> sets) {
        this.mDataSets = sets;
    }

    public int getDataSetCount() {
        if (mDataSets == null)
            return 0;
        return mDataSets.size();
    }

    public List<T> getDataSets() {
        return mDataSets;
    }

    public T getDataSetByIndex(int index) {
        if (mDataSets == null || index < 0 || index >= mDataSets.size())
            return null;
        return mDataSets.get(index);
    }

    /**
     * A null set is ignored.
     */
    public void addDataSet(T d) {
        if (d == null)
            return;
        mDataSets.add(d);
    }

    /**
     * The total count of entries over all data sets.
     */
    public int getEntryCount() {
        int count = 0;
        for (T set : mDataSets) {
            count += set.getEntryCount();
        }
        return count;
    }

    /**
     * The largest x over all entries, -Float.MAX_VALUE when there are none.
     */
    public float getXMax() {
        // Scans every entry on each call, so entries added to a set later count at once; the
        // library returns bounds it cached at its last notifyDataChanged or addDataSet.
        float max = -Float.MAX_VALUE;
        for (T set : mDataSets) {
            for (Entry e : set.getValues()) {
                if (e.getX() > max)
                    max = e.getX();
            }
        }
        return max;
    }

    /**
     * The smallest x over all entries, Float.MAX_VALUE when there are none.
     */
    public float getXMin() {
        float min = Float.MAX_VALUE;
        for (T set : mDataSets) {
            for (Entry e : set.getValues()) {
                if (e.getX() < min)
                    min = e.getX();
            }
        }
        return min;
    }

    public void setValueFormatter(IValueFormatter f) {
        if (f == null)
            return;
        for (T set : mDataSets) {
            set.setValueFormatter(f);
        }
    }

    public void setValueTextColor(int color) {
        for (T set : mDataSets) {
            set.setValueTextColor(color);
        }
    }

    public void setValueTextSize(float size) {
        for (T set : mDataSets) {
            set.setValueTextSize(size);
        }
    }
}
