/*
 * Binds refund requests to rows of the refund management layout, showing the refund number, status
 * name, member name and phone, application time and refund amount. The agree and reject buttons
 * appear only while an item's status matches RefundState.STATE_REFUNDING. Their taps reach an
 * OnRefundActionListener as the row position.
 */
package com.jalnedor.renvoro.code.view.adapter;

import android.text.TextUtils;
import android.view.View;

import androidx.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.jalnedor.renvoro.R;
import com.jalnedor.renvoro.code.bean.RefundManageItemBean;
import com.jalnedor.renvoro.code.bean.RefundState;

import java.util.List;

public class RefundManagerListNewAdapter extends BaseQuickAdapter<RefundManageItemBean, BaseViewHolder> {

    /**
     * Null until setOnRefundItemClickListener is called or the field is assigned; while it is
     * null, button taps are ignored.
     */
    public OnRefundActionListener listener;

    public RefundManagerListNewAdapter(@Nullable List<RefundManageItemBean> data) {
        super(R.layout.layout_refund_manager_list_item, data);
    }

    @Override
    public void convert(BaseViewHolder helper, RefundManageItemBean item) {
        if (item != null) {
            // Handlers are attached on every bind and read the position when tapped, so a row that
            // has moved reports its current index.
            helper.getView(R.id.btn_refund_manage_agree).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (listener != null) {
                        listener.onAgreeRefund(helper.getLayoutPosition());
                    }
                }
            });
            helper.getView(R.id.btn_refund_manage_reject).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (listener != null) {
                        listener.onRejectRefund(helper.getLayoutPosition());
                    }
                }
            });

            // The order-number format resource from the trading center is reused to display the
            // refund number.
            String refundNo = mContext.getResources().getString(R.string.string_order_no_text_in_trading_center);
            helper.setText(R.id.tv_order_no, String.format(refundNo, item.getRefundmentNo()));
            helper.setText(R.id.tv_order_state, item.getRefundStatusName());
            helper.setText(R.id.tv_order_user_name, item.getMemberName());
            helper.setText(R.id.tv_order_user_phone, item.getMemberMobile());
            // The time label is a literal prefixed to the application time, not a format resource.
            helper.setText(R.id.tv_order_created_time, "申请时间：" + item.getApplicationTime());

            String price = mContext.getResources().getString(R.string.string_money_text);
            helper.setText(R.id.tv_order_price, String.format(price, item.getRefundAmountStr()));

            // The status is turned into a string and compared as text with the enum's value. Both
            // buttons are set in either branch so recycled rows don't keep stale visibility.
            if (!TextUtils.equals(String.valueOf(item.getRefundStatus()), RefundState.STATE_REFUNDING.getValue())) {
                helper.getView(R.id.btn_refund_manage_agree).setVisibility(View.GONE);
                helper.getView(R.id.btn_refund_manage_reject).setVisibility(View.GONE);
            } else {
                helper.getView(R.id.btn_refund_manage_agree).setVisibility(View.VISIBLE);
                helper.getView(R.id.btn_refund_manage_reject).setVisibility(View.VISIBLE);
            }

        }
    }

    public void setOnRefundItemClickListener(OnRefundActionListener listener) {
        this.listener = listener;
    }

    /**
     * Row callbacks that carry the position of the tapped row.
     */
    public interface OnRefundActionListener {

        /**
         * 同意退款事件
         *
         * @param position 下标
         */
        void onAgreeRefund(int position);

        /**
         * 拒绝退款
         *
         * @param position 下标
         */
        void onRejectRefund(int position);

    }

}
