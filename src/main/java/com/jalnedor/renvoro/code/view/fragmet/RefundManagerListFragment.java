/*
 * Shows a paged list of refund requests for a date range and lets the user agree to or reject each
 * one. getResultListener returns this fragment, so onResult loads pages through RefundRepository
 * and hands the list back under "dataList". A row tap routes to the refund detail screen by path.
 * The agree and reject buttons open RefundAgreeOrRejectActivity only for rows whose status matches
 * STATE_REFUNDING, passing 17 or 18 to tell the two apart; any other row gets a toast instead.
 */
package com.jalnedor.renvoro.code.view.fragmet;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.jalnedor.baselibrary.base.fragment.BaseListFragment;
import com.jalnedor.baselibrary.bean.BaseJsonBean;
import com.jalnedor.renvoro.R;
import com.jalnedor.renvoro.code.bean.RefundManageDataBean;
import com.jalnedor.renvoro.code.bean.RefundManageItemBean;
import com.jalnedor.renvoro.code.bean.RefundState;
import com.jalnedor.renvoro.code.view.adapter.RefundManagerListNewAdapter;
import com.jalnedor.renvoro.code.view.fragmet.refundmanager.RefundAgreeOrRejectActivity;

import app.callback.ResultCallback;
import app.activity.DataCallback;
import app.activity.ResultListener;
import app.util.ToastUtils;
import app.router2.RouterNavigator;
import app.repository.RefundRepository;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Description : 退款管理列表.
 */
public class RefundManagerListFragment extends BaseListFragment<RefundManageItemBean> implements ResultListener {
    public String startDate;
    public String endDate;

    /**
     * Created on the first onResult and kept for later pages.
     */
    public RefundRepository presenter;

    /**
     * 需要传递参数使用此方法构建
     *
     * @return 实例对象
     */
    public static RefundManagerListFragment newInstance() {
        Bundle args = new Bundle();
        RefundManagerListFragment fragment = new RefundManagerListFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public BaseQuickAdapter createAdapter(List<RefundManageItemBean> data) {
        return new RefundManagerListNewAdapter(dataList);
    }

    @Override
    public RecyclerView.LayoutManager createLayoutManager() {
        return new LinearLayoutManager(context, RecyclerView.VERTICAL, false);
    }

    @Override
    public void initListener() {
        super.initListener();
        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // 点击列表跳转到详情
                RefundManageItemBean refundManageItemBean = dataList.get(position);

                Bundle bundle = new Bundle();
                // The detail screen is reached through the router, so the refund number travels in
                // a Bundle under "enter_params_refund_no".
                bundle.putString("enter_params_refund_no", refundManageItemBean.getRefundmentNo());
                RouterNavigator.getInstance().navigateWithBundle(context,
                        "/renvoro_module/TabRefundListDetailActivity",
                        bundle);
            }
        });

        // 设置退款相关的监听
        ((RefundManagerListNewAdapter) adapter).setOnRefundItemClickListener(new RefundManagerListNewAdapter.OnRefundActionListener() {
            @Override
            public void onAgreeRefund(int position) {
                // 同意退款
                RefundManageItemBean refundManageItemBean = dataList.get(position);
                // String.valueOf turns the status into text so it can be compared with the enum's
                // string value, and TextUtils.equals also copes with a null on either side. A null
                // row skips the intent and falls through to the toast.
                if (null != refundManageItemBean
                        && TextUtils.equals(String.valueOf(refundManageItemBean.getRefundStatus()), RefundState.STATE_REFUNDING.getValue())) {
                    Intent intent = new Intent(context, RefundAgreeOrRejectActivity.class);
                    // Agree sends 17 and reject sends 18 under the same key; that number and the
                    // message shown for a wrong status are the only differences between the two
                    // handlers.
                    intent.putExtra("enter_params_current_type", 17);
                    intent.putExtra("enter_params_refund_no", refundManageItemBean.getRefundmentNo());
                    context.startActivity(intent);
                } else {
                    ToastUtils.showToast(context, getString(R.string.string_only_applying_can_refund_agree));
                }
            }

            @Override
            public void onRejectRefund(int position) {
                // 拒绝退款
                RefundManageItemBean refundManageItemBean = dataList.get(position);
                if (null != refundManageItemBean
                        && TextUtils.equals(String.valueOf(refundManageItemBean.getRefundStatus()), RefundState.STATE_REFUNDING.getValue())) {
                    Intent intent = new Intent(context, RefundAgreeOrRejectActivity.class);
                    intent.putExtra("enter_params_current_type", 18);
                    intent.putExtra("enter_params_refund_no", refundManageItemBean.getRefundmentNo());
                    context.startActivity(intent);
                } else {
                    ToastUtils.showToast(context, getString(R.string.string_only_applying_can_refund_reject));
                }
            }
        });
    }

    /**
     * 设置请求参数
     *
     * @param endDate      结束日期
     * @param currentMonth 当前开始月份列表
     */
    public void setQueryParams(String endDate, String currentMonth) {
        // The first argument becomes endDate and currentMonth becomes startDate; refresh then
        // reloads with the new range.
        this.endDate = endDate;
        this.startDate = currentMonth;
        refresh(true, false);
    }

    @Override
    public void onResult(int page, int pageSize, ResultCallback resultCallback) {
        if (null == presenter) {
            presenter = new RefundRepository();
        }
        // pageSize comes before page, and endDate before startDate, matching the payment list
        // rather than the order list.
        presenter.getRefundList(pageSize, page, endDate, startDate, new DataCallback<BaseJsonBean<RefundManageDataBean>>() {
            @Override
            public void onFailure(String errorMsg) {
                // The callback is not null-checked in either branch, so onResult needs a non-null
                // one.
                resultCallback.onError(new Exception(errorMsg));
            }

            @Override
            public void onSuccess(BaseJsonBean<RefundManageDataBean> bean) {
                // Only code 10000 gives data; anything else reaches onError with the bean's
                // message.
                if (bean.getCode() == 10000) {
                    RefundManageDataBean data = bean.getData();
                    Map<String, Object> dataMap = new HashMap<>();
                    dataMap.put("dataList", data.getList());
                    resultCallback.onSuccess(dataMap);
                } else {
                    resultCallback.onError(new Exception(bean.getMsg()));

                }
            }
        });
    }

    @Override
    public ResultListener getResultListener() {
        // Returns this fragment as the ResultListener whose onResult loads each page.
        return this;
    }
}
