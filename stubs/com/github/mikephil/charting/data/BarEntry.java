/*
 * Stand-in for MPAndroidChart's BarEntry (no registry serves the library; it is a renderer). It
 * keeps what it is handed.
 */
package com.github.mikephil.charting.data;

/**
 * One bar: an x position and a y value.
 */
public class BarEntry extends Entry {

    public BarEntry(float x, float y) {
        super(x, y);
    }
}
