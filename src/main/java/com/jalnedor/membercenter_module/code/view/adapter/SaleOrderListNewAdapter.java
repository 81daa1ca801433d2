/*
 * Binds sale orders into list rows with order number, status, member name and mobile, amount and
 * creation time.
 */
package com.jalnedor.membercenter_module.code.view.adapter;

import androidx.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.jalnedor.membercenter_module.R;
import com.jalnedor.membercenter_module.code.bean.MemberOrderBean;

import java.util.List;

public class SaleOrderListNewAdapter extends BaseQuickAdapter<MemberOrderBean, BaseViewHolder> {

    public SaleOrderListNewAdapter(@Nullable List<MemberOrderBean> data) {
        super(R.layout.layout_sale_order_list_item_view, data);
    }

    @Override
    public void convert(BaseViewHolder holder, MemberOrderBean memberOrderBean) {
        if (memberOrderBean != null) {
            holder.setText(R.id.tv_order_no_in_sale_order, "订单编号：" + memberOrderBean.getOrderNo());
            // Status, member name and mobile are shown bare, while the order number, amount and
            // time carry a label or the ￥ sign.
            holder.setText(R.id.tv_order_state_name_in_sale_order, memberOrderBean.getStatusName());
            holder.setText(R.id.tv_member_name_in_sale_order, memberOrderBean.getMemberName());
            holder.setText(R.id.tv_member_mobile_in_sale_order, memberOrderBean.getMemberMobile());
            // getOrderAmountStr is shown as it is, with only the ￥ sign added in front.
            holder.setText(R.id.tv_order_amount_in_sale_order, "￥" + memberOrderBean.getOrderAmountStr());
            holder.setText(R.id.tv_sale_time, "创建时间：" + memberOrderBean.getCreateTime());
        }
    }
}
