/*
 * Binds TimeClockItemBean entries into clock-in cards showing cover, title, status, join condition
 * and start and end times, and routes the three action buttons to one ListActionListener. The time
 * lines are hidden for the CLOCK_IN_HOMEWORK punch type, though their text is still filled in.
 * Each click reports the holder's layout position read when the tap happens, and taps do nothing
 * until setListener supplies a listener.
 */
package com.jalnedor.staff_module.code.view.timeclock.adapter;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.jalnedor.staff_module.R;
import com.jalnedor.staff_module.code.bean.PunchType;
import com.jalnedor.staff_module.code.bean.timeclock.TimeClockItemBean;

import app.util.DateUtils;
import app.util.ImageLoader;

import java.util.List;

public class TimeClockListAdapter extends BaseQuickAdapter<TimeClockItemBean, BaseViewHolder> {

    /**
     * Optional; every button handler checks it for null, so taps before setListener are dropped.
     */
    public ListActionListener listener;

    public TimeClockListAdapter(@Nullable List<TimeClockItemBean> data) {
        super(R.layout.layout_wv_time_clock_item, data);
    }

    @Override
    public void convert(BaseViewHolder holder, TimeClockItemBean bean) {
        ImageView cover = holder.getView(R.id.iv_cover);
        ImageLoader.getInstance().loadRoundedUrlWithPlaceholder(mContext, bean.punchCover, 4, R.mipmap.icon_time_clock_default, cover);
        holder.setText(R.id.tv_title, bean.punchName);
        // Visibility is set on every bind in both directions, because recycled rows would
        // otherwise keep the previous card's visibility.
        holder.setVisible(R.id.tv_start_time, bean.punchType != PunchType.CLOCK_IN_HOMEWORK.getType());
        holder.setVisible(R.id.tv_end_time, bean.punchType != PunchType.CLOCK_IN_HOMEWORK.getType());
        // Both times are converted through DateUtils for every row, including homework rows whose
        // time lines are hidden.
        holder.setText(R.id.tv_start_time, String.format("打卡开始时间：%s", DateUtils.convertDateTimeToDate(bean.punchStartTime)));
        holder.setText(R.id.tv_end_time, String.format("打卡结束时间：%s", DateUtils.convertDateTimeToDate(bean.punchEndTime)));
        holder.setText(R.id.tv_clock_state, bean.punchStatusName);
        holder.setText(R.id.tv_join_condition, String.format("参与条件：%s", bean.conditionTypeName));
        holder.getView(R.id.tv_more).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    // The position is read inside the click rather than at bind time, so it
                    // reflects the row's current place; only the more button also passes the
                    // clicked view.
                    listener.onMoreClick(v, holder.getLayoutPosition());
                }
            }
        });
        holder.getView(R.id.tv_watch_detail).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    listener.onWatchDetail(holder.getLayoutPosition());
                }
            }
        });
        holder.getView(R.id.tv_add_task).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    listener.onAddTask(holder.getLayoutPosition());
                }
            }
        });
    }

    public void setListener(ListActionListener listener) {
        this.listener = listener;
    }

    /**
     * Host callback for the card buttons: tv_watch_detail calls onWatchDetail, tv_add_task calls
     * onAddTask and tv_more calls onMoreClick, each with the layout position.
     */
    public interface ListActionListener {
        void onWatchDetail(int position);

        void onAddTask(int pos);

        void onMoreClick(View v, int pos);
    }
}
