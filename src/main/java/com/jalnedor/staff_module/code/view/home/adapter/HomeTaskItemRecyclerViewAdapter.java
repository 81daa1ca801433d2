/*
 * Adapter for the session task list. setData copies tasks into the adapter's own list and redraws
 * all rows. Each row shows the course and session names, the time range, the place and a check-in
 * label chosen from isCheckIn through TaskType. A row tap reports its position through an
 * IntCallback.
 */
package com.jalnedor.staff_module.code.view.home.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.jalnedor.staff_module.R;
import com.jalnedor.staff_module.code.bean.home.TaskItemBean;
import com.jalnedor.staff_module.code.bean.home.TaskType;

import app.callback.IntCallback;

import java.util.ArrayList;
import java.util.List;

/**
 * 场次任务列表适配器（首页与我的任务共用）
 */
public class HomeTaskItemRecyclerViewAdapter extends RecyclerView.Adapter<HomeTaskItemRecyclerViewAdapter.ViewHolder> {
    public LayoutInflater inflater;
    public IntCallback itemClickListener;
    /**
     * Filled only by copying in setData; the caller's list is not kept.
     */
    public List<TaskItemBean> tasks = new ArrayList<>();

    public HomeTaskItemRecyclerViewAdapter(Context context) {
        inflater = LayoutInflater.from(context);
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new ViewHolder(inflater.inflate(R.layout.item_home_task, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, final int position) {
        TaskItemBean task = tasks.get(position);
        holder.courseNameView.setText(task.getCourseName());
        holder.sessionNameView.setText(task.getCourseSessionName());
        // Start and end are joined with " - " as received. A missing value shows as the text null.
        holder.timeView.setText(task.getStartTime() + " - " + task.getEndTime());
        // The location name and address are joined with one space.
        holder.addressView.setText(task.getLocationName() + " " + task.getAddress());
        holder.stateView.setText(checkInStateName(task.getIsCheckIn()));
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (itemClickListener != null) {
                    // The position is captured when the row is bound. setData redraws all rows,
                    // which replaces these listeners, so positions stay in step with tasks.
                    itemClickListener.onValue(position);
                }
            }
        });
    }

    /**
     * Maps isCheckIn to a label: 1 gives 已签到, 2 gives 未签到, and any other value, including 0 and
     * -1, gives 待签到.
     */
    private String checkInStateName(int isCheckIn) {
        if (isCheckIn == TaskType.CHECK_IN.getType()) {
            return "已签到";
        } else if (isCheckIn == TaskType.UN_CHECK_IN.getType()) {
            return "未签到";
        }
        return "待签到";
    }

    @Override
    public int getItemCount() {
        return tasks.size();
    }

    /**
     * The old rows are dropped and the new ones copied in.
     */
    public void setData(List<TaskItemBean> tasks) {
        this.tasks.clear();
        this.tasks.addAll(tasks);
        notifyDataSetChanged();
    }

    public void setOnItemClickListener(IntCallback listener) {
        this.itemClickListener = listener;
    }

    public static class ViewHolder extends RecyclerView.ViewHolder {
        public TextView courseNameView;
        public TextView sessionNameView;
        public TextView timeView;
        public TextView addressView;
        public TextView stateView;

        /**
         * Finds the five text views once per holder, so binding only sets their text.
         */
        public ViewHolder(@NonNull View itemView) {
            super(itemView);
            courseNameView = itemView.findViewById(R.id.tv_task_course_name);
            sessionNameView = itemView.findViewById(R.id.tv_task_session_name);
            timeView = itemView.findViewById(R.id.tv_task_time);
            addressView = itemView.findViewById(R.id.tv_task_address);
            stateView = itemView.findViewById(R.id.tv_task_check_in_state);
        }
    }
}
