/*
 * Binds student-course records into the student course row and picks one of two forms by the
 * record's diag value. When it equals DiagType.DEFAULT's type, the watch-progress button is shown
 * and wired to the listener, the time shows the report time and the state shows whether the
 * student attended. Otherwise the button is hidden, the state shows getDiagYnStr() and the time
 * shows the creation time after a literal prefix.
 */
package com.jalnedor.education_center.code.adapter;

import android.view.View;

import androidx.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.jalnedor.common_module.code.bean.StudentCourseBean;
import com.jalnedor.education_center.R;
import com.jalnedor.education_center.code.bean.enumbean.DiagType;

import java.util.List;

public class StudentCourseListNewAdapter extends BaseQuickAdapter<StudentCourseBean, BaseViewHolder> {

    /**
     * Optional; null means watch-progress taps are ignored.
     */
    private OnWatchProgressListener listener;

    public StudentCourseListNewAdapter(@Nullable List<StudentCourseBean> data) {
        super(R.layout.layout_student_course_list_item, data);
    }


    @Override
    public void convert(BaseViewHolder holder, StudentCourseBean item) {

        if (item != null) {
            String studentTypeText = mContext.getResources().getString(R.string.string_student_type_text);
            holder.setText(R.id.tv_student_type, String.format(studentTypeText, item.getMemberTypeName()));
            holder.setText(R.id.tv_student_name_in_class_detail, item.getMemberName());
            holder.setText(R.id.tv_student_phone_in_class_detail, item.getMemberMobile());
            holder.setText(R.id.tv_student_course_name, item.getCourseName());

            View btnWatchProgress = holder.getView(R.id.btn_watch_study_progress);

            // Both branches set the state text, the time text and the button visibility, so a
            // recycled row never carries values from a record of the other kind.
            if (item.getDiagYn() == DiagType.DEFAULT.getType()) {
                btnWatchProgress.setVisibility(View.VISIBLE);

                // The handler reads getLayoutPosition() at tap time, which gives the row's current
                // position even after reordering.
                btnWatchProgress.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (listener != null) {
                            listener.onWatchProgressClick(holder.getLayoutPosition());
                        }
                    }
                });
                String reportTimeText = mContext.getResources().getString(R.string.string_student_course_report_time_text);
                holder.setText(R.id.tv_student_course_create_time, String.format(reportTimeText, item.getReportTime()));
                if (item.isLearn()) {
                    holder.setText(R.id.tv_student_course_state, "已上课");
                } else {
                    holder.setText(R.id.tv_student_course_state, "未上课");
                }
            } else {
                // A GONE button takes no space and receives no taps, so the handler left from an
                // earlier bind is not reached.
                btnWatchProgress.setVisibility(View.GONE);

                holder.setText(R.id.tv_student_course_state, item.getDiagYnStr());
                holder.setText(R.id.tv_student_course_create_time, "创建时间：" + item.getCreateTime());
            }
        }
    }

    public void setListener(OnWatchProgressListener listener) {
        this.listener = listener;
    }

    public interface OnWatchProgressListener {
        void onWatchProgressClick(int position);
    }
}
