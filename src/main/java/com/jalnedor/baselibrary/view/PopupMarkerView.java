package com.jalnedor.baselibrary.view;

import android.content.Context;

import com.github.mikephil.charting.components.MarkerView;

import java.util.List;
import java.util.Map;

/**
 * The chart's marker: the lines of text to show for each point, keyed by the point's x index.
 */
public class PopupMarkerView extends MarkerView {
    public Map<Integer, List<String>> data;

    public PopupMarkerView(Context context, int layoutResource) {
        super(context, layoutResource);
    }

    public void setData(Map<Integer, List<String>> data) {
        // Keeps the caller's map itself, not a copy, so later changes to that map are seen here.
        this.data = data;
    }
}
