/*
 * Shows purchased-course orders in a RecyclerView and lets the user pick several of them.
 * setOrders replaces the list and clears the selection. onBindViewHolder then fills each row from
 * its SupplementBean, rebuilding one name line and one price line per course entry. Selection is
 * kept as row positions in selectedPositions; a row click toggles its position and rebinds that
 * row, so the icon and the status text's selected state follow. Callers read the chosen rows
 * through getSelectedPositions and map them back to orders by index.
 */
package com.jalnedor.staff_module.code.view.collectmoney.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.jalnedor.baselibrary.bean.common.BuyType;
import com.jalnedor.baselibrary.bean.common.SupplementBean;
import com.jalnedor.staff_module.R;

import app.util.DisplayUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * 已购课程列表 适配器
 *
 */
public class BuyCourseListAdapter extends RecyclerView.Adapter<BuyCourseListAdapter.ViewHolder> {

    /**
     * Backing list for the rows; an index in this list is the adapter position.
     */
    public List<SupplementBean> orders = new ArrayList<>();
    /**
     * Holds row indices, not order objects, so the entries only match orders until the list is
     * replaced. No index appears twice, because a click removes an index that is already present.
     */
    public List<Integer> selectedPositions = new ArrayList<>();
    public Context context;
    public LayoutInflater inflater;

    public BuyCourseListAdapter(Context context) {
        this.context = context;
        inflater = LayoutInflater.from(context);
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        // A null entry leaves its row unbound.
        SupplementBean bean = orders.get(position);
        if (bean != null) {
            holder.orderNo.setText("订单:" + bean.getOrderNo());
            holder.orderState.setText(bean.getPayStatusName());
            holder.memberName.setText(bean.getMemberName());
            holder.phone.setText(bean.getMemberMobile());
            holder.amount.setText("￥" + bean.getRealAmountStr());
            // Recycled holders still carry the course views added for an earlier order, so both
            // columns are emptied before new ones are added.
            holder.nameContent.removeAllViews();
            holder.priceContent.removeAllViews();

            List<SupplementBean.ListBean> list = bean.getList();
            if (list != null && !orders.isEmpty()) {
                for (SupplementBean.ListBean listBean : list) {
                    if (listBean != null) {
                        TextView name = new TextView(context);
                        // Example: a course named Yoga bought twice gives "Yoga(", then the name
                        // BuyType.getNameValue returns for its buy type, then ")x2".
                        name.setText(listBean.getCourseName() + "(" + BuyType.getNameValue(listBean.getBuyType()) + ")" + "x" + listBean.getCourseCount());
                        name.setTextColor(context.getResources().getColor(R.color.color_666666));
                        name.setTextSize(14);
                        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
                        // The 16dp top margin is converted to pixels for the current screen
                        // density.
                        params.setMargins(0, DisplayUtils.dpToPx(context, 16f), 0, 0);//设置上边距
                        name.setLayoutParams(params);
                        holder.nameContent.addView(name);

                        TextView price = new TextView(context);
                        price.setText("￥" + listBean.getCourseSalePriceStr());
                        price.setTextColor(context.getResources().getColor(R.color.color_666666));
                        price.setTextSize(14);
                        // Reuses the name view's params, so each price line gets the same top
                        // margin and lines up with its course name.
                        price.setLayoutParams(params);
                        holder.priceContent.addView(price);
                    }
                }
            }

            // Icon and selected state are set in both branches on every bind, so a recycled holder
            // never shows another row's selection.
            if (selectedPositions.contains(position)) {
                holder.statusIcon.setImageResource(R.mipmap.ic_select_circle_right_icon);
                holder.orderState.setSelected(true);
            } else {
                holder.statusIcon.setImageResource(R.drawable.shape_un_select_circle_bg);
                holder.orderState.setSelected(false);
            }
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The position captured at bind time is the selection key. Boxing it as
                    // Integer makes List.remove match by value instead of treating the number as
                    // an index: position 3 removes the entry 3 rather than the fourth element.
                    if (getSelectedPositions().contains(position)) {
                        getSelectedPositions().remove(new Integer(position));
                    } else {
                        getSelectedPositions().add(new Integer(position));
                    }
                    // Rebinding only this row redraws its icon through the selection branch above.
                    BuyCourseListAdapter.this.notifyItemChanged(position);
                }
            });

            // The divider is made visible under the last row.
            if (position == getItemCount() - 1) {
                holder.divider.setVisibility(View.VISIBLE);
            }

        }
    }

    public List<Integer> getSelectedPositions() {
        return selectedPositions;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = inflater.inflate(R.layout.layout_already_buy_course_item_view, parent, false);
        ViewHolder viewHolder = new ViewHolder(view);
        return viewHolder;
    }

    public void setOrders(List<SupplementBean> orders) {
        // Positions selected in the old list would point at different orders afterwards, so the
        // selection is dropped first.
        selectedPositions.clear();
        this.orders.clear();
        // References are added to the adapter's own list, so later changes to the caller's list do
        // not alter the rows until setOrders is called again.
        this.orders.addAll(orders);
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        return orders.size();
    }

    public static class ViewHolder extends RecyclerView.ViewHolder {

        public TextView orderNo;
        public TextView orderState;
        public TextView memberName;
        public TextView phone;
        public TextView amount;
        public LinearLayout nameContent;
        public LinearLayout priceContent;
        public FrameLayout courseContent;
        public ImageView statusIcon;
        public View divider;

        public ViewHolder(@NonNull View itemView) {
            super(itemView);
            memberName = itemView.findViewById(R.id.tv_member_name);
            statusIcon = itemView.findViewById(R.id.imageView);
            orderNo = itemView.findViewById(R.id.tv_order_no);
            orderState = itemView.findViewById(R.id.tv_order_state);
            phone = itemView.findViewById(R.id.tv_memeber_phone);
            amount = itemView.findViewById(R.id.tv_order_amount);
            courseContent = itemView.findViewById(R.id.fl_buy_course_content);
            nameContent = itemView.findViewById(R.id.ll_buy_course_name_content);
            priceContent = itemView.findViewById(R.id.ll_buy_course_price_content);
            divider = itemView.findViewById(R.id.bottom_divider_view);
        }
    }
}
