/*
 * Shows courses as a tappable list in which each tap toggles that course in or out of
 * selectedCourses, and the icon shows the current state. Loading a list through setNewData marks
 * every course selected. Each change is reported to an OnCourseSelectionListener so the host can
 * read getSelectedCourses.
 */
package com.jalnedor.renvoro.code.view.adapter;

import android.view.View;

import androidx.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.jalnedor.renvoro.R;
import com.jalnedor.renvoro.code.bean.CourseBean;

import java.util.ArrayList;
import java.util.List;

public class RefundCourseItemAdapter extends BaseQuickAdapter<CourseBean, BaseViewHolder> {

    /**
     * Matched with contains and remove, so membership follows CourseBean's equals;
     * getSelectedCourses returns this same list instance.
     */
    public List<CourseBean> selectedCourses = new ArrayList<>();

    public OnCourseSelectionListener listener;

    public RefundCourseItemAdapter(@Nullable List<CourseBean> data) {
        super(R.layout.layout_refund_course_item_view, data);
    }

    @Override
    public void convert(BaseViewHolder helper, CourseBean item) {
        helper.setText(R.id.tv_course_name, item.checkBoxName);
        // Both branches set the image because rows are recycled and would otherwise keep the
        // previous item's icon.
        if (selectedCourses.contains(item)) {
            helper.setImageResource(R.id.iv_user_select, R.mipmap.ic_select_circle_right_icon);
        } else {
            helper.setImageResource(R.id.iv_user_select, R.drawable.shape_un_select_circle_bg);
        }

        helper.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (selectedCourses.contains(item)) {
                    selectedCourses.remove(item);
                } else {
                    selectedCourses.add(item);
                }
                // Only the tapped row is rebound so its icon updates; its position is read at tap
                // time.
                notifyItemChanged(helper.getLayoutPosition());
                if (listener != null) {
                    listener.onSelectionChanged();
                }
            }
        });
    }

    public interface OnCourseSelectionListener {

        /**
         * 选择状态有更改
         */
        void onSelectionChanged();

    }

    public List<CourseBean> getSelectedCourses() {
        return selectedCourses;
    }

    public void setListener(OnCourseSelectionListener listener) {
        this.listener = listener;
    }

    @Override
    public void setNewData(@Nullable List<CourseBean> data) {
        // Old selections are dropped, then every item in the new list is selected; null data
        // leaves nothing selected. The listener fires before super.setNewData replaces the
        // displayed list.
        selectedCourses.clear();
        if (data != null) {
            selectedCourses.addAll(data);
        }
        if (listener != null) {
            listener.onSelectionChanged();
        }

        super.setNewData(data);
    }

}
