/*
 * Renders each reservation record into the reservation list row, filling session, member, group,
 * creation time and reservation number, and passes taps on the row's modify button to one
 * listener. The host screen registers that listener through setListener and receives the tapped
 * row's position.
 */
package com.jalnedor.education_center.code.adapter;

import android.view.View;

import androidx.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.jalnedor.education_center.R;
import com.jalnedor.education_center.code.bean.ReserveItemBean;

import java.util.List;

public class ReserveCourseListNewAdapter extends BaseQuickAdapter<ReserveItemBean, BaseViewHolder> {
    /**
     * Optional callback; while it is null, modify taps are ignored.
     */
    private OnModifyReserveListener listener;

    public ReserveCourseListNewAdapter(@Nullable List<ReserveItemBean> data) {
        super(R.layout.layout_reserve_course_list_item, data);
    }

    @Override
    public void convert(BaseViewHolder holder, ReserveItemBean item) {
        if (item != null) {
            // The click handler is reinstalled on every bind and reads getLayoutPosition() only
            // when tapped, so a recycled row reports its current position rather than the one it
            // had when first bound.
            holder.getView(R.id.btn_modify_reserve).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (listener != null) {
                        listener.onModifyClick(holder.getLayoutPosition());
                    }
                }
            });
            holder.setText(R.id.tv_reserve_course_session_name, item.getCourseSessionName());
            holder.setText(R.id.tv_reserve_student_name, item.getMemberName());
            holder.setText(R.id.tv_reserve_student_phone, item.getMemberMobile());
            // Each label is built from a string resource used as a format pattern, with the
            // record's value substituted into it.
            String reserveGroupNumberText = mContext.getResources().getString(R.string.string_reserve_group_number_text);
            holder.setText(R.id.tv_reserve_group_number, String.format(reserveGroupNumberText, item.getSignGroupId()));
            String createTimeText = mContext.getResources().getString(R.string.string_create_time_text);
            holder.setText(R.id.tv_reserve_course_time, String.format(createTimeText, item.getCreateTime()));
            String reserveText = mContext.getResources().getString(R.string.string_reserve_number_text);
            holder.setText(R.id.tv_reserve_number, String.format(reserveText, item.getSignNo()));
        }
    }

    public void setListener(OnModifyReserveListener listener) {
        this.listener = listener;
    }

    public interface OnModifyReserveListener {
        void onModifyClick(int position);
    }
}
