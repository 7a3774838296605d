/*
 * Stand-in for MPAndroidChart's LimitLine (no registry serves the library; it is a renderer). It
 * keeps what it is handed.
 */
package com.github.mikephil.charting.components;

/**
 * A horizontal or vertical line at a fixed value on an axis, with a label.
 */
public class LimitLine extends ComponentBase {

    /**
     * Where the label of a limit line is drawn.
     */
    public enum LimitLabelPosition {
        LEFT_TOP, LEFT_BOTTOM, RIGHT_TOP, RIGHT_BOTTOM
    }

    private float mLimit = 0f;

    private float mLineWidth = 2f;

    private String mLabel = "";

    private LimitLabelPosition mLabelPosition = LimitLabelPosition.RIGHT_TOP;

    /**
     * Dash lengths and phase from enableDashedLine, null while the line is solid.
     */
    private float[] mDashedLine = null;

    public LimitLine(float limit) {
        mLimit = limit;
    }

    public LimitLine(float limit, String label) {
        mLimit = limit;
        mLabel = label;
    }

    public float getLimit() {
        return mLimit;
    }

    /**
     * Keeps the width as given (the library clamps it to 0.2..12 and converts to pixels).
     */
    public void setLineWidth(float width) {
        mLineWidth = width;
    }

    public float getLineWidth() {
        return mLineWidth;
    }

    public void enableDashedLine(float lineLength, float spaceLength, float phase) {
        // Keeps the two lengths and the phase as a plain array; the library builds a
        // DashPathEffect from them instead, and this stub builds none.
        mDashedLine = new float[]{lineLength, spaceLength, phase};
    }

    public void disableDashedLine() {
        mDashedLine = null;
    }

    public boolean isDashedLineEnabled() {
        return mDashedLine != null;
    }

    public void setLabelPosition(LimitLabelPosition pos) {
        mLabelPosition = pos;
    }

    public LimitLabelPosition getLabelPosition() {
        return mLabelPosition;
    }

    public void setLabel(String label) {
        mLabel = label;
    }

    public String getLabel() {
        return mLabel;
    }
}
