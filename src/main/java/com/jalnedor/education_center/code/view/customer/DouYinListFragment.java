package com.jalnedor.education_center.code.view.customer;

import android.app.Activity;
import android.content.Intent;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.jalnedor.baselibrary.base.fragment.BaseListFragment;
import com.jalnedor.education_center.code.bean.customer.DyOrderRequest;

import app.activity.ResultListener;
import app.education.repository.CustomerOrderApi;

/**
 * What the Douyin orders and Douyin refunds lists share: the filter's request and its search, and a
 * reload when the screen a row opened under the subclass's request code answers RESULT_OK.
 */
public abstract class DouYinListFragment<T> extends BaseListFragment<T> implements ResultListener {

    /**
     * One api instance serves the paging of both subclasses.
     */
    public CustomerOrderApi presenter = new CustomerOrderApi();
    /**
     * null until the filter's first search; subclasses pass it on as it is.
     */
    public DyOrderRequest request;
    /**
     * Each subclass passes its own code, so results from other screens do not reload this list.
     */
    private final int rowRequestCode;

    protected DouYinListFragment(int rowRequestCode) {
        this.rowRequestCode = rowRequestCode;
    }

    @Override
    public RecyclerView.LayoutManager createLayoutManager() {
        return new LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false);
    }

    /** The filter's request (events 30012 / 30013); the list reloads from its first page. */
    public void search(DyOrderRequest request) {
        this.request = request;
        refresh(true, false);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only RESULT_OK reloads; any other result keeps the list and its scroll position.
        if (requestCode == rowRequestCode && resultCode == Activity.RESULT_OK) {
            refresh(true, false);
        }
    }

    @Override
    public ResultListener getResultListener() {
        return this;
    }
}
