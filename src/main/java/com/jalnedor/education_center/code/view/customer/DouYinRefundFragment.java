/*
 * Lists orders one page at a time through CustomerOrderApi.getDyOrders, using the request the
 * parent class keeps from the filter, and shows them with DyOrderAdapter. One row button opens
 * DyApplyRefundActivity under REQUEST_APPLY_REFUND, and its RESULT_OK makes the parent reload. The
 * other button cancels the row's refund on the spot and reloads on success.
 */
package com.jalnedor.education_center.code.view.customer;

import android.os.Bundle;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.jalnedor.baselibrary.bean.BaseJsonBean;
import com.jalnedor.education_center.R;
import com.jalnedor.education_center.code.adapter.DyOrderAdapter;
import com.jalnedor.education_center.code.bean.customer.DyOrderBean;
import com.jalnedor.education_center.code.view.customer.detail.DyApplyRefundActivity;

import java.util.List;

import app.activity.DataCallback;
import app.callback.ResultCallback;
import app.util.ToastUtils;

/**
 * 抖音订单: the Douyin orders, filtered by DouYinRefundFilterFragment; a row applies for a refund
 * (DyApplyRefundActivity) or cancels the refund it applied for.
 */
public class DouYinRefundFragment extends DouYinListFragment<DyOrderBean> {

    /**
     * Handed to the parent constructor, so the parent reloads only for answers to this screen's
     * apply-refund launch.
     */
    private static final int REQUEST_APPLY_REFUND = 0x301;

    public DouYinRefundFragment() {
        super(REQUEST_APPLY_REFUND);
    }

    public static DouYinRefundFragment newInstance() {
        DouYinRefundFragment fragment = new DouYinRefundFragment();
        fragment.setArguments(new Bundle());
        return fragment;
    }

    @Override
    public BaseQuickAdapter createAdapter(List<DyOrderBean> dataList) {
        return new DyOrderAdapter(dataList);
    }

    @Override
    public void initListeners() {
        super.initListeners();
        // Child clicks are told apart by view id; a click on any other child view does nothing.
        adapter.setOnItemChildClickListener((adapter, view, position) -> {
            DyOrderBean item = dataList.get(position);
            if (view.getId() == R.id.btn_apply_refund) {
                DyApplyRefundActivity.start(getActivity(), REQUEST_APPLY_REFUND, item);
            } else if (view.getId() == R.id.btn_apply_cancel) {
                cancelRefund(item);
            }
        });
    }

    private void cancelRefund(DyOrderBean item) {
        // The loading view is hidden in both callbacks, success and failure alike.
        showLoading();
        presenter.passRefund(item.refundmentNo, "", new DataCallback<BaseJsonBean<Boolean>>() {
            @Override
            public void onSuccess(BaseJsonBean<Boolean> response) {
                hideLoading();
                if (response.getCode() == 10000) {
                    ToastUtils.show(context, "操作成功");
                    // On 10000 the list reloads from its first page so the row shows its new
                    // state; other codes only show the message.
                    refresh(true, false);
                } else {
                    ToastUtils.show(context, response.getMsg());
                }
            }

            @Override
            public void onFailure(String message) {
                hideLoading();
                ToastUtils.show(context, message);
            }
        });
    }

    @Override
    public void onResult(int pageSize, int pageNo, ResultCallback callback) {
        // request stays null until the filter first calls search, and is passed on as it is.
        presenter.getDyOrders(pageSize, pageNo, request, pageAnswer(callback));
    }
}
