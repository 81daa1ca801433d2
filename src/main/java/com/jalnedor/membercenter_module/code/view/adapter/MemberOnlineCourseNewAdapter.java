/*
 * Binds a member's online course rows with creation time, name and price, then lays out the rest
 * of the row according to getDiagYn(). When it is 0, the row shows the learned and gifted states
 * and a learning-progress button whose clicks pass the row position to an ObjectCallback.
 * Otherwise those views are hidden and a diagnosis label shows getDiagYnStr().
 */
package com.jalnedor.membercenter_module.code.view.adapter;

import android.view.View;

import androidx.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.jalnedor.common_module.code.bean.StudentCourseBean;
import com.jalnedor.membercenter_module.R;

import app.callback.ObjectCallback;

import java.util.List;

public class MemberOnlineCourseNewAdapter extends BaseQuickAdapter<StudentCourseBean, BaseViewHolder> {
    /**
     * Checked at click time, so it may be set after binding; while it is null, progress clicks do
     * nothing.
     */
    public ObjectCallback listener;


    public MemberOnlineCourseNewAdapter(@Nullable List<StudentCourseBean> data) {
        super(R.layout.layout_member_online_course_item_view, data);
    }

    @Override
    public void convert(BaseViewHolder holder, StudentCourseBean studentCourseBean) {
        if (studentCourseBean != null) {
            holder.setText(R.id.tv_online_course_create_time, "创建时间：" + studentCourseBean.getCreateTime());
            holder.setText(R.id.tv_online_course_name, studentCourseBean.getCourseName());
            holder.setText(R.id.tv_online_course_price, "￥" + studentCourseBean.getSellPriceStr());
            View view = holder.getView(R.id.btn_look_learn_progress);
            // Each view toggled in one branch is also toggled in the other, so a recycled row
            // always ends up with one consistent set of views visible.
            if (studentCourseBean.getDiagYn() == 0) {
                holder.setGone(R.id.tv_diag_state, false);
                holder.setGone(R.id.tv_online_course_learn_state, true);
                holder.setGone(R.id.tv_online_course_gift_state, true);
                view.setVisibility(View.VISIBLE);
                view.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // 查看学习进度
                        if (listener != null) {
                            // The position is read on click, so it stays correct if rows have
                            // moved since binding.
                            listener.invoke(holder.getLayoutPosition());
                        }
                    }
                });
                if (studentCourseBean.isLearn()) {
                    holder.setText(R.id.tv_online_course_learn_state, "是否学习：是");
                } else {
                    holder.setText(R.id.tv_online_course_learn_state, "是否学习：否");
                }
                if (studentCourseBean.isGive()) {
                    holder.setText(R.id.tv_online_course_gift_state, "是否赠送：是");
                } else {
                    holder.setText(R.id.tv_online_course_gift_state, "是否赠送：否");
                }
            } else {
                // The progress button keeps the click listener from an earlier bind, but it cannot
                // be tapped while it is GONE.
                holder.setGone(R.id.tv_online_course_learn_state, false);
                holder.setGone(R.id.tv_online_course_gift_state, false);
                view.setVisibility(View.GONE);
                holder.setGone(R.id.tv_diag_state, true);
                holder.setText(R.id.tv_diag_state, studentCourseBean.getDiagYnStr());
            }
        }
    }

    public void setListener(ObjectCallback listener) {
        this.listener = listener;
    }
}
