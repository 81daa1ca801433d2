package com.jalnedor.education_center.code.view.customer.adapter;

import android.text.TextUtils;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.jalnedor.common_module.code.bean.StudentCourseBean;
import com.jalnedor.education_center.R;
import com.jalnedor.education_center.code.bean.enumbean.CourseState;

import java.util.List;

/**
 * 学员-线下课-适配器
 */
public class StudentOfflineCourseAdapter extends BaseQuickAdapter<StudentCourseBean, BaseViewHolder> {
    public StudentOfflineCourseAdapter(List<StudentCourseBean> data) {
        super(R.layout.layout_student_offline_course_item, data);
    }

    @Override
    public void convert(BaseViewHolder helper, StudentCourseBean item) {
        helper.setText(R.id.tv_name, item.getMemberName());
        helper.setText(R.id.tv_phone, item.getMemberMobile());
        helper.setText(R.id.tv_state_str, item.getStatusName());
        helper.setText(R.id.tv_course_name, "课程：" + item.getCourseName());
        // TextUtils.isEmpty covers both null and "", so either one shows "-" after the label.
        helper.setText(R.id.tv_session_info, "预约场次：" + (TextUtils.isEmpty(item.getCourseSessionName()) ? "-" : item.getCourseSessionName()));
        helper.setText(R.id.tv_start_time, "开场时间：" + (TextUtils.isEmpty(item.getSessionStartTime()) ? "-" : item.getSessionStartTime()));
        helper.setText(R.id.tv_group_num, "组号：" + (TextUtils.isEmpty(item.getGroupId()) ? "-" : item.getGroupId()));
        helper.setText(R.id.tv_want_study_time, "意向上课时间：" + (TextUtils.isEmpty(item.getIntentionTime()) ? "-" : item.getIntentionTime()));

        // The reserve button is removed from the layout (GONE) for already-in-class and
        // refund-in-progress courses, and shown for every other status.
        if (item.getStatus() == CourseState.ALREADY_IN_CLASS.getTypeId() || item.getStatus() == CourseState.REFUND_IN_PROGRESS.getTypeId()) {
            helper.setGone(R.id.btn_reserve, false);
        } else {
            helper.setGone(R.id.btn_reserve, true);
        }

        // Not-yet-reserved, no-class and cancelled courses get "预约" (reserve); any other status
        // where the button shows, such as an existing booking, gets "改预约" (change reservation).
        if (item.getStatus() == CourseState.T0_BE_RESERVED.getTypeId() || item.getStatus() == CourseState.NO_CLASS.getTypeId()|| item.getStatus() == CourseState.CANCELLED.getTypeId()) {
            helper.setText(R.id.btn_reserve, "预约");
        } else {
            helper.setText(R.id.btn_reserve, "改预约");
        }

        // Registering the same view ids on every bind keeps the child-click routing in place when
        // rows are recycled.
        helper.addOnClickListener(R.id.btn_check_record);
        helper.addOnClickListener(R.id.btn_modify);
        helper.addOnClickListener(R.id.btn_reserve);
    }
}
