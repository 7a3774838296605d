/*
 * Stand-in for MPAndroidChart's Legend (no registry serves the library; it is a renderer). It
 * keeps what it is handed.
 */
package com.github.mikephil.charting.components;

import java.util.List;

/**
 * The chart legend: form, extra entries and whether it is custom.
 */
public class Legend extends ComponentBase {

    /**
     * The shape drawn next to each legend label.
     */
    public enum LegendForm {
        NONE, EMPTY, DEFAULT, SQUARE, CIRCLE, LINE
    }

    private LegendEntry[] mExtraEntries;

    private boolean mIsLegendCustom = false;

    private LegendForm mShape = LegendForm.SQUARE;

    public LegendEntry[] getExtraEntries() {
        return mExtraEntries;
    }

    /**
     * Entries appended after the ones computed from the data sets.
     */
    public void setExtra(List<LegendEntry> entries) {
        mExtraEntries = entries.toArray(new LegendEntry[entries.size()]);
    }

    /**
     * Turns custom labels off, so the legend is computed from the data sets again.
     */
    public void resetCustom() {
        mIsLegendCustom = false;
    }

    public boolean isLegendCustom() {
        return mIsLegendCustom;
    }

    public LegendForm getForm() {
        return mShape;
    }

    public void setForm(LegendForm shape) {
        mShape = shape;
    }
}
