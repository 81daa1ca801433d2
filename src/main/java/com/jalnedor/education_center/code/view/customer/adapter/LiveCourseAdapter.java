/*
 * Binds each student course record into a row of the live-course list layout, showing the
 * student's name and phone, then location, course name and issue number, each prefixed with a
 * Chinese field label.
 */
package com.jalnedor.education_center.code.view.customer.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.jalnedor.common_module.code.bean.StudentCourseBean;
import com.jalnedor.education_center.R;

import java.util.List;

public class LiveCourseAdapter extends BaseQuickAdapter<StudentCourseBean, BaseViewHolder> {
    public LiveCourseAdapter(List<StudentCourseBean> data) {
        super(R.layout.layout_customer_live_course_item, data);
    }

    @Override
    public void convert(BaseViewHolder helper, StudentCourseBean item) {
        helper.setText(R.id.tv_student_name, item.getMemberName());
        helper.setText(R.id.tv_student_phone, item.getMemberMobile());
        // The label is joined to the raw value with no empty check, so a null location shows as
        // the label followed by the text null.
        helper.setText(R.id.tv_location, "地区：" + item.getLocation());
        helper.setText(R.id.tv_course_name, "课程：" + item.getCourseName());
        helper.setText(R.id.tv_course_issue, "期数：" + item.getWhatIssue());
    }
}
