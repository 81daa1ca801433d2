/*
 * Binds coupon beans to rows showing the price, the title, the course the coupon was used on and
 * the expiry date. setData copies the beans into the adapter's own list and refreshes it, and
 * onBindViewHolder fills a recycled ViewHolder from the bean at its position. The details button
 * sends that position to the IntCallback registered with setClickListener, which is read at click
 * time.
 */
package com.jalnedor.education_center.code.view.coupon.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.jalnedor.education_center.R;
import com.jalnedor.education_center.code.bean.CouponDetailBean;

import app.callback.IntCallback;
import app.util.DateUtils;
import app.util.DisplayUtils;

import java.util.ArrayList;
import java.util.List;

public class CouponUseDetailListAdapter extends RecyclerView.Adapter<CouponUseDetailListAdapter.ViewHolder> {

    private Context context;
    private LayoutInflater inflater;
    /**
     * Replaced only in content by setData, never reassigned, so getItemCount and onBindViewHolder
     * always read the same list.
     */
    private List<CouponDetailBean> couponDetails = new ArrayList<>();
    private IntCallback clickListener;

    public CouponUseDetailListAdapter(Context context) {
        this.context = context;
        inflater = LayoutInflater.from(context);
    }

    @NonNull
    @Override
    public CouponUseDetailListAdapter.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = inflater.inflate(R.layout.layout_coupon_use_detail_item_view, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull final CouponUseDetailListAdapter.ViewHolder holder, final int position) {
        // Applied before the null check, so even a row whose bean is null goes through the margin
        // helper with 16.
        DisplayUtils.setLastItemBottomMargin(context, holder, position, getItemCount(), 16);
        CouponDetailBean detail = couponDetails.get(position);
        // A null bean skips the listener and all text binding for that row.
        if (detail != null) {
            holder.useDetailButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (clickListener != null) {
                        // Sends the position captured when the row was bound, an index into the
                        // list last given to setData.
                        clickListener.onValue(position);
                    }
                }
            });
            //优惠劵价格
            String costStr = detail.getCostStr();
            holder.priceView.setText(costStr);
            // Rows whose price text has four or more characters, e.g. "1200", are marked selected;
            // shorter prices such as "999" are not.
            if (costStr.length() >= 4) {
                holder.priceView.setSelected(true);
            }
            //优惠劵名称
            holder.nameView.setText(detail.getTitle());
            //使用的课程名称
            holder.courseNameView.setText("使用课程" + detail.getCourseName());
            //优惠劵有效期至...
            String endDate = DateUtils.formatDate(DateUtils.parseDateTime(detail.getEndDate()).getTime());
            // The end date string is parsed with DateUtils.parseDateTime and reformatted with
            // DateUtils.formatDate before the prefix is added; this happens on every bind.
            holder.validityDayView.setText("有效期至 " + endDate);
        }
    }

    @Override
    public int getItemCount() {
        return couponDetails.size();
    }

    /**
     * The list must be non-null; its items are copied into couponDetails and every row is redrawn.
     */
    public void setData(List<CouponDetailBean> datas) {
        couponDetails.clear();
        couponDetails.addAll(datas);
        notifyDataSetChanged();
    }

    public void setClickListener(IntCallback clickListener) {
        this.clickListener = clickListener;
    }

    //自定义+绑定
    public static class ViewHolder extends RecyclerView.ViewHolder {
        private ImageView stateIcon;  //状态图标
        private TextView priceView;  //优惠劵价格
        private TextView nameView;   //优惠劵名字
        private TextView courseNameView;  //优惠劵使用课程名称
        private TextView validityDayView;  //优惠劵有效期
        private Button useDetailButton;

        /**
         * Resolves each row view once, using ids specific to this item layout.
         */
        public ViewHolder(@NonNull View itemView) {
            super(itemView);
            stateIcon = itemView.findViewById(R.id.iv_coupon_state_in_coupon_use_detail);  //状态图标
            priceView = itemView.findViewById(R.id.tv_coupon_price);  //优惠劵价格
            nameView = itemView.findViewById(R.id.tv_coupon_name_inuse_detail);  //优惠劵名称
            courseNameView = itemView.findViewById(R.id.tv_coupon_use_course_name); //优惠劵使用课程名称
            validityDayView = itemView.findViewById(R.id.tv_coupon_validity_day);  //优惠劵有效期

            useDetailButton = itemView.findViewById(R.id.btn_used_details);
        }

    }
}
