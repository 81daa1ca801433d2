// Stand-in for MPAndroidChart (com.github.PhilJay:MPAndroidChart, not served here), written for this app.
package com.github.mikephil.charting.formatter;

import com.github.mikephil.charting.components.AxisBase;

/** Turns a value into the text drawn for it; by default the value as a number. */
public abstract class ValueFormatter {

    public String getFormattedValue(float value) {
        return String.valueOf(value);
    }

    /** An axis label: the formatted value unless overridden. */
    public String getAxisLabel(float value, AxisBase axis) {
        return getFormattedValue(value);
    }
}
