/*
 * Supplies a fixed list of three rows built from the student sign list item layout. No data source
 * is attached, so binding only passes each row's position, the count of three and 16 to
 * DisplayUtils.setLastItemBottomMargin.
 */
package com.jalnedor.staff_module.code.view.message.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.jalnedor.staff_module.R;

import app.util.DisplayUtils;

public class StudentSignListAdapter extends RecyclerView.Adapter<StudentSignListAdapter.ViewHolder> {
    public Context context;
    public LayoutInflater inflater;

    public StudentSignListAdapter(Context context) {
        this.context = context;
        inflater = LayoutInflater.from(context);
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View itemView = inflater.inflate(R.layout.layout_student_sign_list_item, parent, false);
        return new ViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        DisplayUtils.setLastItemBottomMargin(context, holder, position, getItemCount(), 16);
    }

    @Override
    public int getItemCount() {
        // The count is constant, so the list always has exactly three rows, whatever data exists
        // elsewhere.
        return 3;
    }

    public static class ViewHolder extends RecyclerView.ViewHolder {
        public ImageView coverView;
        public TextView titleView;
        public TextView timeView;
        /**
         * These four views are looked up when a holder is created, but onBindViewHolder never
         * writes to them, so they show only what the layout itself defines.
         */
        public TextView localeView;

        public ViewHolder(@NonNull View itemView) {
            super(itemView);
            coverView = itemView.findViewById(R.id.iv_student_sign_cover);
            titleView = itemView.findViewById(R.id.tv_student_sign_title);
            timeView = itemView.findViewById(R.id.tv_student_sign_time);
            localeView = itemView.findViewById(R.id.tv_student_sign_locale);
        }
    }
}
