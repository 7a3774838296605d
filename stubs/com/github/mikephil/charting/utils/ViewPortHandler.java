/*
 * Stand-in for MPAndroidChart's ViewPortHandler (no registry serves the library; it is a
 * renderer). Nothing is drawn here, so it holds no bounds.
 */
package com.github.mikephil.charting.utils;

/**
 * The drawing area of a chart, handed to value formatters.
 */
public class ViewPortHandler {
}
