/*
 * Adapter for an order's payment records. It draws each record as a row and opens the detail
 * screen when a row is tapped. PaymentListFragment pushes new data through replaceItems, which
 * rebuilds the whole list. Each bind sets the row's texts from the bean and attaches a click
 * listener. That listener stamps the row number on the bean and sends the bean in an Intent to
 * RefundOrPayListDetailsActivity with TYPE_PAY.
 */
package com.jalnedor.renvoro.code.view.fragmet.ordermanager.child.adapter;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.jalnedor.renvoro.R;
import com.jalnedor.renvoro.code.bean.OrderPayInfoRespBean;
import com.jalnedor.renvoro.code.view.fragmet.ordermanager.child.RefundOrPayListDetailsActivity;

import java.util.ArrayList;
import java.util.List;

/**
 * 支付列表的列表适配器
 */
public class PaymentWaterDetailListAdapter extends RecyclerView.Adapter<PaymentWaterDetailListAdapter.ViewHolder> {
    // 列表项数据
    public List<OrderPayInfoRespBean> items = new ArrayList<>();
    /**
     * Used to read string resources and to start the detail activity, so it must be able to start
     * activities.
     */
    public Context context;
    // 用来构建itemView的对象
    public LayoutInflater inflater;

    public PaymentWaterDetailListAdapter(Context context) {
        this.context = context;
        this.inflater = LayoutInflater.from(context);
    }

    /**
     * 需要返回一个ViewHolder对象
     */
    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // This layout is shared with the refund adapter. The payment rows do not set its
        // time-title text, so that title keeps the layout's default.
        View itemView = inflater.inflate(R.layout.layout_payment_or_fefund_water_list_item, parent, false);
        return new ViewHolder(itemView);
    }

    /**
     * 绑定ItemView中的数据
     */
    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, final int position) {
        // Null elements are skipped. Such a row keeps whatever a recycled holder last showed.
        final OrderPayInfoRespBean payInfo = items.get(position);
        if (payInfo != null) {
            // 设置item的点击事件
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // 查看详情
                    Intent intent = new Intent(context, RefundOrPayListDetailsActivity.class);
                    // The number is stored on the bean before the bean is put into the Intent, so
                    // the detail screen gets the row number. For example, the third row (position
                    // 2) gets 3.
                    payInfo.setNum(position + 1);
                    intent.putExtra(RefundOrPayListDetailsActivity.EXTRA_ENTER_PARAMS_TYPE, RefundOrPayListDetailsActivity.TYPE_PAY);
                    intent.putExtra(RefundOrPayListDetailsActivity.EXTRA_PAY_DETAIL_BEAN, payInfo);
                    context.startActivity(intent);
                }
            });
            // 字符串格式
            String format;
            // 设置支付流水号
            format = context.getResources().getString(R.string.string_pay_order_no_text);
            // The payment serial number is put into the row's order-number format string.
            holder.payOrderNoText.setText(String.format(format, payInfo.getPayNo()));
            // 设置第几笔
            format = context.getResources().getString(R.string.string_bunber_text);
            // The 1-based row number is passed as a String, so the format's placeholder must take
            // a string. A %d placeholder would throw.
            holder.waterNumberText.setText(String.format(format, String.valueOf(position + 1)));
            // 支付方式
            holder.payOrRefundWayText.setText(payInfo.getPayTypeName());
            // 设置价格
            format = context.getResources().getString(R.string.string_money_text);
            // The amount string is put into the money format.
            holder.priceCountText.setText(String.format(format, String.valueOf(payInfo.getPayAmountStr())));
            // 支付时间
            holder.payTimeText.setText(payInfo.getPayTime());
        }
    }

    /**
     * 告诉adapter，有多少项数据
     */
    @Override
    public int getItemCount() {
        return items.size();
    }

    /**
     * The elements are copied into this adapter's own list, so later changes to the caller's list
     * are not seen. The argument must not be null, because addAll would throw; both fragments
     * check for null first.
     */
    public void replaceItems(List<OrderPayInfoRespBean> datas) {
        items.clear();
        items.addAll(datas);
        notifyDataSetChanged();
    }

    /**
     * Holds the row views found once per inflated item, so binding does not look them up again.
     */
    public static class ViewHolder extends RecyclerView.ViewHolder {
        // 支付流水号
        public TextView payOrderNoText;
        // 第几笔
        public TextView waterNumberText;
        // 支付或退款方式
        public TextView payOrRefundWayText;
        // 支付金额
        public TextView priceCountText;
        // 支付时间或退款时间的标题
        public TextView payTimeTitleText;
        // 支付时间或退款时间
        public TextView payTimeText;
        // 分割线
        public View dividerView;

        /**
         * 构造器中对Text做解析
         */
        public ViewHolder(@NonNull View itemView) {
            super(itemView);

            payOrderNoText = (TextView) itemView.findViewById(R.id.tv_pay_order_no);
            waterNumberText = (TextView) itemView.findViewById(R.id.tv_water_number);
            payOrRefundWayText = (TextView) itemView.findViewById(R.id.tv_pay_or_refund_way);
            priceCountText = (TextView) itemView.findViewById(R.id.tv_price_count);
            payTimeTitleText = (TextView) itemView.findViewById(R.id.tv_pay_or_refund_time_title);
            payTimeText = (TextView) itemView.findViewById(R.id.tv_pay_or_refund_time);
            dividerView = itemView.findViewById(R.id.divider_view);
        }
    }
}
