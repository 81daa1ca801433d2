package com.jalnedor.education_center.code.view.customer.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.jalnedor.education_center.R;
import com.jalnedor.education_center.code.bean.customer.CustomerOrderListBean;

import java.util.List;

public class OrderListAdapter extends BaseQuickAdapter<CustomerOrderListBean, BaseViewHolder> {

    public OrderListAdapter(List<CustomerOrderListBean> data) {
        super(R.layout.layout_customer_order_list_item, data);
    }

    @Override
    public void convert(BaseViewHolder helper, CustomerOrderListBean item) {
        // A null entry in the data list leaves the recycled row's views as they were, so it may
        // still show the previous order's text.
        if (item != null) {
            helper.setText(R.id.tv_order_no, "订单编号：" + item.getOrderNo());
            helper.setText(R.id.tv_order_state, item.getStatusName());
            helper.setText(R.id.tv_order_created_time, "创建时间：" + item.getCreateTime());
            helper.setText(R.id.tv_order_user_name, item.getMemberName());
            helper.setText(R.id.tv_order_user_phone, item.getMemberMobile());
            // The amount comes as a preformatted string from the bean and only gets a yuan sign in
            // front; no number formatting happens here.
            helper.setText(R.id.tv_order_price, "￥" + item.getOrderAmountStr());
        }
    }
}
