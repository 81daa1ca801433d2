/*
 * Binds PunchTaskItemBean entries into task rows and forwards their delete and modify buttons to a
 * TaskActionListener with the row's layout position. The heading depends on punch type: PUNCH_IN
 * tasks show taskSequence as a stage number, and all other types show taskTime as a date. The
 * remaining lines show the likes, commentons, comments, selectedNumber and punchNumber counts.
 */
package com.jalnedor.staff_module.code.view.timeclock.adapter;

import android.view.View;

import androidx.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.jalnedor.staff_module.R;
import com.jalnedor.staff_module.code.bean.PunchType;
import com.jalnedor.staff_module.code.bean.timeclock.PunchTaskItemBean;

import java.util.List;

public class TimeClockTaskAdapter extends BaseQuickAdapter<PunchTaskItemBean, BaseViewHolder> {

    public TaskActionListener listener;

    public TimeClockTaskAdapter(@Nullable List<PunchTaskItemBean> data) {
        super(R.layout.layout_wv_clock_task_item, data);
    }

    @Override
    public void convert(BaseViewHolder holder, PunchTaskItemBean bean) {
        // Both branches set tv_start_time and tv_title, so a recycled row never keeps the previous
        // task's heading; for example taskSequence 3 places 3 between the two label characters.
        if (bean.punchType == PunchType.PUNCH_IN.getType()) {
            holder.setText(R.id.tv_start_time, "第" + bean.taskSequence + "关");
            holder.setText(R.id.tv_title, bean.taskName);
        } else {
            holder.setText(R.id.tv_start_time, "日期：" + bean.taskTime);
            holder.setText(R.id.tv_title, bean.taskName);
        }
        holder.setText(R.id.tv_like_num, "点赞数：" + bean.likes);
        // The comment-count label reads commentons while the next label reads comments; the two
        // fields feed different lines.
        holder.setText(R.id.tv_comments_num, "评论数：" + bean.commentons);
        holder.setText(R.id.tv_reviews_num, "点评数：" + bean.comments);
        holder.setText(R.id.tv_selected_num, "精选数：" + bean.selectedNumber);
        holder.setText(R.id.tv_finish_task_person_num, "完成任务人数：" + bean.punchNumber);
        holder.getView(R.id.tv_delete).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The position is taken when the tap happens; without a listener the tap is
                // ignored.
                if (listener != null) {
                    listener.onDelete(holder.getLayoutPosition());
                }
            }
        });
        holder.getView(R.id.tv_modify).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (listener != null) {
                    listener.onModify(holder.getLayoutPosition());
                }
            }
        });
    }

    public void setListener(TaskActionListener listener) {
        this.listener = listener;
    }

    /**
     * Implemented by the host: tv_modify calls onModify and tv_delete calls onDelete, both with
     * the layout position.
     */
    public interface TaskActionListener {
        void onModify(int position);

        void onDelete(int position);
    }
}
