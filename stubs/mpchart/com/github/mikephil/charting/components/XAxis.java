// Stand-in for MPAndroidChart (com.github.PhilJay:MPAndroidChart, not served here), written for this app.
package com.github.mikephil.charting.components;

/** The horizontal axis, with its labels above or below the chart. */
public class XAxis extends AxisBase {
    private XAxisPosition position = XAxisPosition.TOP;

    /** Where the labels go (only the positions the app uses and the default). */
    public enum XAxisPosition {
        TOP, BOTTOM
    }

    public void setPosition(XAxisPosition position) {
        this.position = position;
    }

    public XAxisPosition getPosition() {
        return position;
    }
}
