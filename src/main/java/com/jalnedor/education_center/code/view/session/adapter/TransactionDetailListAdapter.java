/*
 * Binds transaction detail records to cards in a RecyclerView, showing the order number, the
 * student's name and phone, a paid-in-full label and the payment source. setData replaces the
 * whole list, and setClickListener registers the IntCallback that receives the tapped card's
 * adapter position. The adapter keeps its own copy of the records and leaves item lookup to the
 * caller.
 */
package com.jalnedor.education_center.code.view.session.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.jalnedor.education_center.R;
import com.jalnedor.education_center.code.bean.TransactionDetailBean;

import app.callback.IntCallback;
import app.util.DisplayUtils;

import java.util.ArrayList;
import java.util.List;

public class TransactionDetailListAdapter extends RecyclerView.Adapter<TransactionDetailListAdapter.ViewHolder> {
    /**
     * Adapter-owned list that setData refills; the caller's list is copied, not kept.
     */
    public List<TransactionDetailBean> items = new ArrayList<>();
    public Context context;
    public LayoutInflater inflater;
    public IntCallback clickListener;

    public TransactionDetailListAdapter(Context context) {
        this.context = context;
        this.inflater = LayoutInflater.from(context);
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View rootView = inflater.inflate(R.layout.layout_transaction_detail_item_view, parent, false);
        return new ViewHolder(rootView);
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        // Applied before the null check, so the last row gets its bottom margin even when its
        // record is null.
        DisplayUtils.setLastItemBottomMargin(context, holder, position, getItemCount(), 16);
        TransactionDetailBean data = items.get(position);
        // Both the click listener and all the texts are set only for a non-null record.
        if(data != null){
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if(clickListener != null){
                        // Passes the bound position; while clickListener is null a tap does
                        // nothing.
                        clickListener.onValue(position);
                    }
                }
            });
            // The order number is substituted into this resource string's format placeholder.
            String orderNoFormat = context.getResources().getString(R.string.string_order_no_text_in_edu_lib);
            // 订单号
            holder.orderNoText.setText(String.format(orderNoFormat, data.getOrderNo()));
            // 学生姓名
            holder.studentNameText.setText(data.getMemberName());
            // 学生手机号
            holder.studentPhoneText.setText(data.getMemberMobile());
            // 设置缴费状态
            if (data.isPayUp()) {
                // isPayUp chooses between two fixed labels, 已缴清 when true and 未缴清 otherwise; there
                // is no third state.
                holder.stateText.setText("已缴清");
            } else {
                holder.stateText.setText("未缴清");
            }
            // 设置缴费来源
            holder.payOriginText.setText(data.getSourceTypeName());
        }
    }

    public void setData(List<TransactionDetailBean> items) {
        this.items.clear();
        // addAll on a null argument throws after the old items are already gone.
        this.items.addAll(items);
        // Rebinds every row.
        this.notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    public void setClickListener(IntCallback listener){
        this.clickListener = listener;
    }

    /**
     * Caches the six text views found when a card is inflated.
     */
    public static class ViewHolder extends RecyclerView.ViewHolder {

        public TextView orderNoText;        // 订单号
        public TextView stateText;          // 是否缴清
        public TextView studentNameText;    // 学生姓名
        public TextView studentPhoneText;   // 学生手机号
        public TextView courseNameText;     // 课程名称
        public TextView payOriginText;      // 付款来源

        public ViewHolder(@NonNull View itemView) {
            super(itemView);
            orderNoText = itemView.findViewById(R.id.tv_order_no_in_transaction_detail);
            stateText = itemView.findViewById(R.id.tv_transaction_detail_state);
            studentNameText = itemView.findViewById(R.id.tv_student_name_transaction_detail);
            studentPhoneText = itemView.findViewById(R.id.tv_student_phone_in_transaction_detail);
            courseNameText = itemView.findViewById(R.id.tv_course_name_in_transaction_detail);
            payOriginText = itemView.findViewById(R.id.tv_pay_origin_in_transaction_detail);
        }

    }

}
