/*
 * Binds each order in the list to a row of the order management layout, filling in the order
 * number, status name, creation time, member name and phone, and formatted amount, and wiring two
 * buttons per row. Button taps are passed to an OnOrderActionListener as the row's position, so
 * the host screen looks up the order itself.
 */
package com.jalnedor.renvoro.code.view.adapter;

import android.view.View;

import androidx.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.jalnedor.renvoro.R;
import com.jalnedor.renvoro.code.bean.OrderListBean;
import com.jalnedor.renvoro.code.bean.OrderState;

import java.util.List;

public class OrderManagerListNewAdapter extends BaseQuickAdapter<OrderListBean, BaseViewHolder> {

    /**
     * Receives refund and modify requests; it may stay null, in which case taps do nothing. It is
     * set directly or through setListener.
     */
    public OnOrderActionListener listener;

    public OrderManagerListNewAdapter(@Nullable List<OrderListBean> data) {
        super(R.layout.layout_order_management_list_item, data);
    }

    @Override
    public void convert(BaseViewHolder helper, OrderListBean item) {
        // A null entry is skipped, so the recycled row keeps whatever it showed before.
        if (item != null) {
            // The string resource is used as a format pattern, and the order number fills its
            // placeholder.
            String orderNo = mContext.getResources().getString(R.string.string_order_no_text_in_trading_center);

            helper.setText(R.id.tv_order_no, String.format(orderNo, item.getOrderNo()));
            helper.setText(R.id.tv_order_state, item.getStatusName());
            helper.setText(R.id.tv_order_created_time, item.getCreateTime());
            helper.setText(R.id.tv_order_user_name, item.getMemberName());
            helper.setText(R.id.tv_order_user_phone, item.getMemberMobile());
            String price = mContext.getResources().getString(R.string.string_money_text);
            helper.setText(R.id.tv_order_price, String.format(price, item.getOrderAmountStr()));

            // Visibility is set in both branches because rows are recycled; without this, a row
            // hidden for one order would stay hidden for the next.
            if (item.getStatus() == OrderState.ORDER_STATUS5.getStateId()) {
                helper.getView(R.id.btn_apply_for_fefund).setVisibility(View.GONE);
            } else {
                helper.getView(R.id.btn_apply_for_fefund).setVisibility(View.VISIBLE);
            }
            // Handlers are attached again on every bind, and getLayoutPosition is read when the
            // button is tapped, so a row that has moved reports its current index.
            helper.getView(R.id.btn_apply_for_fefund).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (listener != null) {
                        listener.onApplyForRefund(helper.getLayoutPosition());
                    }
                }
            });
            helper.getView(R.id.btn_modify_order).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (listener != null) {
                        listener.onModifyOrder(helper.getLayoutPosition());
                    }
                }
            });
        }
    }

    /**
     * Callbacks for the two row buttons, each given the row position rather than the item.
     */
    public interface OnOrderActionListener {

        /**
         * @param position 下标
         */
        void onApplyForRefund(int position);

        /**
         * 处理修改订单事件
         *
         * @param position 下标
         */
        void onModifyOrder(int position);
    }

    public void setListener(OnOrderActionListener listener) {
        this.listener = listener;
    }
}
