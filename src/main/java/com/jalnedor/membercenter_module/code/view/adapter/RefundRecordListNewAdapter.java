/*
 * Binds refund records into rows showing the applicant, refund order number, status, application
 * time, paid amount and refund amount, each field except status with its own label.
 */
package com.jalnedor.membercenter_module.code.view.adapter;

import androidx.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.jalnedor.membercenter_module.R;
import com.jalnedor.membercenter_module.code.bean.MemberRefundBean;

import java.util.List;

public class RefundRecordListNewAdapter extends BaseQuickAdapter<MemberRefundBean, BaseViewHolder> {

    public RefundRecordListNewAdapter(@Nullable List<MemberRefundBean> data) {
        super(R.layout.layout_member_refund_record_item_view, data);
    }

    @Override
    public void convert(BaseViewHolder holder, MemberRefundBean memberRefundBean) {
        if (memberRefundBean != null) {
            holder.setText(R.id.tv_apply_member_name, "申请人：" + memberRefundBean.creator);
            holder.setText(R.id.tv_order_no_in_refund_record, "退款订单号：" + memberRefundBean.refundmentNo);
            // The status name is shown as received, with no label, unlike the other fields in the
            // row.
            holder.setText(R.id.tv_order_state_name, memberRefundBean.refundStatusName);
            holder.setText(R.id.tv_apply_refund_time, "申请时间：" + memberRefundBean.applicationTime);
            // Both amounts are shown as the bean holds them, as strings, with no formatting done
            // here.
            holder.setText(R.id.tv_real_amount_in_refund_record, "支付金额：" + memberRefundBean.realAmountStr);
            holder.setText(R.id.tv_refund_amount_in_refund_record, "退款金额：" + memberRefundBean.refundAmountStr);
        }
    }
}
