/*
 * Binds a member's offline course rows: creation time, course name, whether the member has
 * attended, and the booked session.
 */
package com.jalnedor.membercenter_module.code.view.adapter;

import android.text.TextUtils;

import androidx.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.jalnedor.common_module.code.bean.StudentCourseBean;
import com.jalnedor.membercenter_module.R;

import java.util.List;

public class MemberOfflineCourseNewAdapter extends BaseQuickAdapter<StudentCourseBean, BaseViewHolder> {


    public MemberOfflineCourseNewAdapter(@Nullable List<StudentCourseBean> data) {
        super(R.layout.layout_member_course_offline_item_view, data);
    }

    @Override
    public void convert(BaseViewHolder holder, StudentCourseBean studentCourseBean) {
        if (studentCourseBean != null) {
            holder.setText(R.id.tv_offline_course_create_time, "创建时间：" + studentCourseBean.getCreateTime());
            holder.setText(R.id.tv_offline_course_name, studentCourseBean.getCourseName());
            // Both outcomes set the text, so a recycled row never keeps the attendance state of a
            // previous course.
            if (studentCourseBean.isCheckIn()) {
                holder.setText(R.id.tv_offline_learn_state, "已上课");
            } else {
                holder.setText(R.id.tv_offline_learn_state, "未上课");
            }
            String ctName = studentCourseBean.getCourseSessionName();
            // TextUtils.isEmpty is true for both null and "", and either case shows 无 instead of a
            // blank or the text "null" that string concatenation would produce.
            if (TextUtils.isEmpty(ctName)) {
                ctName = "无";
            }
            holder.setText(R.id.tv_offline_reserve_session, "预约场次:" + ctName);
        }
    }
}
