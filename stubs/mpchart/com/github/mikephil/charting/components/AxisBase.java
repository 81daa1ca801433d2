// Stand-in for MPAndroidChart (com.github.PhilJay:MPAndroidChart, not served here), written for this app.
package com.github.mikephil.charting.components;

import com.github.mikephil.charting.formatter.ValueFormatter;

import java.util.ArrayList;
import java.util.List;

/**
 * An axis: its range (the caller's minimum/maximum where set, else the data's), the values that
 * get a label and a grid line, the labels' text through the value formatter, and how its line,
 * grid lines and labels are drawn (widths in dp).
 */
public abstract class AxisBase extends ComponentBase {
    private ValueFormatter valueFormatter = new ValueFormatter() {
    };
    private float granularity;
    private int labelCount = 6;
    private boolean forceLabels;
    private boolean customMinimum;
    private boolean customMaximum;
    private float axisMinimum;
    private float axisMaximum;
    private boolean drawGridLines = true;
    private int gridColor = 0xFFC0C0C0;
    private float gridLineWidth = 1f;
    private boolean drawAxisLine = true;
    private int axisLineColor = 0xFF808080;
    private float axisLineWidth = 1f;
    private boolean drawLabels = true;
    private boolean centerAxisLabels;

    public void setValueFormatter(ValueFormatter formatter) {
        valueFormatter = formatter;
    }

    /** The smallest step between two labels. */
    public void setGranularity(float granularity) {
        this.granularity = granularity;
    }

    /** About this many labels; with force, exactly this many, evenly from minimum to maximum. */
    public void setLabelCount(int count, boolean force) {
        labelCount = count;
        forceLabels = force;
    }

    public void setAxisMinimum(float min) {
        customMinimum = true;
        axisMinimum = min;
    }

    public void setAxisMaximum(float max) {
        customMaximum = true;
        axisMaximum = max;
    }

    public void setDrawGridLines(boolean enabled) {
        drawGridLines = enabled;
    }

    public boolean isDrawGridLinesEnabled() {
        return drawGridLines;
    }

    public void setGridColor(int color) {
        gridColor = color;
    }

    public int getGridColor() {
        return gridColor;
    }

    public void setGridLineWidth(float width) {
        gridLineWidth = width;
    }

    public float getGridLineWidth() {
        return gridLineWidth;
    }

    public void setDrawAxisLine(boolean enabled) {
        drawAxisLine = enabled;
    }

    public boolean isDrawAxisLineEnabled() {
        return drawAxisLine;
    }

    public void setAxisLineColor(int color) {
        axisLineColor = color;
    }

    public int getAxisLineColor() {
        return axisLineColor;
    }

    public void setAxisLineWidth(float width) {
        axisLineWidth = width;
    }

    public float getAxisLineWidth() {
        return axisLineWidth;
    }

    public void setDrawLabels(boolean enabled) {
        drawLabels = enabled;
    }

    public boolean isDrawLabelsEnabled() {
        return drawLabels;
    }

    /** Whether each label sits halfway to the next label's value rather than at its own. */
    public void setCenterAxisLabels(boolean enabled) {
        centerAxisLabels = enabled;
    }

    public boolean isCenterAxisLabelsEnabled() {
        return centerAxisLabels;
    }

    /** The drawn range: the caller's minimum/maximum where set, else the data's; never empty. */
    public float[] range(float dataMin, float dataMax) {
        // No padding is added here. MPAndroidChart's Y axes add 10% of the range above and below
        // the data by default.
        float min = customMinimum ? axisMinimum : dataMin;
        float max = customMaximum ? axisMaximum : dataMax;
        // When the minimum equals the maximum, MPAndroidChart widens both ends by 1; this stub
        // moves only one end.
        if (max <= min) {
            if (customMaximum && !customMinimum) {
                min = max - 1;
            } else {
                max = min + 1;
            }
        }
        return new float[]{min, max};
    }

    /**
     * The values between min and max that get a label: with force, labelCount values evenly
     * spread; else multiples of a round step (1, 2 or 5 times a power of ten, at least the
     * granularity) giving about labelCount labels.
     */
    public List<Float> labelValues(float min, float max) {
        List<Float> values = new ArrayList<>();
        int count = Math.max(2, labelCount);
        if (forceLabels) {
            for (int i = 0; i < count; i++) {
                values.add(min + i * (max - min) / (count - 1));
            }
            return values;
        }
        double raw = (max - min) / count;
        double magnitude = Math.pow(10, Math.floor(Math.log10(raw)));
        double n = raw / magnitude;
        double step = (n <= 1 ? 1 : n <= 2 ? 2 : n <= 5 ? 5 : 10) * magnitude;
        step = Math.max(step, granularity);
        double first = Math.ceil(min / step) * step;
        for (int i = 0; first + i * step <= max + step * 1e-4; i++) {
            values.add((float) (first + i * step));
        }
        return values;
    }

    /** The label text of a value, through the value formatter. */
    public String label(float value) {
        return valueFormatter.getAxisLabel(value, this);
    }
}
