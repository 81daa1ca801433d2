/*
 * Styles MPAndroidChart line charts and fills them with two series of floats plotted against each
 * value's list index. setLineData is the entry point: it restyles the chart through styleChart,
 * which calls styleAxes last. It then builds one LineDataSet per list, styles each with
 * styleDataSet, and sizes both axes from the data. setAxisFormatter and setMarkerData are separate
 * hooks for axis labels and the tap popup, and setLineData does not touch their settings. Every
 * method is static and changes the chart passed in.
 */
package app.util;

import android.graphics.Color;
import android.graphics.Paint;

import com.github.mikephil.charting.charts.LineChart;
import com.github.mikephil.charting.components.AxisBase;
import com.github.mikephil.charting.components.Description;
import com.github.mikephil.charting.components.Legend;
import com.github.mikephil.charting.components.XAxis;
import com.github.mikephil.charting.components.YAxis;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.data.LineData;
import com.github.mikephil.charting.data.LineDataSet;
import com.github.mikephil.charting.formatter.ValueFormatter;
import com.github.mikephil.charting.interfaces.datasets.ILineDataSet;
import com.jalnedor.baselibrary.R;
import com.jalnedor.baselibrary.view.PopupMarkerView;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;

public class ChartUtils {
    /**
     * Granularity 1 keeps axis labels on whole steps, matching the integer x positions that
     * setLineData gives its entries.
     */
    public static void setAxisFormatter(AxisBase axis, ValueFormatter formatter) {
        axis.setGranularity(1f); // 最小间隔
        axis.setValueFormatter(formatter); // 格式化方法
    }

    public static void styleAxes(LineChart chart) {
        YAxis rightAxis = chart.getAxisRight();
        YAxis leftAxis = chart.getAxisLeft();

        // The right axis is hidden, so the right-axis grid, position and line settings below show
        // only if it is enabled again; every visible y label comes from the left axis.
        rightAxis.setEnabled(false);
        rightAxis.setDrawLabels(false);

        leftAxis.setDrawAxisLine(false);
        rightAxis.setDrawAxisLine(false);

        rightAxis.setDrawGridLines(true);
        leftAxis.setDrawGridLines(true);
        rightAxis.setPosition(YAxis.YAxisLabelPosition.INSIDE_CHART);

        leftAxis.setTextColor(Color.parseColor("#FF999999"));

        leftAxis.setTextSize(10f);
        leftAxis.setAxisLineColor(Color.BLACK);
        leftAxis.setAxisLineWidth(1f);
        rightAxis.setAxisLineWidth(1f);
        rightAxis.setAxisLineColor(Color.BLACK);

        leftAxis.setGridLineWidth(0.5f);
        leftAxis.setGridColor(Color.parseColor("#FFCCCCCC"));
        rightAxis.setGridColor(Color.parseColor("#FFCCCCCC"));
        rightAxis.setGridLineWidth(0.5f);
        leftAxis.setXOffset(20f);

        XAxis xAxis = chart.getXAxis();
        xAxis.setPosition(XAxis.XAxisPosition.BOTTOM);
        xAxis.setCenterAxisLabels(false);
        // The x axis line and x grid lines are off, so the widths and colors set for them take
        // effect only if they are turned back on.
        xAxis.setDrawAxisLine(false);
        xAxis.setAxisLineWidth(0.5f);
        xAxis.setAxisLineColor(Color.parseColor("#FFCCCCCC"));
        xAxis.setDrawGridLines(false);
        xAxis.setGridColor(Color.parseColor("#FFCCCCCC"));
        xAxis.setGridLineWidth(1f);
        xAxis.setTextColor(Color.parseColor("#FF999999"));
        xAxis.setPosition(XAxis.XAxisPosition.BOTTOM);
        xAxis.setTextSize(10f);

        xAxis.setYOffset(10);
    }

    public static void styleChart(LineChart chart) {
        chart.setLogEnabled(false);
        chart.setBackgroundColor(Color.TRANSPARENT);

        // 设置描述
        Description description = new Description();
        // An empty text leaves the description off the chart; its color, size and alignment matter
        // only if text is set later.
        description.setText("");
        description.setTextColor(Color.BLACK);
        description.setTextSize(15f);
        description.setTextAlign(Paint.Align.RIGHT);
        chart.setDescription(description);

        // 设置是否可以触摸
        chart.setTouchEnabled(true);

        // 设置是否允许可以缩放
        chart.setDragDecelerationFrictionCoef(0.9f);
        chart.setDragEnabled(true);
        chart.setPinchZoom(true);

        // 如果没有数据的时候，会显示这个文字
        chart.setNoDataText("没有数据哦.");
        chart.setNoDataTextColor(Color.BLUE);

        // Grid background and borders are off, so their colors and border width stay unused until
        // they are enabled.
        chart.setDrawGridBackground(false);
        chart.setGridBackgroundColor(Color.RED);

        chart.setDrawBorders(false);
        chart.setBorderColor(Color.YELLOW);
        chart.setBorderWidth(3f);

        chart.setHighlightPerDragEnabled(true);
        chart.setHighlightPerTapEnabled(true);

        Legend l = chart.getLegend();
        l.setEnabled(false);

        // 自适应平均布局
        chart.fitScreen();

        // With scaling off, pinch gestures cannot zoom even though pinch zoom is set above; drag
        // still pans, and zoom called from code, as in setLineData, still applies.
        chart.setScaleEnabled(false);

        chart.setMinOffset(24f);

        // The 500 ms animation replays each time styleChart runs, and setLineData runs it on every
        // call.
        chart.animateX(500);

        ChartUtils.styleAxes(chart);
    }

    /**
     * color draws the line, circleColor fills both the point circle and its hole, textColor is for
     * value labels that stay hidden while drawValues is false, and lightColor paints the lines
     * drawn at a highlighted point.
     */
    public static void styleDataSet(LineDataSet dataSet, int color, int circleColor, int textColor, int lightColor) {
        dataSet.setColor(color);
        dataSet.setLineWidth(2f); // 折线宽度
        dataSet.setDrawValues(false);

        dataSet.setValueTextColor(textColor);// 数据文本颜色
        dataSet.setValueTextSize(14f);// 数据文本大小

        dataSet.setMode(LineDataSet.Mode.LINEAR);
        // 设置拐点颜色
        dataSet.setCircleColor(circleColor);
        dataSet.setCircleRadius(3f);
        dataSet.setCircleHoleColor(circleColor);

        dataSet.setHighlightLineWidth(1f);// 设置点击交点后显示高亮线宽
        dataSet.setHighLightColor(lightColor);// 设置点击交点后显示交高亮线的颜色
        dataSet.setDrawHighlightIndicators(true);
    }

    public static void setMarkerData(LineChart chart, Map<Integer, List<String>> dateMap) {
        // The popup is inflated from a library layout and handed the map as is; it appears only
        // when an entry is highlighted, which styleChart allows by tap and by drag.
        PopupMarkerView popupMarkerView = new PopupMarkerView(chart.getContext(), R.layout.popup_market_view_layout);
        popupMarkerView.setData(dateMap);
        chart.setMarker(popupMarkerView);
        chart.setDrawMarkers(true);
    }

    public static void setLineData(LineChart chart, List<Float> valuesA, List<Float> valuesB) {

        // Styling runs first on every call, so fitScreen resets the zoom before the zoom applied
        // further down.
        styleChart(chart);

        // With no values at all the chart is cleared, which brings back the no-data text set in
        // styleChart.
        if (valuesA.isEmpty() && valuesB.isEmpty()) {
            chart.clear();
            return;
        }

        // Each value's list index becomes its x position, so the two series line up point by point
        // from x 0.
        List<Entry> entriesA = new ArrayList<>();
        for (int i = 0; i < valuesA.size(); i++) {
            entriesA.add(new Entry(i, valuesA.get(i)));
        }

        List<Entry> entriesB = new ArrayList<>();
        for (int i = 0; i < valuesB.size(); i++) {
            entriesB.add(new Entry(i, valuesB.get(i)));
        }

        YAxis leftAxis = chart.getAxisLeft();
        // Collections.max needs a non-empty list and unboxes each Float, so past the empty check
        // both lists must hold values and no nulls.
        Float valueAMax = Collections.max(valuesA);
        Float valueBMax = Collections.max(valuesB);
        Float valueMax = Math.max(valueAMax, valueBMax);


        leftAxis.setLabelCount(4, false);
        leftAxis.setAxisMinimum(0);
        // The top is the larger series maximum plus a quarter of it: a peak of 80 gives an axis
        // from 0 to 100, leaving headroom above the highest point.
        leftAxis.setAxisMaximum(valueMax + valueMax / 4);

        XAxis xAxis = chart.getXAxis();
        // The x range and label count follow the length of valuesA only; the axis runs from 0 to
        // the count, one past the last index.
        xAxis.setLabelCount(valuesA.size(), false);
        xAxis.setAxisMaximum(valuesA.size());
        xAxis.setAxisMinimum(0);
        // Scaling by count over 7 shows about seven points at once: 14 values zoom by 2, and the
        // rest is reached by dragging.
        chart.zoom(valuesA.size() / 7f, 1f, 0f, 0f);

        // create a dataset and give it a type
        LineDataSet leftDataSet = new LineDataSet(entriesA, "");
        LineDataSet rightDataSet = new LineDataSet(entriesB, "");

        int colorLeft = Color.parseColor("#FF5AD8A6");
        int colorRight = Color.parseColor("#FFE8684A");


        styleDataSet(leftDataSet, colorLeft, colorLeft, colorLeft, Color.parseColor("#5AD8A6"));

        // Both series use the same highlight color; only the line, circle and text colors differ.
        styleDataSet(rightDataSet, colorRight, colorRight, colorRight, Color.parseColor("#5AD8A6"));

        List<ILineDataSet> lineList = new ArrayList<>();
        lineList.add(leftDataSet);
        lineList.add(rightDataSet);

        LineData lineData = new LineData(lineList);
        chart.setData(lineData);
        // invalidate makes the chart redraw with the new data.
        chart.invalidate();
    }

}
