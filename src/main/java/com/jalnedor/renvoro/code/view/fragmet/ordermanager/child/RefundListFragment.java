/*
 * Shows the refund records of one order as a vertical list, with an empty-state view when there
 * are none. The host calls bindOrderDetail with the order. The refund list is copied into the
 * adapter and the two views swap visibility. The adapter is built in onViewCreated, so the host
 * must call bindOrderDetail after the view exists. Unlike the payment list, this class does not
 * keep the order.
 */
package com.jalnedor.renvoro.code.view.fragmet.ordermanager.child;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.jalnedor.baselibrary.base.fragment.BaseFragment;
import com.jalnedor.baselibrary.view.widget.JsmLoadResultView;
import com.jalnedor.renvoro.R;
import com.jalnedor.renvoro.code.bean.OrderDetailBean;
import com.jalnedor.renvoro.code.bean.OrderRefundInfoRespBean;
import com.jalnedor.renvoro.code.view.fragmet.ordermanager.child.adapter.RefundListAdapter;

import java.util.List;

/**
 * 订单退款流水的fragment
 */
public class RefundListFragment extends BaseFragment {
    /**
     * Stored in onAttach, which comes before onViewCreated, where it is handed to the layout
     * manager and the adapter.
     */
    public Context context;
    public RecyclerView recyclerView;
    public RefundListAdapter adapter;
    public JsmLoadResultView loadResultView;

    public static RefundListFragment newInstance() {
        Bundle bundle = new Bundle();
        RefundListFragment fragment = new RefundListFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getArguments();
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_refund_list, container, false);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // 初始化组件
        initViews(view);
    }

    /**
     * 初始化组件
     */
    private void initViews(View view) {
        // These views belong to the layout inflated in onCreateView, so they can only be found
        // here.
        recyclerView = (RecyclerView) view.findViewById(R.id.rv_refund_list);
        loadResultView = (JsmLoadResultView) view.findViewById(R.id.load_result_in_refund);

        // 初始化RecyclerView
        LinearLayoutManager layoutManager = new LinearLayoutManager(context, RecyclerView.VERTICAL, false);
        recyclerView.setLayoutManager(layoutManager);
        // Until this runs the adapter is null, and bindOrderDetail ignores every call.
        adapter = new RefundListAdapter(context);
        recyclerView.setAdapter(adapter);
    }

    @Override
    public void onAttach(@NonNull Context context) {
        super.onAttach(context);
        this.context = context;
    }

    /**
     * 根据列表加载方式显示UI的逻辑
     */
    public void bindOrderDetail(OrderDetailBean orderDetail) {
        // A null order, or a view that is not created yet, leaves the screen as it is.
        if (orderDetail != null && adapter != null) {
            List<OrderRefundInfoRespBean> orderRefundInfoResp = orderDetail.getOrderRefundInfoResp();
            if (orderRefundInfoResp != null && !orderRefundInfoResp.isEmpty()) {
                adapter.replaceItems(orderRefundInfoResp);
                recyclerView.setVisibility(View.VISIBLE);
                // When the list has rows, the load-result view is set to state 1 (the payment list
                // uses 4 here).
                loadResultView.setState(1);
            } else {
                // A null refund list and an empty one both hide the list and show the same
                // empty-data text.
                recyclerView.setVisibility(View.GONE);
                loadResultView.setState(2);
                loadResultView.setTvLoadResult("当前没有数据");
            }
        }
    }
}
