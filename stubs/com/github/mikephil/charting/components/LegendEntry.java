/*
 * Stand-in for MPAndroidChart's LegendEntry (no registry serves the library; it is a renderer). It
 * keeps what it is handed.
 */
package com.github.mikephil.charting.components;

import android.graphics.DashPathEffect;

import com.github.mikephil.charting.utils.ColorTemplate;

/**
 * One legend item: label, form and colour.
 */
public class LegendEntry {

    public LegendEntry() {
    }

    public LegendEntry(String label, int formColor) {
        this.label = label;
        this.formColor = formColor;
    }

    public String label;

    public Legend.LegendForm form = Legend.LegendForm.DEFAULT;

    public float formSize = Float.NaN;

    public float formLineWidth = Float.NaN;

    public DashPathEffect formLineDashEffect = null;

    public int formColor = ColorTemplate.COLOR_NONE;
}
