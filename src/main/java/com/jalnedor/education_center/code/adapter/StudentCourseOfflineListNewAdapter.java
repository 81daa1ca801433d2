/*
 * Binds student-course records into the offline course row: member type, attended state from
 * isCheckIn(), name, phone, course name and creation time. The modify and check-record buttons
 * pass taps, with the row's current layout position, to the listener set through setListener.
 */
package com.jalnedor.education_center.code.adapter;

import android.view.View;

import androidx.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.jalnedor.common_module.code.bean.StudentCourseBean;
import com.jalnedor.education_center.R;

import java.util.List;

public class StudentCourseOfflineListNewAdapter extends BaseQuickAdapter<StudentCourseBean, BaseViewHolder> {

    /**
     * Optional; while it is null, both buttons do nothing when tapped.
     */
    private OnOfflineCourseActionListener listener;

    public StudentCourseOfflineListNewAdapter(@Nullable List<StudentCourseBean> data) {
        super(R.layout.layout_tab_student_course_offline_list_item, data);
    }

    @Override
    public void convert(BaseViewHolder holder, StudentCourseBean item) {

        if (item != null) {
            // Handlers are reinstalled on each bind and read getLayoutPosition() only when tapped,
            // so a recycled row reports where it currently sits.
            holder.getView(R.id.btn_modify_in_offline_course).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (listener != null) {
                        listener.onModifyClick(holder.getLayoutPosition());
                    }
                }
            });
            holder.getView(R.id.btn_check_record_in_course_offline).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (listener != null) {
                        listener.onCheckRecordClick(holder.getLayoutPosition());
                    }
                }
            });

            // Labels come from string resources used as format patterns, with the record's value
            // filled into each.
            String nameStr = mContext.getResources().getString(R.string.string_student_type_text);
            holder.setText(R.id.tv_student_level_in_offline, String.format(nameStr, item.getMemberTypeName()));
            // The state text is written in both cases, so a recycled row does not keep the
            // previous record's state. Here it depends on isCheckIn(), whereas the other student
            // course adapters use isLearn().
            if (item.isCheckIn()) {
                holder.setText(R.id.tv_course_state_in_offline, "已上课");
            } else {
                holder.setText(R.id.tv_course_state_in_offline, "未上课");
            }

            holder.setText(R.id.tv_student_name_in_offline, item.getMemberName());
            holder.setText(R.id.tv_student_phone_in_offline, item.getMemberMobile());
            holder.setText(R.id.tv_course_name_in_offline, item.getCourseName());
            String createTimeText = mContext.getResources().getString(R.string.string_create_time_text);
            holder.setText(R.id.tv_create_time_in_offline, String.format(createTimeText, item.getCreateTime()));
        }
    }

    public void setListener(OnOfflineCourseActionListener listener) {
        this.listener = listener;
    }

    public interface OnOfflineCourseActionListener {
        void onModifyClick(int position);

        void onCheckRecordClick(int position);
    }
}
