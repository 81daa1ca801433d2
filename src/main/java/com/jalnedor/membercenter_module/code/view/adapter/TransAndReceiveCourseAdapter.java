/*
 * Binds course-transfer records in one of two views fixed at construction. Type 2 lists courses
 * given away, with the receiving account and transfer time. Type 3 lists courses received, with
 * the sending account and receive time. The course column shows either a single course name or a
 * package label above its sub-courses.
 */
package com.jalnedor.membercenter_module.code.view.adapter;

import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.jalnedor.membercenter_module.R;
import com.jalnedor.membercenter_module.code.bean.ChangeCourseInfo;

import java.util.List;

public class TransAndReceiveCourseAdapter extends BaseQuickAdapter<ChangeCourseInfo, BaseViewHolder> {
    /**
     * Only 2 and 3 fill the account and time fields; any other value leaves them unset.
     */
    public int type;

    public TransAndReceiveCourseAdapter(@Nullable List<ChangeCourseInfo> data, int type) {
        super(R.layout.layout_trans_and_receive_course_item, data);
        this.type = type;
    }

    @Override
    public void convert(@NonNull BaseViewHolder holder, ChangeCourseInfo changeCourseInfo) {
        // Hidden first so a recycled row does not keep an old package label; only a package with
        // sub-courses shows it again.
        holder.setGone(R.id.tv_pkg_name, false);
        // 单课
        if (changeCourseInfo.changeType == 3) {
            holder.setText(R.id.tv_course_name, changeCourseInfo.courseName);
        } else {
            // A package with sub-courses gets its name in the label and the sub-course list in the
            // course field; a package with no sub-course names shows just its own name as the
            // course.
            if (!TextUtils.isEmpty(changeCourseInfo.courseName) && !TextUtils.isEmpty(changeCourseInfo.sonCourseNames)) {
                holder.setGone(R.id.tv_pkg_name, true);
                holder.setText(R.id.tv_pkg_name, "套餐名称：" + changeCourseInfo.courseName);
                holder.setText(R.id.tv_course_name, changeCourseInfo.sonCourseNames);
            } else if (!TextUtils.isEmpty(changeCourseInfo.courseName) && TextUtils.isEmpty(changeCourseInfo.sonCourseNames)) {
                holder.setText(R.id.tv_course_name, changeCourseInfo.courseName);
            }
        }

        if (type == 2) {
            holder.setText(R.id.tv_account, "接收账号：" + changeCourseInfo.receiveMobile);
            holder.setText(R.id.tv_time, "转让时间：" + changeCourseInfo.createTime);
        } else if (type == 3) {
            holder.setText(R.id.tv_account, "转让账号：" + changeCourseInfo.mobile);
            holder.setText(R.id.tv_time, "接收时间：" + changeCourseInfo.receiveTime);
        }
    }
}
