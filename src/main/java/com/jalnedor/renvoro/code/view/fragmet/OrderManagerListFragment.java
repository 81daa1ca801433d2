/*
 * Shows a paged list of orders limited to a date range, with actions on each row.
 * getResultListener returns this fragment, so onResult is the loader: it asks OrderRepository for
 * one page using the stored dates and returns the list to the ResultCallback in a map under
 * "dataList", or an Exception on failure. setQueryParams changes the dates and reloads. A row tap
 * routes to the order detail screen, while the row's refund and modify buttons start their own
 * activities; each one passes the row's order number.
 */
package com.jalnedor.renvoro.code.view.fragmet;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.jalnedor.baselibrary.base.fragment.BaseListFragment;
import com.jalnedor.baselibrary.bean.BaseJsonBean;
import com.jalnedor.renvoro.code.bean.OrderListBean;
import com.jalnedor.renvoro.code.bean.OrderManageDataBean;
import com.jalnedor.renvoro.code.view.ApplyRefundActivity;
import com.jalnedor.renvoro.code.view.ModifyOrderActivity;
import com.jalnedor.renvoro.code.view.adapter.OrderManagerListNewAdapter;

import app.callback.ResultCallback;
import app.activity.DataCallback;
import app.activity.ResultListener;
import app.router2.RouterNavigator;
import app.repository.OrderRepository;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Desc : 新的订单列表Fragment
 */
public class OrderManagerListFragment extends BaseListFragment<OrderListBean> implements ResultListener {
    /**
     * Both dates stay null until setQueryParams is called, and they go to the repository
     * unchanged.
     */
    public String startDate;
    public String endDate;

    /**
     * Created on the first onResult and reused for later pages.
     */
    public OrderRepository presenter;

    /**
     * 需要传递参数使用此方法构建
     *
     * @return 实例对象
     */
    public static OrderManagerListFragment newInstance() {
        Bundle args = new Bundle();
        OrderManagerListFragment fragment = new OrderManagerListFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public BaseQuickAdapter createAdapter(List<OrderListBean> data) {
        // The adapter is bound to the fragment's dataList, which is the same list the click
        // handlers below index by position.
        return new OrderManagerListNewAdapter(dataList);
    }

    @Override
    public RecyclerView.LayoutManager createLayoutManager() {
        return new LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false);
    }

    @Override
    public void initListener() {
        super.initListener();
        // 设置列表项里面的控件点击事件
        ((OrderManagerListNewAdapter) adapter).setListener(new OrderManagerListNewAdapter.OnOrderActionListener() {
            @Override
            public void onApplyForRefund(int position) {
                // 申请退款
                OrderListBean orderListBean = dataList.get(position);
                if (null != orderListBean) {
                    Intent intent = new Intent(context, ApplyRefundActivity.class);
                    // Each target screen gets the order number under its own key; this one starts
                    // with key_, while the modify and detail screens use enter_params_order_no.
                    intent.putExtra("key_enter_params_order_no", orderListBean.getOrderNo());
                    context.startActivity(intent);
                }
            }

            @Override
            public void onModifyOrder(int position) {
                // 修改订单
                OrderListBean orderListBean = dataList.get(position);
                if (null != orderListBean) {
                    Intent intent = new Intent(context, ModifyOrderActivity.class);
                    intent.putExtra("enter_params_order_no", orderListBean.getOrderNo());
                    context.startActivity(intent);
                }
            }
        });

        // 设置列表项点击事件，点击列表项跳转到详情页
        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                OrderListBean orderListBean = dataList.get(position);
                if (null != orderListBean) {
                    Bundle bundle = new Bundle();
                    bundle.putString("enter_params_order_no", orderListBean.getOrderNo());
                    // Detail is opened through the router by path, so the order number goes in a
                    // Bundle rather than an Intent.
                    RouterNavigator.getInstance().navigateWithBundle(context, "/renvoro_module/OrderDetailActivity",
                            bundle);
                }
            }
        });
    }

    /**
     * 设置请求参数
     *
     * @param startDate 开始日期
     * @param endDate   结束日期
     */
    public void setQueryParams(String startDate, String endDate) {
        this.startDate = startDate;
        this.endDate = endDate;
        // Reloads the list so the new dates take effect.
        refresh(true, false);
    }

    @Override
    public void onResult(int page, int pageSize, ResultCallback resultCallback) {
        if (null == presenter) {
            presenter = new OrderRepository();
        }
        // Page comes before pageSize here, the reverse of the payment and refund calls in the
        // other fragments.
        presenter.loadOrderManageData(page, pageSize, startDate, endDate, new DataCallback<BaseJsonBean<OrderManageDataBean>>() {
            @Override
            public void onFailure(String errorMsg) {
                if (null != resultCallback) {
                    resultCallback.onError(new Exception(errorMsg));
                }
            }

            @Override
            public void onSuccess(BaseJsonBean<OrderManageDataBean> bean) {
                // Only code 10000 leads to data; any other code is reported to onError with the
                // bean's message.
                if (bean.getCode() == 10000) {
                    OrderManageDataBean data = bean.getData();
                    Map<String, Object> dataMap = new HashMap<>();
                    // The list is returned under the key "dataList", the same key the other list
                    // fragments use.
                    dataMap.put("dataList", data.getList());
                    if (null != resultCallback) {
                        resultCallback.onSuccess(dataMap);
                    }
                } else {
                    if (null != resultCallback) {
                        resultCallback.onError(new Exception(bean.getMsg()));
                    }
                }
            }
        });
    }

    @Override
    public ResultListener getResultListener() {
        return this;
    }
}
