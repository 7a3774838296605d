/*
 * Stand-in for MPAndroidChart's LineData (no registry serves the library; it is a renderer). It
 * keeps what it is handed.
 */
package com.github.mikephil.charting.data;

import java.util.List;

/**
 * The line data sets of a chart.
 */
public class LineData extends ChartData<LineDataSet> {

    public LineData() {
        super();
    }

    public LineData(LineDataSet... dataSets) {
        super(dataSets);
    }

    public LineData(List<LineDataSet> dataSets) {
        super(dataSets);
    }
}
