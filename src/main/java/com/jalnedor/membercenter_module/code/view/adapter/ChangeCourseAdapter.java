/*
 * Binds course-change records into list rows. The change time and sale price are always shown, and
 * changeType picks the layout of the before/after columns. Recycled rows may still carry labels
 * from an earlier record, so each bind first hides the package-name labels and then shows only the
 * ones its type needs.
 */
package com.jalnedor.membercenter_module.code.view.adapter;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.jalnedor.membercenter_module.R;
import com.jalnedor.membercenter_module.code.bean.ChangeCourseInfo;

import java.util.List;

public class ChangeCourseAdapter extends BaseQuickAdapter<ChangeCourseInfo, BaseViewHolder> {

    public ChangeCourseAdapter(@Nullable List<ChangeCourseInfo> data) {
        super(R.layout.layout_change_course_item, data);
    }

    @Override
    public void convert(@NonNull BaseViewHolder holder, ChangeCourseInfo changeCourseInfo) {
        holder.setText(R.id.tv_change_time, "更换课程：" + changeCourseInfo.createTime);
        holder.setText(R.id.tv_price, "￥" + changeCourseInfo.salePriceStr);
        // BaseQuickAdapter's setGone(id, false) hides a view and setGone(id, true) shows it;
        // tv_pkg_name is hidden here and no branch shows it again.
        holder.setGone(R.id.tv_pkg_name, false);
        holder.setGone(R.id.tv_before_pkg_name, false);
        holder.setGone(R.id.tv_after_pkg_name, false);
        // 存在套餐含课程的情况
        if (changeCourseInfo.changeType == 1 || changeCourseInfo.changeType == 4) {
            // Types 1 and 4 name the package on both sides, with its sub-courses listed below each
            // name.
            holder.setGone(R.id.tv_before_pkg_name, true);
            holder.setGone(R.id.tv_after_pkg_name, true);
            holder.setText(R.id.tv_before_pkg_name, changeCourseInfo.courseName);
            holder.setText(R.id.tv_after_pkg_name, changeCourseInfo.changeCourseName);
            // Sub-course names arrive separated by spaces and are put one per line, so "A B" shows
            // as A and B on two lines.
            holder.setText(R.id.tv_before_course, changeCourseInfo.sonCourseNames.replaceAll(" ", "\n"));
            holder.setText(R.id.tv_after_course, changeCourseInfo.changeSonCourseName.replaceAll(" ", "\n"));
        } else if (changeCourseInfo.changeType == 2) {
            // Type 2 shows only the before-side package name; the after side lists its sub-courses
            // with no package label.
            holder.setGone(R.id.tv_before_pkg_name, true);
            holder.setText(R.id.tv_before_pkg_name, changeCourseInfo.courseName);
            holder.setText(R.id.tv_before_course, changeCourseInfo.sonCourseNames.replaceAll(" ", "\n"));
            holder.setText(R.id.tv_after_course, changeCourseInfo.changeSonCourseName.replaceAll(" ", "\n"));
        } else if (changeCourseInfo.changeType == 3) {
            // 单课对单课
            holder.setText(R.id.tv_before_course, changeCourseInfo.courseName);
            holder.setText(R.id.tv_after_course, changeCourseInfo.changeCourseName);
        }
    }
}
