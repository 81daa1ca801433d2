/*
 * Plain RecyclerView adapter that keeps its own copy of the student-course list and binds each
 * entry into the student course row: member type, attended state, name, phone, course name and
 * report time. The host supplies data through setItems, which replaces the whole list and redraws,
 * and a listener through setListener. A tap on the row calls onValue and a tap on the
 * watch-progress button calls onWatchProgressClick, both with the bound position. The nested
 * ViewHolder finds its child views once and exposes them through static getters.
 */
package com.jalnedor.education_center.code.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.jalnedor.common_module.code.bean.StudentCourseBean;
import com.jalnedor.education_center.R;

import app.callback.IntCallback;
import app.util.DisplayUtils;

import java.util.ArrayList;
import java.util.List;

public class StudentCourseListAdapter extends RecyclerView.Adapter<StudentCourseListAdapter.ViewHolder> {

    private Context context;
    private LayoutInflater inflater;

    private OnCourseActionListener listener;

    /**
     * Owned list, never null; setItems copies into it, so later changes to the caller's list do
     * not reach the adapter.
     */
    private List<StudentCourseBean> items = new ArrayList<>();

    public StudentCourseListAdapter(Context context) {
        this.context = context;
        inflater = LayoutInflater.from(context);
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {

        View view = inflater.inflate(R.layout.layout_student_course_list_item, parent, false);

        ViewHolder holder = new ViewHolder(view);

        return holder;
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        // This runs before the null check, so the last-item margin handling applies even when the
        // entry is null.
        DisplayUtils.setLastItemBottomMargin(context, holder, position, getItemCount(), 16);

        StudentCourseBean item = items.get(position);

        if (item != null) {
            // The listeners capture the position passed to this bind, so the value reported on a
            // tap is the one the row had when it was last bound.
            bindClickListeners(holder, position);

            String studentTypeText = context.getResources().getString(R.string.string_student_type_text);
            ViewHolder.getTypeView(holder).setText(String.format(studentTypeText, item.getMemberTypeName()));
            // Both branches write the state text, so a recycled row never shows the previous
            // entry's state.
            if (item.isLearn()) {
                ViewHolder.getStateView(holder).setText("已上课");
            } else {
                ViewHolder.getStateView(holder).setText("未上课");
            }

            ViewHolder.getNameView(holder).setText(item.getMemberName());
            ViewHolder.getPhoneView(holder).setText(item.getMemberMobile());
            ViewHolder.getCourseNameView(holder).setText(item.getCourseName());

            String createTimeText = context.getResources().getString(R.string.string_student_course_report_time_text);
            ViewHolder.getCreateTimeView(holder).setText(String.format(createTimeText, item.getReportTime()));
        }
    }

    private void bindClickListeners(@NonNull ViewHolder holder, int position) {
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    listener.onValue(position);
                }
            }
        });
        ViewHolder.getWatchProgressButton(holder).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    listener.onWatchProgressClick(position);
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    public void setItems(List<StudentCourseBean> items) {
        // Clearing and adding replaces the contents in place; a null argument makes addAll throw
        // NullPointerException after the old contents are already cleared.
        this.items.clear();
        this.items.addAll(items);
        // notifyDataSetChanged rebinds every visible row, since no finer change information is
        // computed.
        notifyDataSetChanged();
    }

    public void setListener(OnCourseActionListener listener) {
        this.listener = listener;
    }

    /**
     * Row taps arrive through onValue inherited from IntCallback, and button taps through
     * onWatchProgressClick.
     */
    public interface OnCourseActionListener extends IntCallback {
        void onWatchProgressClick(int position);
    }

    /**
     * Child views are resolved once per holder, so binding avoids repeated findViewById calls.
     */
    public static class ViewHolder extends RecyclerView.ViewHolder {
        private TextView type;
        private TextView state;
        private TextView name;
        private TextView phone;
        private TextView courseName;
        private TextView createTime;

        private Button watchProgressButton;

        public ViewHolder(@NonNull View itemView) {
            super(itemView);
            type = itemView.findViewById(R.id.tv_student_type);
            state = itemView.findViewById(R.id.tv_student_course_state);
            name = itemView.findViewById(R.id.tv_student_name_in_class_detail);
            phone = itemView.findViewById(R.id.tv_student_phone_in_class_detail);
            courseName = itemView.findViewById(R.id.tv_student_course_name);
            createTime = itemView.findViewById(R.id.tv_student_course_create_time);
            watchProgressButton = itemView.findViewById(R.id.btn_watch_study_progress);
        }

        public static TextView getTypeView(ViewHolder holder) {
            return holder.type;
        }

        public static TextView getStateView(ViewHolder holder) {
            return holder.state;
        }

        public static TextView getNameView(ViewHolder holder) {
            return holder.name;
        }

        public static TextView getPhoneView(ViewHolder holder) {
            return holder.phone;
        }

        public static TextView getCourseNameView(ViewHolder holder) {
            return holder.courseName;
        }

        public static TextView getCreateTimeView(ViewHolder holder) {
            return holder.createTime;
        }

        public static Button getWatchProgressButton(ViewHolder holder) {
            return holder.watchProgressButton;
        }
    }
}
