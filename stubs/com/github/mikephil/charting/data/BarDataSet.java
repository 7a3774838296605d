/*
 * Stand-in for MPAndroidChart's BarDataSet (no registry serves the library; it is a renderer). It
 * keeps what it is handed.
 */
package com.github.mikephil.charting.data;

import java.util.List;

/**
 * A labelled list of bars.
 */
public class BarDataSet extends DataSet<BarEntry> {

    public BarDataSet(List<BarEntry> yVals, String label) {
        // Keeps the inherited highlight colour, while the library's bar sets start with black.
        super(yVals, label);
    }
}
