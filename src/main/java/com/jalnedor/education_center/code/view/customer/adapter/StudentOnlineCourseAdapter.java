package com.jalnedor.education_center.code.view.customer.adapter;

import android.text.TextUtils;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.jalnedor.common_module.code.bean.StudentCourseBean;
import com.jalnedor.education_center.R;
import com.jalnedor.education_center.code.bean.enumbean.DiagType;

import java.util.List;

/**
 * 学员-线上课-适配器
 */
public class StudentOnlineCourseAdapter extends BaseQuickAdapter<StudentCourseBean, BaseViewHolder> {
    public StudentOnlineCourseAdapter(List<StudentCourseBean> data) {
        super(R.layout.layout_student_online_course_item, data);
    }

    @Override
    public void convert(BaseViewHolder helper, StudentCourseBean item) {
        helper.setText(R.id.tv_student_name, item.getMemberName());
        helper.setText(R.id.tv_student_phone, item.getMemberMobile());
        helper.setText(R.id.tv_student_course_name, "课程：" + item.getCourseName());
        // Rows are recycled, so both branches set the visibility of all four views; otherwise a
        // row could keep views from its last bind.
        if (item.getDiagYn() == DiagType.DEFAULT.getType()) {
            helper.setGone(R.id.tv_course_issue, true);
            helper.setGone(R.id.tv_study_process, true);
            helper.setGone(R.id.btn_watch_study_progress, true);
            helper.setGone(R.id.tv_state, false);
            String whatIssue = item.getWhatIssue();
            // The issue text is set first and then replaced by a dash when it is empty or parses
            // to 0. whatIssue must be empty or an integer string, because a non-numeric value
            // makes Integer.parseInt throw a NumberFormatException.
            helper.setText(R.id.tv_course_issue, "期数：" + whatIssue);
            if (TextUtils.isEmpty(whatIssue)) {
                helper.setText(R.id.tv_course_issue, "期数：-");
            } else if (Integer.parseInt(whatIssue) == 0) {
                helper.setText(R.id.tv_course_issue, "期数：-");
            }
            // Progress is shown as a percentage, so a progress of 40 becomes "已学40%".
            helper.setText(R.id.tv_study_process, "已学" + item.getProgress() + "%");

            // Registered only in this branch, since the button is GONE in the other branch.
            helper.addOnClickListener(R.id.btn_watch_study_progress);
        } else {
            helper.setGone(R.id.tv_course_issue, false);
            helper.setGone(R.id.tv_study_process, false);
            helper.setGone(R.id.btn_watch_study_progress, false);
            helper.setGone(R.id.tv_state, true);
            helper.setText(R.id.tv_state, item.getDiagYnStr());
        }
    }
}
