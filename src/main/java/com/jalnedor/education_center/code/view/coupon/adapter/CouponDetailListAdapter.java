/*
 * Binds coupon detail beans to the rows of a RecyclerView list. setData copies the supplied beans
 * into the adapter's own list and refreshes it. onCreateViewHolder inflates a row whose views
 * ViewHolder looks up once, and onBindViewHolder fills those views from the bean at the row's
 * position. Each row's use-detail button sends its position to the IntCallback given to
 * setClickListener, which is read at click time, so it may be set before or after data arrives.
 */
package com.jalnedor.education_center.code.view.coupon.adapter;

import android.content.Context;
import android.text.TextUtils;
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
import app.util.DisplayUtils;

import java.util.ArrayList;
import java.util.List;

public class CouponDetailListAdapter extends RecyclerView.Adapter<CouponDetailListAdapter.ViewHolder> {
    private Context context;
    private LayoutInflater inflater;
    /**
     * Owned by the adapter; setData replaces its contents rather than the reference, so
     * getItemCount always reads this one list.
     */
    private List<CouponDetailBean> couponDetails = new ArrayList<>();
    /**
     * Read when a button is clicked, not when a row is bound, so a listener set after binding
     * still receives clicks from rows already on screen.
     */
    private IntCallback clickListener;

    public CouponDetailListAdapter(Context context) {
        this.context = context;
        inflater = LayoutInflater.from(context);
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = inflater.inflate(R.layout.layout_coupon_detail_list_item, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull final ViewHolder holder, final int position) {
        // Called before the null check, so a row whose bean is null still goes through the margin
        // helper; the last argument is 16.
        DisplayUtils.setLastItemBottomMargin(context, holder, position, getItemCount(), 16);
        // A null entry in the list skips all of the binding below.
        CouponDetailBean detail = couponDetails.get(position);
        if (detail != null) {
            holder.useDetailButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (clickListener != null) {
                        // Sends the position captured when the row was bound, an index into the
                        // list last passed to setData.
                        clickListener.onValue(position);
                    }
                }
            });
            int surplusNum = detail.getQuality();
            int total = detail.getTotal();
            String domain = context.getResources().getString(R.string.string_surplus_num_text);
            // Quality is shown as the remaining count next to the total; both become strings
            // first, so for quality 3 and total 10 the format resource receives "3" and "10" in
            // that order.
            holder.surplusNumView.setText(String.format(domain, String.valueOf(surplusNum), String.valueOf(total)));
            //优惠劵价格
            String costStr = detail.getCostStr();
            holder.priceView.setText(costStr);
            // The price view is marked selected only when its text has four or more characters,
            // e.g. "1000" but not "999".
            if (costStr.length() >= 4) {
                holder.priceView.setSelected(true);
            }
            //优惠劵名称
            holder.nameView.setText(detail.getTitle());
            //优惠劵所属用户名称
            holder.userNameView.setText(detail.getRealName());
            //优惠劵所属用户电话
            holder.userPhoneView.setText(detail.getMobile());

            //优惠劵上使用的包含该优惠劵的课程--(优惠劵的使用情况)
            String domain2 = context.getResources().getString(R.string.string_coupon_course_name_text);
            holder.usedDateView.setText(String.format(domain2, detail.getCourseName()));
            String courseName = detail.getCourseName();

            //优惠劵是否被使用
            if (!TextUtils.isEmpty(courseName)) {
                // A non-empty course name shows the formatted line; an empty or null one sets
                // GONE, so the line takes no space in the row.
                holder.usedDateView.setVisibility(View.VISIBLE);
                holder.usedDateView.setText(String.format(domain2, courseName));
            } else {
                holder.usedDateView.setVisibility(View.GONE);
            }
            //优惠劵状态--有效/过期
            if (detail.isEnabled()) {
                // isEnabled chooses the effective icon; any other bean gets the overdue icon.
                holder.stateIcon.setImageResource(R.mipmap.ic_coupon_effective);
            } else {
                holder.stateIcon.setImageResource(R.mipmap.ic_coupon_overdue);
            }

        }
    }

    @Override
    public int getItemCount() {
        return couponDetails.size();
    }

    /**
     * datas must not be null, because addAll throws on null. Its elements are copied into
     * couponDetails, so later changes to the caller's list do not reach the adapter until setData
     * is called again; notifyDataSetChanged then redraws every row.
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
        private TextView nameView;   //优惠劵名称
        private TextView userNameView;  //优惠劵所属用户名称
        private TextView userPhoneView;  //优惠劵所属用户电话
        private TextView usedDateView;  //优惠劵上使用的包含该优惠劵的课程
        private TextView surplusNumView;  //剩余数量
        private Button useDetailButton;

        /**
         * Looks up each row view once when the holder is created, so onBindViewHolder makes no
         * findViewById calls.
         */
        public ViewHolder(@NonNull View itemView) {
            super(itemView);
            stateIcon = itemView.findViewById(R.id.iv_coupon_state);  //状态图标
            priceView = itemView.findViewById(R.id.tv_coupon_price);  //优惠劵价格
            nameView = itemView.findViewById(R.id.tv_coupon_name);  //优惠劵名称
            surplusNumView = itemView.findViewById(R.id.tv_coupon_surplus_num); //剩余数量
            userNameView = itemView.findViewById(R.id.tv_coupon_user_name);  //优惠劵所属用户名称
            userPhoneView = itemView.findViewById(R.id.tv_coupon_user_phone);  //优惠劵所属用户电话
            usedDateView = itemView.findViewById(R.id.tv_coupon_used_date);  //优惠劵上使用的包含该优惠劵的课程--(优惠劵的使用情况)
            useDetailButton = itemView.findViewById(R.id.btn_coupon_use_detail);
        }
    }
}
