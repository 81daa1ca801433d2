/*
 * Shows the payment records of one order as a vertical list, and opens the screen for entering a
 * missing payment record. The host passes data in through bindOrderDetail. That call keeps the
 * order, fills the adapter and switches between the list and an empty-state view. The adapter only
 * exists after onViewCreated, so a bind that arrives earlier is dropped. onClick reads the kept
 * order to get the order number for FillPayWaterActivity.
 */
package com.jalnedor.renvoro.code.view.fragmet.ordermanager.child;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.jalnedor.baselibrary.base.fragment.BaseFragment;
import com.jalnedor.baselibrary.view.widget.JsmLoadResultView;
import com.jalnedor.renvoro.R;
import com.jalnedor.renvoro.code.bean.OrderBasicItemRespBean;
import com.jalnedor.renvoro.code.bean.OrderDetailBean;
import com.jalnedor.renvoro.code.bean.OrderPayInfoRespBean;
import com.jalnedor.renvoro.code.view.fragmet.FillPayWaterActivity;
import com.jalnedor.renvoro.code.view.fragmet.ordermanager.child.adapter.PaymentWaterDetailListAdapter;

import java.util.List;

/**
 * 订单支付流水的fragment
 */
public class PaymentListFragment extends BaseFragment implements View.OnClickListener {
    /**
     * Set in onAttach, which runs before onCreateView and onViewCreated, so setupRecyclerView can
     * already pass it to the layout manager and the adapter.
     */
    public Context context;

    public RelativeLayout selectButtonLayout;
    public RelativeLayout fillWaterOuterLayout;
    public RelativeLayout fillWaterInnerLayout;
    public TextView fillWaterText;

    public JsmLoadResultView loadResultView;
    public RecyclerView paymentRecyclerView;
    // 支付流水列表适配器
    public PaymentWaterDetailListAdapter adapter;
    // 订单详情
    public OrderDetailBean orderDetail;

    /**
     * The bundle is empty; nothing in this class reads arguments from it.
     */
    public static PaymentListFragment newInstance() {
        Bundle bundle = new Bundle();
        PaymentListFragment fragment = new PaymentListFragment();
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
        return inflater.inflate(R.layout.fragment_payment_or_refund_detail, container, false);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // The views can only be looked up here, after onCreateView has inflated the layout.
        initViews(view);
    }

    /**
     * 初始化组件
     */
    private void initViews(View view) {
        selectButtonLayout = (RelativeLayout) view.findViewById(R.id.ll_select_button_content_in_payment);
        fillWaterOuterLayout = (RelativeLayout) view.findViewById(R.id.rl_fill_water_outer_content);
        fillWaterInnerLayout = (RelativeLayout) view.findViewById(R.id.rl_fill_water_inner_content);
        loadResultView = (JsmLoadResultView) view.findViewById(R.id.load_result_in_payment);
        fillWaterText = (TextView) view.findViewById(R.id.tv_fill_water);
        paymentRecyclerView = (RecyclerView) view.findViewById(R.id.rv_payment_or_refund);


        // This is the only place the adapter is created; until it runs, bindOrderDetail does
        // nothing.
        setupRecyclerView();

        // Only the outer layout gets this listener, and onClick acts only on its id.
        fillWaterOuterLayout.setOnClickListener(this);
    }

    /**
     * 初始化recyclerView组件
     */
    private void setupRecyclerView() {
        LinearLayoutManager layoutManager = new LinearLayoutManager(context, RecyclerView.VERTICAL, false);
        paymentRecyclerView.setLayoutManager(layoutManager);
        adapter = new PaymentWaterDetailListAdapter(context);
        paymentRecyclerView.setAdapter(adapter);
    }

    @Override
    public void onAttach(@NonNull Context context) {
        super.onAttach(context);
        this.context = context;
    }

    @Override
    public void onClick(View v) {
        // Clicks do nothing until bindOrderDetail has kept an order that has basic item data,
        // because each step is guarded against null.
        if (v.getId() == R.id.rl_fill_water_outer_content) {
            // 补录支付流水
            if (orderDetail != null) {
                OrderBasicItemRespBean orderBasicItemResp = orderDetail.getOrderBasicItemResp();
                if (orderBasicItemResp != null) {
                    String orderNo = orderBasicItemResp.getOrderNo();
                    // The order number is taken from the kept order's basic item, so the new
                    // record is tied to that order.
                    FillPayWaterActivity.launch(context, orderNo);
                }
            }
        }
    }

    /**
     * 根据列表加载方式显示UI的逻辑
     */
    public void bindOrderDetail(OrderDetailBean orderDetail) {
        // The order is stored only when the adapter exists, so a bind made before the view is
        // created leaves onClick with no order as well.
        if (orderDetail != null && adapter != null) {
            this.orderDetail = orderDetail;
            List<OrderPayInfoRespBean> orderPayInfoResp = orderDetail.getOrderPayInfoResp();
            if (orderPayInfoResp != null && !orderPayInfoResp.isEmpty()) {
                // The adapter copies the elements into its own list and refreshes every row.
                adapter.replaceItems(orderPayInfoResp);
                paymentRecyclerView.setVisibility(View.VISIBLE);
                // The list is shown and the load-result view is given state 4.
                loadResultView.setState(4);
            } else {
                // A null list and an empty list are handled the same way: the list is hidden and
                // the empty-data message is shown.
                paymentRecyclerView.setVisibility(View.GONE);
                loadResultView.setState(2);
                loadResultView.setTvLoadResult("当前没有数据");
            }
        }
    }
}
