/*
 * Renders orders awaiting a supplementary payment through BaseQuickAdapter, which inflates the
 * given row layout and calls convert for each SupplementBean. convert fills in the order number,
 * member, paid and total amounts and trade time. It then rebuilds two parallel columns: course
 * names in one, buy type with count in the other. Tapping the pay button hands the whole bean to
 * the ObjectCallback set through setListener.
 */
package com.jalnedor.staff_module.code.view.collectmoney.adapter;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.jalnedor.baselibrary.bean.common.BuyType;
import com.jalnedor.baselibrary.bean.common.SupplementBean;
import com.jalnedor.staff_module.R;

import app.callback.ObjectCallback;
import app.util.DisplayUtils;

import java.util.List;

/**
 *
 * @description 补单
 */
public class SupplementListNewAdapter extends BaseQuickAdapter<SupplementBean, BaseViewHolder> {
    /**
     * Data may be null; it is passed straight to BaseQuickAdapter together with the row layout.
     */
    public SupplementListNewAdapter(@Nullable List<SupplementBean> data) {
        super(R.layout.layout_supplement_order_list_item, data);
    }

    @Override
    public void convert(BaseViewHolder helper, SupplementBean bean) {
        if (bean != null) {
            // The handler captures the bean itself rather than a position, so the callback
            // receives the order object directly.
            helper.getView(R.id.btn_supplement_pay).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (listener != null) {
                        listener.invoke(bean);
                    }
                }
            });
            String orderNo = bean.getOrderNo();
            helper.setText(R.id.tv_order_no, "订单:" + orderNo);

            String name = bean.getMemberName();
            String phone = bean.getMemberMobile();
            // Name and phone share one text view, separated by a space.
            helper.setText(R.id.tv_order_name_and_phone, name + " " + phone);

            String price = bean.getRealAmountStr();
            helper.setText(R.id.tv_order_paid_price, "￥" + price);

            // The total order amount is shown alongside the amount actually paid.
            String totalPrice = bean.getOrderAmountStr();
            helper.setText(R.id.tv_order_total_price, "￥" + totalPrice);

            String time = bean.getTradeTime();
            helper.setText(R.id.tv_order_time, time);

            ((LinearLayout)helper.getView(R.id.ll_buy_course_name_content)).removeAllViews();
            ((LinearLayout)helper.getView(R.id.ll_buy_course_count_content)).removeAllViews();

            // Both columns were emptied just before this, because recycled rows still hold the
            // views of the order they last showed. The loop adds one line per course to each
            // column.
            List<SupplementBean.ListBean> list = bean.getList();
            if (list != null && !list.isEmpty()) {
                for (SupplementBean.ListBean listBean : list) {
                    // mContext is supplied by BaseQuickAdapter.
                    TextView name1 = new TextView(mContext);
                    name1.setText(listBean.getCourseName());
                    name1.setTextColor(mContext.getResources().getColor(R.color.color_333333));
                    name1.setTextSize(16);
                    LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
                    // The 16dp top margin is converted to pixels. The same params are reused for
                    // the count view, so the two columns line up line by line.
                    params.setMargins(0, DisplayUtils.dpToPx(mContext, 16f), 0, 0);//设置上边距
                    name1.setLayoutParams(params);
                    ((LinearLayout)helper.getView(R.id.ll_buy_course_name_content)).addView(name1);

                    TextView price1 = new TextView(mContext);
                    // Example: a course bought 2 times shows the name from BuyType.getNameValue
                    // followed by "x2".
                    price1.setText(BuyType.getNameValue(listBean.getBuyType()) + "x" + listBean.getCourseCount());
                    price1.setTextColor(mContext.getResources().getColor(R.color.color_333333));
                    price1.setTextSize(16);
                    price1.setLayoutParams(params);
                    ((LinearLayout)helper.getView(R.id.ll_buy_course_count_content)).addView(price1);
                }
            }
        }
    }

    /**
     * Optional pay-button callback; while it is null, taps do nothing.
     */
    public ObjectCallback listener;

    public void setListener(ObjectCallback listener) {
        this.listener = listener;
    }
}
