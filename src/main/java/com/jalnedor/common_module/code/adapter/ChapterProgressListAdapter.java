/*
 * Lists course chapters in a RecyclerView, one row per entry of the adapter's own list.
 * setChapters replaces that list wholesale. Rows are inflated from layout_chapter_progress_item,
 * ViewHolder looks up the four views once, and onBindViewHolder fills them from the chapter at
 * that position.
 */
package com.jalnedor.common_module.code.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.jalnedor.common_module.R;
import com.jalnedor.common_module.code.bean.CourseChapterBean;

import java.util.ArrayList;
import java.util.List;

/**
 * 课程章节学习进度列表 适配器: each chapter's number and name, its length and how much of it was
 * watched.
 */
public class ChapterProgressListAdapter extends RecyclerView.Adapter<ChapterProgressListAdapter.ViewHolder> {
    /**
     * Starts empty, so getItemCount is 0 until setChapters runs; callers' lists are copied into
     * it, never held.
     */
    public List<CourseChapterBean> chapters = new ArrayList<>();
    public LayoutInflater inflater;

    public ChapterProgressListAdapter(Context context) {
        // Created once from the constructor's context and reused for every row.
        inflater = LayoutInflater.from(context);
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // false leaves attaching to the RecyclerView; the parent is passed so the row's layout
        // params are read against it.
        return new ViewHolder(inflater.inflate(R.layout.layout_chapter_progress_item, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        CourseChapterBean chapter = chapters.get(position);
        // sectionNo 3 and name Intro show as 第3章 Intro.
        holder.name.setText("第" + chapter.getSectionNo() + "章 " + chapter.getName());
        holder.time.setText("时长：" + chapter.getTime());
        // One value drives both the bar and the label: a progress of 45 sets the bar to 45 and the
        // text to 45%.
        holder.progressBar.setProgress(chapter.getProgress());
        holder.progress.setText(chapter.getProgress() + "%");
    }

    /**
     * Replaces every row; the adapter keeps its own copy of the chapters.
     */
    public void setChapters(ArrayList<CourseChapterBean> chapters) {
        // Clearing and refilling keeps the same list object; the argument must be non-null.
        this.chapters.clear();
        this.chapters.addAll(chapters);
        // Every row is rebound, since no finer change is tracked.
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        return chapters.size();
    }

    public static class ViewHolder extends RecyclerView.ViewHolder {

        public TextView name;
        public TextView time;
        public ProgressBar progressBar;
        public TextView progress;

        public ViewHolder(@NonNull View itemView) {
            super(itemView);
            name = itemView.findViewById(R.id.tv_chapter_name);
            time = itemView.findViewById(R.id.tv_chapter_time);
            progressBar = itemView.findViewById(R.id.pb_chapter_progress);
            progress = itemView.findViewById(R.id.tv_chapter_progress);
        }
    }
}
