/*
 * Stand-in for MPAndroidChart's Description (no registry serves the library; it is a renderer). It
 * keeps what it is handed.
 */
package com.github.mikephil.charting.components;

/**
 * The description text of a chart.
 */
public class Description extends ComponentBase {

    private String text = "Description Label";

    public Description() {
        super();
    }

    public void setText(String text) {
        this.text = text;
    }

    public String getText() {
        return text;
    }
}
