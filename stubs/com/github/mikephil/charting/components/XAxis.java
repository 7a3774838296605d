/*
 * Stand-in for MPAndroidChart's XAxis (no registry serves the library; it is a renderer). It keeps
 * what it is handed.
 */
package com.github.mikephil.charting.components;

/**
 * The x axis: label position and rotation on top of the common axis settings.
 */
public class XAxis extends AxisBase {

    /**
     * Where the x axis labels are drawn.
     */
    public enum XAxisPosition {
        TOP, BOTTOM, BOTH_SIDED, TOP_INSIDE, BOTTOM_INSIDE
    }

    protected float mLabelRotationAngle = 0f;

    private XAxisPosition mPosition = XAxisPosition.TOP;

    public XAxisPosition getPosition() {
        return mPosition;
    }

    public void setPosition(XAxisPosition pos) {
        mPosition = pos;
    }

    public float getLabelRotationAngle() {
        return mLabelRotationAngle;
    }

    public void setLabelRotationAngle(float angle) {
        mLabelRotationAngle = angle;
    }
}
