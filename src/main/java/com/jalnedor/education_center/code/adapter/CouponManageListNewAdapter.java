/*
 * Renders each coupon in the management list: name, formatted id, optional course name, validity,
 * description, price, type and an enabled or stopped state icon. The gift button reports the row's
 * layout position to the listener set through setListener, and is hidden for disabled coupons.
 * Validity comes either from a day count or from a start and end date range.
 */
package com.jalnedor.education_center.code.adapter;

import android.text.TextUtils;
import android.view.View;

import androidx.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.jalnedor.education_center.R;
import com.jalnedor.education_center.code.bean.CouponBean;
import com.jalnedor.education_center.code.bean.enumbean.CouponType;

import app.util.DateUtils;

import java.util.List;

public class CouponManageListNewAdapter extends BaseQuickAdapter<CouponBean, BaseViewHolder> {
    /**
     * 优惠券管理列表
     */
    public CouponManageListNewAdapter(@Nullable List<CouponBean> data) {
        super(R.layout.layout_coupon_manage_list_item, data);
    }

    @Override
    public void convert(BaseViewHolder holder, CouponBean coupon) {
        if (coupon != null) {
            // The listener is set again on every convert and reads the holder's layout position at
            // tap time rather than a value captured here. With no listener set, taps do nothing.
            holder.getView(R.id.btn_gift_coupon).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (listener != null) {
                        listener.onGiftClick(holder.getLayoutPosition());
                    }
                }
            });
            holder.setText(R.id.tv_coupon_name, coupon.getTitle());
            // 优惠券编号
            String couponIdFormat = mContext.getResources().getString(R.string.string_coupon_id_text);
            holder.setText(R.id.tv_coupon_id, String.format(couponIdFormat, String.valueOf(coupon.getId())));
            // 设置课程名称
            String courseName = coupon.getCourseName();
            // A null or empty course name hides this row. Otherwise the row is made visible again,
            // which matters because a recycled holder may have hidden it for an earlier coupon.
            if (TextUtils.isEmpty(courseName)) {
                holder.getView(R.id.tv_coupon_course_name).setVisibility(View.GONE);
            } else {
                holder.getView(R.id.tv_coupon_course_name).setVisibility(View.VISIBLE);
                String courseNameFormat = mContext.getResources().getString(R.string.string_coupon_course_name_text);
                holder.setText(R.id.tv_coupon_course_name, String.format(courseNameFormat, courseName));
            }
            // 设置使用时间
            String useTimeFormat = mContext.getResources().getString(R.string.string_coupon_user_time_text);
            int days = coupon.getValidityDays();
            // A non-zero day count wins, so 7 renders as "7天" in the use-time format. Zero means
            // the coupon uses a fixed range: both date-time strings are parsed, re-formatted as
            // dates and joined with " - ".
            if (days != 0) {
                holder.setText(R.id.tv_coupon_use_time, String.format(useTimeFormat, days + "天"));
            } else {
                String startTime = coupon.getStartDate();
                String endTime = coupon.getEndDate();
                startTime = DateUtils.formatDate(DateUtils.parseDateTime(startTime).getTime());
                endTime = DateUtils.formatDate(DateUtils.parseDateTime(endTime).getTime());
                holder.setText(R.id.tv_coupon_use_time, String.format(useTimeFormat, startTime + " - " + endTime));
            }
            // 设置使用描述
            String descFormat = mContext.getResources().getString(R.string.string_coupon_use_desc_text);
            holder.setText(R.id.tv_coupon_desc, String.format(descFormat, coupon.getRemark()));

            String costStr = coupon.getCostStr();
            holder.setText(R.id.tv_coupon_price, costStr);
            // A price string of four or more characters, such as "99.90", marks the price view
            // selected, while "9.9" leaves it unchanged.
            if (costStr.length() >= 4) {
                holder.getView(R.id.tv_coupon_price).setSelected(true);
            }
            // 设置优惠券的类型
            holder.setText(R.id.tv_coupon_type, CouponType.getValue(coupon.getType()));
            // Disabled coupons get the stop icon and lose the gift button, so gifting can only
            // start from enabled coupons.
            if (!coupon.isEnabled()) {
                holder.setImageResource(R.id.iv_coupon_state, R.mipmap.ic_coupon_state_stop);
                holder.getView(R.id.btn_gift_coupon).setVisibility(View.GONE);
            } else {
                holder.setImageResource(R.id.iv_coupon_state, R.mipmap.ic_coupon_start_state);
                holder.getView(R.id.btn_gift_coupon).setVisibility(View.VISIBLE);
            }
        }
    }

    public OnGiftClickListener listener;

    public void setListener(OnGiftClickListener listener) {
        this.listener = listener;
    }

    public interface OnGiftClickListener {
        void onGiftClick(int position);
    }
}
