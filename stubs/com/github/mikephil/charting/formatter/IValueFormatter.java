/*
 * Stand-in for MPAndroidChart's IValueFormatter (no registry serves the library; it is a
 * renderer).
 */
package com.github.mikephil.charting.formatter;

import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.utils.ViewPortHandler;

/**
 * Turns a data value into the label drawn next to it.
 */
public interface IValueFormatter {

    /**
     * @param value           the value to be formatted
     * @param entry           the entry the value belongs to
     * @param dataSetIndex    the index of the data set the entry is in
     * @param viewPortHandler the chart's view port (nothing is drawn here)
     */
    String getFormattedValue(float value, Entry entry, int dataSetIndex, ViewPortHandler viewPortHandler);
}
