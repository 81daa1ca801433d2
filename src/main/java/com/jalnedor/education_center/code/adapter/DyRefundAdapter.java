/*
 * Binds each refund record into the review and refund-slip list. The agree and reject buttons
 * appear only while the refund is still being applied for. An outlined card border marks refunds
 * whose hours value is above 0 and at most 24.
 */
package com.jalnedor.education_center.code.adapter;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.jalnedor.education_center.R;
import com.jalnedor.education_center.code.bean.customer.DyRefundBean;
import com.jalnedor.education_center.code.bean.enumbean.RefundStatus;

import java.util.List;

/**
 * 审核退款 和 退款单--列表
 */
public class DyRefundAdapter extends BaseQuickAdapter<DyRefundBean, BaseViewHolder> {

    public DyRefundAdapter(@Nullable List<DyRefundBean> data) {
        super(R.layout.layout_dy_refund_handle_item, data);
    }

    @Override
    public void convert(@NonNull BaseViewHolder holder, DyRefundBean item) {
        holder.setText(R.id.tv_order_no, "退款订单号：" + item.refundmentNo);
        holder.setText(R.id.tv_refund_state, item.refundStatusName);
        holder.setText(R.id.tv_apply_time, "申请时间：" + item.applyTime);
        holder.setText(R.id.tv_order_user_name, item.memberName);
        holder.setText(R.id.tv_order_user_phone, item.memberMobile);
        holder.setText(R.id.tv_order_price, "￥" + item.actualRefundAmountStr);

        holder.addOnClickListener(R.id.btn_apply_agree);
        holder.addOnClickListener(R.id.btn_apply_reject);

        // Both buttons are hidden first and shown again only for APPLYING. This way a recycled row
        // from an applying refund cannot keep its buttons when it shows a finished one.
        holder.setGone(R.id.btn_apply_reject, false);
        holder.setGone(R.id.btn_apply_agree, false);
        if (item.refundStatus == RefundStatus.APPLYING.getType()) {
            holder.setGone(R.id.btn_apply_agree, true);
            holder.setGone(R.id.btn_apply_reject, true);
        }

        // For example, hours of 5 or 24 get the outlined background, while 0, a negative value or
        // 30 get the plain white one.
        if (item.hours > 0 && item.hours <= 24) {
            holder.itemView.setBackgroundResource(R.drawable.shape_stroke_f5c77_radius_8);
        } else {
            holder.itemView.setBackgroundResource(R.drawable.shape_white_radius_8);
        }
    }
}
