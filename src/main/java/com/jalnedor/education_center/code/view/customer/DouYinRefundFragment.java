package com.jalnedor.education_center.code.view.customer;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.jalnedor.baselibrary.base.fragment.BaseListFragment;
import com.jalnedor.baselibrary.bean.BaseJsonBean;
import com.jalnedor.education_center.R;
import com.jalnedor.education_center.code.adapter.DyOrderAdapter;
import com.jalnedor.education_center.code.bean.customer.DyOrderBean;
import com.jalnedor.education_center.code.bean.customer.DyOrderRequest;
import com.jalnedor.education_center.code.view.customer.detail.DyApplyRefundActivity;

import java.util.List;

import app.activity.DataCallback;
import app.activity.ResultListener;
import app.callback.ResultCallback;
import app.education.repository.CustomerOrderApi;
import app.util.ToastUtils;

/**
 * 抖音订单: the Douyin orders, filtered by DouYinRefundFilterFragment; a row applies for a refund
 * (DyApplyRefundActivity) or cancels the refund it applied for.
 */
public class DouYinRefundFragment extends BaseListFragment<DyOrderBean> implements ResultListener {

    private static final int REQUEST_APPLY_REFUND = 0x301;

    public CustomerOrderApi presenter = new CustomerOrderApi();
    public DyOrderRequest request;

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
    public RecyclerView.LayoutManager createLayoutManager() {
        return new LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false);
    }

    @Override
    public void initListeners() {
        super.initListeners();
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
        showLoading();
        presenter.passRefund(item.refundmentNo, "", new DataCallback<BaseJsonBean<Boolean>>() {
            @Override
            public void onSuccess(BaseJsonBean<Boolean> response) {
                hideLoading();
                if (response.getCode() == 10000) {
                    ToastUtils.show(context, "操作成功");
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

    /** The filter's request (event 30012); the list reloads from its first page. */
    public void search(DyOrderRequest request) {
        this.request = request;
        refresh(true, false);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == REQUEST_APPLY_REFUND && resultCode == Activity.RESULT_OK) {
            refresh(true, false);
        }
    }

    @Override
    public void onResult(int pageSize, int pageNo, ResultCallback callback) {
        presenter.getDyOrders(pageSize, pageNo, request, pageAnswer(callback));
    }

    @Override
    public ResultListener getResultListener() {
        return this;
    }
}
