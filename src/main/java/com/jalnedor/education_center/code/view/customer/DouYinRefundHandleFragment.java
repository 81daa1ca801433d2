/*
 * Lists refunds page by page through getDyRefundList, using the parent's filter request, and shows
 * them with DyRefundAdapter. A row tap opens DyRefundDetailActivity. Any child click opens
 * DyRefundHandleActivity under REQUEST_HANDLE_REFUND, and a RESULT_OK from it makes the parent
 * reload.
 */
package com.jalnedor.education_center.code.view.customer;

import android.os.Bundle;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.jalnedor.education_center.R;
import com.jalnedor.education_center.code.adapter.DyRefundAdapter;
import com.jalnedor.education_center.code.bean.customer.DyRefundBean;
import com.jalnedor.education_center.code.view.customer.detail.DyRefundDetailActivity;
import com.jalnedor.education_center.code.view.customer.detail.DyRefundHandleActivity;

import java.util.List;

import app.callback.ResultCallback;

/**
 * 退款处理: the Douyin refunds to handle, filtered by DouYinRefundHandleFilterFragment; a row opens
 * its detail, 同意 / 驳回 open DyRefundHandleActivity.
 */
public class DouYinRefundHandleFragment extends DouYinListFragment<DyRefundBean> {

    /**
     * Given to the parent so that only answers from the handle screen trigger a reload; it differs
     * from the order list's 0x301.
     */
    private static final int REQUEST_HANDLE_REFUND = 0x302;

    public DouYinRefundHandleFragment() {
        super(REQUEST_HANDLE_REFUND);
    }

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
    public void initListeners() {
        super.initListeners();
        adapter.setOnItemClickListener((adapter, view, position) ->
                DyRefundDetailActivity.start(getActivity(), dataList.get(position)));
        // The boolean is true only for the agree button. Every other child click, reject included,
        // opens the handle screen with false.
        adapter.setOnItemChildClickListener((adapter, view, position) -> DyRefundHandleActivity.start(getActivity(),
                REQUEST_HANDLE_REFUND, view.getId() == R.id.btn_apply_agree, dataList.get(position)));
    }

    @Override
    public void onResult(int pageSize, int pageNo, ResultCallback callback) {
        presenter.getDyRefundList(pageSize, pageNo, request, pageAnswer(callback));
    }
}
