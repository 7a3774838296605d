/*
 * Stand-in for MPAndroidChart's YAxis (no registry serves the library; it is a renderer). It keeps
 * what it is handed.
 */
package com.github.mikephil.charting.components;

/**
 * A left or right y axis: its side and label position on top of the common axis settings.
 */
public class YAxis extends AxisBase {

    /**
     * Where the y axis labels are drawn.
     */
    public enum YAxisLabelPosition {
        OUTSIDE_CHART, INSIDE_CHART
    }

    /**
     * Which y axis a data set is plotted against.
     */
    public enum AxisDependency {
        LEFT, RIGHT
    }

    private YAxisLabelPosition mPosition = YAxisLabelPosition.OUTSIDE_CHART;

    private AxisDependency mAxisDependency;

    public YAxis() {
        this.mAxisDependency = AxisDependency.LEFT;
    }

    public YAxis(AxisDependency position) {
        this.mAxisDependency = position;
    }

    public AxisDependency getAxisDependency() {
        return mAxisDependency;
    }

    public YAxisLabelPosition getLabelPosition() {
        return mPosition;
    }

    public void setPosition(YAxisLabelPosition pos) {
        mPosition = pos;
    }
}
