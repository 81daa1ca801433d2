package com.jalnedor.baselibrary.view;

import android.content.Context;

import com.bin.david.form.core.SmartTable;

import java.util.List;

/**
 * The app's table: a SmartTable that keeps whether it may scroll vertically and takes its rows
 * through setTableData.
 */
public class MySmartTable<T> extends SmartTable<T> {
    /**
     * Defaults to true, so the table may scroll unless told otherwise.
     */
    public boolean canVerticalScroll = true;

    public MySmartTable(Context context) {
        super(context);
    }

    public void setCanVerticalScroll(boolean canVerticalScroll) {
        this.canVerticalScroll = canVerticalScroll;
    }

    public void setTableData(List<T> data) {
        // Passes the rows straight to SmartTable's setData.
        setData(data);
    }
}
