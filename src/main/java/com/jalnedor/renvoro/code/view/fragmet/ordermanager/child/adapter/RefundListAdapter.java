/*
 * Adapter for an order's refund records. It uses the same row layout as the payment list but fills
 * it with refund fields. RefundListFragment passes data in through replaceItems. Each bind sets
 * the refund number, the row number, the course name, the amount and the refund time, and sets the
 * time title that the payment rows leave as default. Tapping a row stamps its number on the bean
 * and opens RefundOrPayListDetailsActivity with TYPE_REFUND and the bean.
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
import com.jalnedor.renvoro.code.bean.OrderRefundInfoRespBean;
import com.jalnedor.renvoro.code.view.fragmet.ordermanager.child.RefundOrPayListDetailsActivity;

import java.util.ArrayList;
import java.util.List;

/**
 * 退款列表的列表适配器
 */
public class RefundListAdapter extends RecyclerView.Adapter<RefundListAdapter.ViewHolder> {
    // 列表项数据
    public List<OrderRefundInfoRespBean> items = new ArrayList<>();
    public Context context;
    // 用来构建itemView的对象
    public LayoutInflater inflater;

    public RefundListAdapter(Context context) {
        this.context = context;
        this.inflater = LayoutInflater.from(context);
    }

    /**
     * 需要返回一个ViewHolder对象
     */
    @NonNull
    @Override
    public RefundListAdapter.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View itemView = inflater.inflate(R.layout.layout_payment_or_fefund_water_list_item, parent, false);
        return new RefundListAdapter.ViewHolder(itemView);
    }

    /**
     * 绑定ItemView中的数据
     */
    @Override
    public void onBindViewHolder(@NonNull RefundListAdapter.ViewHolder holder, final int position) {
        // The row is filled only for a non-null element; a null element leaves the recycled
        // holder's old content and click listener in place.
        final OrderRefundInfoRespBean refundInfo = items.get(position);
        if (refundInfo != null) {
            // 设置item的点击事件
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // 查看详情
                    Intent intent = new Intent(context, RefundOrPayListDetailsActivity.class);
                    // The number is set before the bean is put into the Intent, so the detail
                    // screen receives it. For example, the first row (position 0) gets 1.
                    refundInfo.setNum(position + 1);
                    intent.putExtra(RefundOrPayListDetailsActivity.EXTRA_ENTER_PARAMS_TYPE, RefundOrPayListDetailsActivity.TYPE_REFUND);
                    intent.putExtra(RefundOrPayListDetailsActivity.EXTRA_REFUND_DETAIL_BEAN, refundInfo);
                    context.startActivity(intent);
                }
            });
            // 字符串格式
            String format;
            // 设置退款单号
            format = context.getResources().getString(R.string.string_refund_order_no_text);
            // The field named for the pay order number shows the refund number here, placed into
            // the refund number format.
            holder.payOrderNoText.setText(String.format(format, refundInfo.getRefundmentNo()));
            // 第几笔
            format = context.getResources().getString(R.string.string_bunber_text);
            holder.waterNumberText.setText(String.format(format, String.valueOf(position + 1)));
            // 课程名称
            holder.payOrRefundWayText.setText(refundInfo.getCourseName());
            // 设置价格
            format = context.getResources().getString(R.string.string_money_text);
            // Unlike the payment adapter, the amount string goes into the money format without
            // String.valueOf.
            holder.priceCountText.setText(String.format(format, refundInfo.getRefundAmountStr()));
            // 退款时间
            format = context.getResources().getString(R.string.string_refund_time);
            // The title is set on every bind, because the shared layout's default title belongs to
            // the payment rows.
            holder.payTimeTitleText.setText(format);
            holder.payTimeText.setText(refundInfo.getRefundTime());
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
     * The adapter's list is cleared and refilled with the given elements, and every row is
     * redrawn. A null argument would make addAll throw.
     */
    public void replaceItems(List<OrderRefundInfoRespBean> datas) {
        items.clear();
        items.addAll(datas);
        notifyDataSetChanged();
    }

    /**
     * Finds the views of one row when it is inflated. The field names follow the shared layout's
     * ids, not the refund meaning.
     */
    public static class ViewHolder extends RecyclerView.ViewHolder {
        // 退款单号
        public TextView payOrderNoText;
        // 第几笔
        public TextView waterNumberText;
        // 课程标题
        public TextView payOrRefundWayText;
        // 退款金额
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
