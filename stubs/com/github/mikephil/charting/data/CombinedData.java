/*
 * Stand-in for MPAndroidChart's CombinedData (no registry serves the library; it is a renderer).
 * It keeps what it is handed.
 */
package com.github.mikephil.charting.data;

import java.util.ArrayList;
import java.util.List;

/**
 * Bar and line data drawn together. The data sets it reports are those of its parts.
 */
public class CombinedData extends ChartData<DataSet<? extends Entry>> {

    private LineData mLineData;

    private BarData mBarData;

    public CombinedData() {
        super();
    }

    public void setData(LineData data) {
        mLineData = data;
        notifyDataChanged();
    }

    public void setData(BarData data) {
        mBarData = data;
        notifyDataChanged();
    }

    public LineData getLineData() {
        return mLineData;
    }

    public BarData getBarData() {
        return mBarData;
    }

    /**
     * The parts that were set, in the library's order (line before bar).
     */
    public List<ChartData<?>> getAllData() {
        List<ChartData<?>> data = new ArrayList<ChartData<?>>();
        if (mLineData != null)
            data.add(mLineData);
        if (mBarData != null)
            data.add(mBarData);
        return data;
    }

    /**
     * Collects the data sets of every part again.
     */
    public void notifyDataChanged() {
        // Only rebuilds the list of sets; the library also has each part recompute its bounds
        // here.
        mDataSets.clear();
        for (ChartData<?> data : getAllData()) {
            mDataSets.addAll(data.getDataSets());
        }
    }
}
