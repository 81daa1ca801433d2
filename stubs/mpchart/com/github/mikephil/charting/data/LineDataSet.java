// Stand-in for MPAndroidChart (com.github.PhilJay:MPAndroidChart, not served here), written for this app.
package com.github.mikephil.charting.data;

import android.graphics.Color;

import com.github.mikephil.charting.interfaces.datasets.ILineDataSet;

import java.util.ArrayList;
import java.util.List;

/**
 * A line's points and how it is drawn: colour and width (dp), a circle at each point (radius dp,
 * colour, hole colour) and each point's value above it. The highlight settings only take effect
 * on a tap, which this stand-in does not handle; they are kept.
 */
public class LineDataSet implements ILineDataSet {
    private final List<Entry> entries;
    private final String label;
    private int color = 0xFF8CEAFF;
    /**
     * Defaults to 1 dp here; MPAndroidChart's line data sets start at 2.5 dp.
     */
    private float lineWidth = 1f;
    private int circleColor = 0xFF8CEAFF;
    /**
     * Defaults to 4 dp here; MPAndroidChart's starts at 8 dp.
     */
    private float circleRadius = 4f;
    private int circleHoleColor = Color.WHITE;
    private boolean drawValues = true;
    private int valueTextColor = Color.BLACK;
    private float valueTextSize = 9f;
    private Mode mode = Mode.LINEAR;
    private float highlightLineWidth = 0.5f;
    private int highLightColor = 0xFFBB7373;
    private boolean drawHighlightIndicators = true;

    /** How points are joined (only the mode the app uses). */
    public enum Mode {
        LINEAR
    }

    public LineDataSet(List<Entry> entries, String label) {
        this.entries = entries != null ? entries : new ArrayList<Entry>();
        this.label = label;
    }

    @Override
    public List<Entry> getEntries() {
        return entries;
    }

    @Override
    public String getLabel() {
        return label;
    }

    public void setColor(int color) {
        this.color = color;
    }

    @Override
    public int getColor() {
        return color;
    }

    public void setLineWidth(float width) {
        lineWidth = width;
    }

    @Override
    public float getLineWidth() {
        return lineWidth;
    }

    public void setCircleColor(int color) {
        circleColor = color;
    }

    @Override
    public int getCircleColor() {
        return circleColor;
    }

    public void setCircleRadius(float radius) {
        circleRadius = radius;
    }

    @Override
    public float getCircleRadius() {
        return circleRadius;
    }

    public void setCircleHoleColor(int color) {
        circleHoleColor = color;
    }

    @Override
    public int getCircleHoleColor() {
        return circleHoleColor;
    }

    public void setDrawValues(boolean enabled) {
        drawValues = enabled;
    }

    @Override
    public boolean isDrawValuesEnabled() {
        return drawValues;
    }

    public void setValueTextColor(int color) {
        valueTextColor = color;
    }

    @Override
    public int getValueTextColor() {
        return valueTextColor;
    }

    public void setValueTextSize(float size) {
        valueTextSize = size;
    }

    @Override
    public float getValueTextSize() {
        return valueTextSize;
    }

    public void setMode(Mode mode) {
        this.mode = mode;
    }

    public void setHighlightLineWidth(float width) {
        highlightLineWidth = width;
    }

    public void setHighLightColor(int color) {
        highLightColor = color;
    }

    public void setDrawHighlightIndicators(boolean enabled) {
        drawHighlightIndicators = enabled;
    }
}
