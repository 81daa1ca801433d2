package com.jalnedor.education_center.code.view.customer;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.jalnedor.baselibrary.base.fragment.BaseListFragment;
import com.jalnedor.education_center.R;
import com.jalnedor.education_center.code.adapter.DyRefundAdapter;
import com.jalnedor.education_center.code.bean.customer.DyOrderRequest;
import com.jalnedor.education_center.code.bean.customer.DyRefundBean;
import com.jalnedor.education_center.code.view.customer.detail.DyRefundDetailActivity;
import com.jalnedor.education_center.code.view.customer.detail.DyRefundHandleActivity;

import java.util.List;

import app.activity.ResultListener;
import app.callback.ResultCallback;
import app.education.repository.CustomerOrderApi;

/**
 * 退款处理: the Douyin refunds to handle, filtered by DouYinRefundHandleFilterFragment; a row opens
 * its detail, 同意 / 驳回 open DyRefundHandleActivity.
 */
public class DouYinRefundHandleFragment extends BaseListFragment<DyRefundBean> implements ResultListener {

    private static final int REQUEST_HANDLE_REFUND = 0x302;

    public CustomerOrderApi presenter = new CustomerOrderApi();
    public DyOrderRequest request;

    public static DouYinRefundHandleFragment newInstance() {
        DouYinRefundHandleFragment fragment = new DouYinRefundHandleFragment();
        fragment.setArguments(new Bundle());
        return fragment;
    }

    @Override
    public BaseQuickAdapter createAdapter(List<DyRefundBean> dataList) {
        return new DyRefundAdapter(dataList);
    }

    @Override
    public RecyclerView.LayoutManager createLayoutManager() {
        return new LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false);
    }

    @Override
    public void initListeners() {
        super.initListeners();
        adapter.setOnItemClickListener((adapter, view, position) ->
                DyRefundDetailActivity.start(getActivity(), dataList.get(position)));
        adapter.setOnItemChildClickListener((adapter, view, position) -> DyRefundHandleActivity.start(getActivity(),
                REQUEST_HANDLE_REFUND, view.getId() == R.id.btn_apply_agree, dataList.get(position)));
    }

    /** The filter's request (event 30013); the list reloads from its first page. */
    public void search(DyOrderRequest request) {
        this.request = request;
        refresh(true, false);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == REQUEST_HANDLE_REFUND && resultCode == Activity.RESULT_OK) {
            refresh(true, false);
        }
    }

    @Override
    public void onResult(int pageSize, int pageNo, ResultCallback callback) {
        presenter.getDyRefundList(pageSize, pageNo, request, pageAnswer(callback));
    }

    @Override
    public ResultListener getResultListener() {
        return this;
    }
}
