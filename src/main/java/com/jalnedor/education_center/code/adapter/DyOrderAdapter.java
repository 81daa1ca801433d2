/*
 * Binds each order record into a row showing order number, status name, creation time, buyer and
 * amount. It then uses the numeric order status to decide which action buttons appear. Both
 * buttons are registered with the adapter's item-child click listener whatever their visibility.
 */
package com.jalnedor.education_center.code.adapter;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.jalnedor.education_center.R;
import com.jalnedor.education_center.code.bean.customer.DyOrderBean;
import com.jalnedor.education_center.code.bean.enumbean.OrderStatus;

import java.util.List;

public class DyOrderAdapter extends BaseQuickAdapter<DyOrderBean, BaseViewHolder> {

    public DyOrderAdapter(@Nullable List<DyOrderBean> data) {
        super(R.layout.layout_dy_refund_order_item, data);
    }

    @Override
    public void convert(@NonNull BaseViewHolder holder, DyOrderBean item) {
        holder.setText(R.id.tv_order_no, "订单编号：" + item.orderNo);
        holder.setText(R.id.tv_order_state, item.statusName);
        holder.setText(R.id.tv_order_created_time, "创建时间：" + item.createTime);
        holder.setText(R.id.tv_order_user_name, item.memberName);
        holder.setText(R.id.tv_order_user_phone, item.memberMobile);
        holder.setText(R.id.tv_order_price, "￥" + item.orderAmountStr);

        // The refund button is shown only for statuses ORDER_STATUS8, 12 and 14. setGone(id, true)
        // makes the view visible and false hides it, and the else branch resets rows that are
        // reused.
        if (item.status ==OrderStatus.ORDER_STATUS8.getStatus()
                || item.status== OrderStatus.ORDER_STATUS12.getStatus()
        || item.status==OrderStatus.ORDER_STATUS14.getStatus()) {
            // 申请退款
            holder.setGone(R.id.btn_apply_refund, true);
        } else {
            holder.setGone(R.id.btn_apply_refund, false);
        }
        // Only ORDER_STATUS7 shows the cancel button, and every other status hides it on the
        // recycled row.
        if (item.status == OrderStatus.ORDER_STATUS7.getStatus()) {
            // 申请取消
            holder.setGone(R.id.btn_apply_cancel, true);
        } else {
            holder.setGone(R.id.btn_apply_cancel, false);
        }
        holder.addOnClickListener(R.id.btn_apply_refund);
        holder.addOnClickListener(R.id.btn_apply_cancel);
    }
}
