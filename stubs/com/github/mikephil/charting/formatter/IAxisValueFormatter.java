/*
 * Stand-in for MPAndroidChart's IAxisValueFormatter (no registry serves the library; it is a
 * renderer).
 */
package com.github.mikephil.charting.formatter;

import com.github.mikephil.charting.components.AxisBase;

/**
 * Turns an axis value into its label.
 */
public interface IAxisValueFormatter {

    /**
     * @param value the value to be formatted
     * @param axis  the axis the value belongs to
     */
    String getFormattedValue(float value, AxisBase axis);
}
