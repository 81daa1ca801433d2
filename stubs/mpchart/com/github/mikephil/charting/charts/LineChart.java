// Stand-in for MPAndroidChart (com.github.PhilJay:MPAndroidChart, not served here), written for this app.
package com.github.mikephil.charting.charts;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.RectF;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;

import com.github.mikephil.charting.components.AxisBase;
import com.github.mikephil.charting.components.ComponentBase;
import com.github.mikephil.charting.components.Description;
import com.github.mikephil.charting.components.IMarker;
import com.github.mikephil.charting.components.Legend;
import com.github.mikephil.charting.components.XAxis;
import com.github.mikephil.charting.components.YAxis;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.data.LineData;
import com.github.mikephil.charting.interfaces.datasets.ILineDataSet;

import java.util.List;

/**
 * A line chart. onDraw draws each data set as a line through its points, with a circle at each
 * point, scaled between the axes' minimum and maximum (the caller's or the data's); the X axis
 * labels below or above the chart and the left and right axis labels, each through the axis's
 * value formatter, with their grid lines and axis lines; the legend and the description when
 * enabled; and the no-data text while there is no data. Sizes given by the caller are in dp.
 * Touch, drag, scaling, zoom, highlight, marker and animation settings are kept but do nothing:
 * the chart shows its whole range and does not react to touches.
 */
public class LineChart extends View {
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final XAxis xAxis = new XAxis();
    private final YAxis axisLeft = new YAxis();
    private final YAxis axisRight = new YAxis();
    private final Legend legend = new Legend();
    private Description description = new Description();
    private LineData data;
    private String noDataText = "No chart data available.";
    private int noDataTextColor = Color.rgb(247, 189, 51);
    private boolean drawGridBackground;
    private int gridBackgroundColor = Color.rgb(240, 240, 240);
    private boolean drawBorders;
    private int borderColor = Color.BLACK;
    private float borderWidth = 1f;
    private float minOffset = 15f;
    private boolean logEnabled;
    private boolean touchEnabled = true;
    private boolean dragEnabled = true;
    private float dragDecelerationFrictionCoef = 0.9f;
    private boolean pinchZoom;
    private boolean scaleEnabled = true;
    private boolean highlightPerDragEnabled = true;
    private boolean highlightPerTapEnabled = true;
    private IMarker marker;
    private boolean drawMarkers = true;
    private float[] zoom = {1f, 1f, 0f, 0f};
    private int animateXDuration;

    public LineChart(Context context) {
        this(context, null);
    }

    public LineChart(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setData(LineData data) {
        this.data = data;
        invalidate();
    }

    /** Drops the data, so that the no-data text shows. */
    public void clear() {
        setData(null);
    }

    public XAxis getXAxis() {
        return xAxis;
    }

    public YAxis getAxisLeft() {
        return axisLeft;
    }

    public YAxis getAxisRight() {
        return axisRight;
    }

    public Legend getLegend() {
        return legend;
    }

    public void setDescription(Description description) {
        this.description = description;
    }

    public void setNoDataText(String text) {
        noDataText = text;
    }

    public void setNoDataTextColor(int color) {
        noDataTextColor = color;
    }

    public void setDrawGridBackground(boolean enabled) {
        drawGridBackground = enabled;
    }

    public void setGridBackgroundColor(int color) {
        gridBackgroundColor = color;
    }

    public void setDrawBorders(boolean enabled) {
        drawBorders = enabled;
    }

    public void setBorderColor(int color) {
        borderColor = color;
    }

    public void setBorderWidth(float width) {
        borderWidth = width;
    }

    /** The least space in dp between the view's edges and the chart with its labels. */
    public void setMinOffset(float minOffset) {
        this.minOffset = minOffset;
    }

    /**
     * Only stored; nothing in this stub reads it, so no log output follows, whereas MPAndroidChart
     * writes debug lines to logcat while logging is enabled.
     */
    public void setLogEnabled(boolean enabled) {
        logEnabled = enabled;
    }

    public void setTouchEnabled(boolean enabled) {
        touchEnabled = enabled;
    }

    public void setDragEnabled(boolean enabled) {
        dragEnabled = enabled;
    }

    public void setDragDecelerationFrictionCoef(float coef) {
        dragDecelerationFrictionCoef = coef;
    }

    public void setPinchZoom(boolean enabled) {
        pinchZoom = enabled;
    }

    public void setScaleEnabled(boolean enabled) {
        scaleEnabled = enabled;
    }

    public void setHighlightPerDragEnabled(boolean enabled) {
        highlightPerDragEnabled = enabled;
    }

    public void setHighlightPerTapEnabled(boolean enabled) {
        highlightPerTapEnabled = enabled;
    }

    public void setMarker(IMarker marker) {
        this.marker = marker;
    }

    public void setDrawMarkers(boolean enabled) {
        drawMarkers = enabled;
    }

    /** Kept only: the chart always shows its whole range. */
    public void zoom(float scaleX, float scaleY, float x, float y) {
        zoom = new float[]{scaleX, scaleY, x, y};
    }

    /** Undoes zoom(). */
    public void fitScreen() {
        zoom = new float[]{1f, 1f, 0f, 0f};
    }

    /** Kept only: the chart is drawn at once. */
    public void animateX(int durationMillis) {
        animateXDuration = durationMillis;
    }

    private float px(float dp) {
        return dp * getResources().getDisplayMetrics().density;
    }

    private void textPaint(ComponentBase component) {
        paint.setStyle(Paint.Style.FILL);
        paint.setTextSize(px(component.getTextSize()));
        paint.setColor(component.getTextColor());
        paint.setTextAlign(Paint.Align.LEFT);
    }

    private void linePaint(int color, float widthDp) {
        paint.setStyle(Paint.Style.STROKE);
        paint.setColor(color);
        paint.setStrokeWidth(px(widthDp));
    }

    private boolean drawsLabels(AxisBase axis) {
        return axis.isEnabled() && axis.isDrawLabelsEnabled();
    }

    /** The widest label of a Y axis whose labels sit outside the chart, with its offset; else 0. */
    private float labelSpace(YAxis axis, float[] range) {
        if (!drawsLabels(axis) || axis.getLabelPosition() != YAxis.YAxisLabelPosition.OUTSIDE_CHART) {
            return 0;
        }
        textPaint(axis);
        float widest = 0;
        for (float value : axis.labelValues(range[0], range[1])) {
            widest = Math.max(widest, paint.measureText(axis.label(value)));
        }
        return widest + px(axis.getXOffset());
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // Here data that holds no entries also shows the no-data text. MPAndroidChart shows that
        // text only while the data is null, so an empty data object there gives an empty chart
        // unless clear() is called.
        if (data == null || data.getEntryCount() == 0) {
            if (!TextUtils.isEmpty(noDataText)) {
                paint.setStyle(Paint.Style.FILL);
                paint.setTextSize(px(12));
                paint.setColor(noDataTextColor);
                paint.setTextAlign(Paint.Align.CENTER);
                canvas.drawText(noDataText, getWidth() / 2f, getHeight() / 2f, paint);
            }
            return;
        }
        float[] bounds = data.bounds();
        float[] xRange = xAxis.range(bounds[0], bounds[1]);
        float[] leftRange = axisLeft.range(bounds[2], bounds[3]);
        float[] rightRange = axisRight.range(bounds[2], bounds[3]);
        float offset = px(minOffset);
        RectF content = new RectF(getPaddingLeft() + offset, getPaddingTop() + offset,
                getWidth() - getPaddingRight() - offset, getHeight() - getPaddingBottom() - offset);
        if (legend.isEnabled()) {
            textPaint(legend);
            content.bottom -= paint.getFontSpacing() + px(legend.getYOffset());
        }
        if (drawsLabels(xAxis)) {
            textPaint(xAxis);
            float height = paint.getFontSpacing() + px(xAxis.getYOffset());
            if (xAxis.getPosition() == XAxis.XAxisPosition.BOTTOM) {
                content.bottom -= height;
            } else {
                content.top += height;
            }
        }
        content.left += labelSpace(axisLeft, leftRange);
        content.right -= labelSpace(axisRight, rightRange);
        if (drawGridBackground) {
            paint.setStyle(Paint.Style.FILL);
            paint.setColor(gridBackgroundColor);
            canvas.drawRect(content, paint);
        }
        drawXAxis(canvas, content, xRange);
        drawYAxis(canvas, content, axisLeft, leftRange, true);
        drawYAxis(canvas, content, axisRight, rightRange, false);
        for (ILineDataSet set : data.getDataSets()) {
            drawDataSet(canvas, content, set, xRange, leftRange);
        }
        if (drawBorders) {
            linePaint(borderColor, borderWidth);
            canvas.drawRect(content, paint);
        }
        drawLegend(canvas, content);
        if (description.isEnabled() && !TextUtils.isEmpty(description.getText())) {
            textPaint(description);
            paint.setTextAlign(description.getTextAlign());
            canvas.drawText(description.getText(), getWidth() - getPaddingRight() - px(description.getXOffset()),
                    getHeight() - getPaddingBottom() - px(description.getYOffset()), paint);
        }
    }

    private float xPosition(RectF content, float[] range, float x) {
        return content.left + (x - range[0]) / (range[1] - range[0]) * content.width();
    }

    private float yPosition(RectF content, float[] range, float y) {
        return content.bottom - (y - range[0]) / (range[1] - range[0]) * content.height();
    }

    /** A half step when labels are centred between their values, else 0. */
    private float labelShift(AxisBase axis, List<Float> values) {
        return axis.isCenterAxisLabelsEnabled() && values.size() > 1 ? (values.get(1) - values.get(0)) / 2 : 0;
    }

    private void drawXAxis(Canvas canvas, RectF content, float[] range) {
        if (!xAxis.isEnabled()) {
            return;
        }
        List<Float> values = xAxis.labelValues(range[0], range[1]);
        float shift = labelShift(xAxis, values);
        boolean bottom = xAxis.getPosition() == XAxis.XAxisPosition.BOTTOM;
        if (xAxis.isDrawGridLinesEnabled()) {
            linePaint(xAxis.getGridColor(), xAxis.getGridLineWidth());
            for (float value : values) {
                float x = xPosition(content, range, value);
                canvas.drawLine(x, content.top, x, content.bottom, paint);
            }
        }
        if (xAxis.isDrawAxisLineEnabled()) {
            linePaint(xAxis.getAxisLineColor(), xAxis.getAxisLineWidth());
            float y = bottom ? content.bottom : content.top;
            canvas.drawLine(content.left, y, content.right, y, paint);
        }
        if (xAxis.isDrawLabelsEnabled()) {
            textPaint(xAxis);
            paint.setTextAlign(Paint.Align.CENTER);
            Paint.FontMetrics metrics = paint.getFontMetrics();
            float baseline = bottom ? content.bottom + px(xAxis.getYOffset()) - metrics.ascent
                    : content.top - px(xAxis.getYOffset()) - metrics.descent;
            for (float value : values) {
                float x = xPosition(content, range, value + shift);
                if (x <= content.right + 1) {
                    canvas.drawText(xAxis.label(value), x, baseline, paint);
                }
            }
        }
    }

    private void drawYAxis(Canvas canvas, RectF content, YAxis axis, float[] range, boolean left) {
        if (!axis.isEnabled()) {
            return;
        }
        List<Float> values = axis.labelValues(range[0], range[1]);
        float shift = labelShift(axis, values);
        if (axis.isDrawGridLinesEnabled()) {
            linePaint(axis.getGridColor(), axis.getGridLineWidth());
            for (float value : values) {
                float y = yPosition(content, range, value);
                canvas.drawLine(content.left, y, content.right, y, paint);
            }
        }
        if (axis.isDrawAxisLineEnabled()) {
            linePaint(axis.getAxisLineColor(), axis.getAxisLineWidth());
            float x = left ? content.left : content.right;
            canvas.drawLine(x, content.top, x, content.bottom, paint);
        }
        if (axis.isDrawLabelsEnabled()) {
            textPaint(axis);
            boolean outside = axis.getLabelPosition() == YAxis.YAxisLabelPosition.OUTSIDE_CHART;
            // Outside labels end at the axis (left) or start after it (right); inside ones the reverse.
            paint.setTextAlign(left == outside ? Paint.Align.RIGHT : Paint.Align.LEFT);
            float gap = px(axis.getXOffset());
            float x = left ? content.left + (outside ? -gap : gap) : content.right + (outside ? gap : -gap);
            Paint.FontMetrics metrics = paint.getFontMetrics();
            for (float value : values) {
                float y = yPosition(content, range, value + shift);
                canvas.drawText(axis.label(value), x, y - (metrics.ascent + metrics.descent) / 2, paint);
            }
        }
    }

    private void drawDataSet(Canvas canvas, RectF content, ILineDataSet set, float[] xRange, float[] yRange) {
        List<Entry> entries = set.getEntries();
        if (entries.isEmpty()) {
            return;
        }
        Path path = new Path();
        for (int i = 0; i < entries.size(); i++) {
            float x = xPosition(content, xRange, entries.get(i).getX());
            float y = yPosition(content, yRange, entries.get(i).getY());
            if (i == 0) {
                path.moveTo(x, y);
            } else {
                path.lineTo(x, y);
            }
        }
        linePaint(set.getColor(), set.getLineWidth());
        canvas.drawPath(path, paint);
        float radius = px(set.getCircleRadius());
        paint.setStyle(Paint.Style.FILL);
        paint.setTextSize(px(set.getValueTextSize()));
        paint.setTextAlign(Paint.Align.CENTER);
        for (Entry entry : entries) {
            float x = xPosition(content, xRange, entry.getX());
            float y = yPosition(content, yRange, entry.getY());
            if (radius > 0) {
                paint.setColor(set.getCircleColor());
                canvas.drawCircle(x, y, radius, paint);
                paint.setColor(set.getCircleHoleColor());
                canvas.drawCircle(x, y, radius / 2, paint);
            }
            if (set.isDrawValuesEnabled()) {
                paint.setColor(set.getValueTextColor());
                canvas.drawText(String.valueOf(entry.getY()), x, y - radius - px(3), paint);
            }
        }
    }

    /** A colour square and the label of each data set that has a label, along the bottom. */
    private void drawLegend(Canvas canvas, RectF content) {
        if (!legend.isEnabled()) {
            return;
        }
        textPaint(legend);
        float size = paint.getTextSize();
        float x = content.left;
        float baseline = getHeight() - getPaddingBottom() - px(minOffset) - px(legend.getYOffset());
        for (ILineDataSet set : data.getDataSets()) {
            if (TextUtils.isEmpty(set.getLabel())) {
                continue;
            }
            paint.setColor(set.getColor());
            canvas.drawRect(x, baseline - size, x + size, baseline, paint);
            x += size + px(4);
            paint.setColor(legend.getTextColor());
            canvas.drawText(set.getLabel(), x, baseline, paint);
            x += paint.measureText(set.getLabel()) + px(8);
        }
    }
}
