// Stand-in for MPAndroidChart (com.github.PhilJay:MPAndroidChart, not served here), written for this app.
package com.github.mikephil.charting.components;

import android.graphics.Paint;

/** A line of text drawn in the chart's bottom-right corner, aligned as given; empty draws nothing. */
public class Description extends ComponentBase {
    private String text = "";
    private Paint.Align textAlign = Paint.Align.RIGHT;

    /**
     * The text is empty by default here, so nothing is drawn; MPAndroidChart's starts as
     * "Description Label".
     */
    public void setText(String text) {
        this.text = text;
    }

    public String getText() {
        return text;
    }

    public void setTextAlign(Paint.Align align) {
        textAlign = align;
    }

    public Paint.Align getTextAlign() {
        return textAlign;
    }
}
