/*
 * Fills each row of the payment detail list from a PaymentListItemBean: payment number, source
 * type name, member name and phone, pay time, amount and course name. The rows only display data;
 * no click handling is attached.
 */
package com.jalnedor.renvoro.code.view.adapter;

import androidx.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.jalnedor.renvoro.R;
import com.jalnedor.renvoro.code.bean.PaymentListItemBean;

import java.util.List;

public class PayDetailListNewAdapter extends BaseQuickAdapter<PaymentListItemBean, BaseViewHolder> {

    public PayDetailListNewAdapter(@Nullable List<PaymentListItemBean> data) {
        super(R.layout.layout_payment_detail_list_item, data);
    }

    @Override
    public void convert(BaseViewHolder helper, PaymentListItemBean item) {
        if (item != null) {
            // The number, time and amount texts each use a string resource as a format pattern
            // with one value inserted.
            String payNo = mContext.getResources().getString(R.string.string_pay_order_no_text);
            helper.setText(R.id.tv_order_no_in_payment_detail, String.format(payNo, item.getPayNo()));
            helper.setText(R.id.tv_order_type_in_payment_detail, item.getSourceTypeName());
            helper.setText(R.id.tv_order_user_name_in_payment_detail, item.getMemberName());
            helper.setText(R.id.tv_order_user_phone_in_payment_detail, item.getMemberMobile());
            String payTime = mContext.getResources().getString(R.string.string_order_pay_time_text);
            helper.setText(R.id.tv_order_pay_time_in_payment_detail, String.format(payTime, item.getPayTime()));
            String price = mContext.getResources().getString(R.string.string_money_text);
            // The amount goes through String.valueOf, so a null amount shows as the text null.
            helper.setText(R.id.tv_order_price_in_payment_detail, String.format(price, String.valueOf(item.getPayAmountStr())));

            helper.setText(R.id.tv_order_course_name_in_payment_detail, item.getCourseName());
        }
    }

}
