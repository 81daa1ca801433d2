/*
 * Lists courses on the price-difference payment screen, each row showing a cover image, name and
 * price from a MemberInfoBean. setCourses replaces the list and redraws it. There are no click
 * handlers, so the list only displays data.
 */
package com.jalnedor.staff_module.code.view.collectmoney.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.jalnedor.baselibrary.bean.MemberInfoBean;
import com.jalnedor.staff_module.R;

import app.util.DisplayUtils;
import app.util.ImageLoader;

import java.util.ArrayList;
import java.util.List;

/**
 * 补差价页面的课程列表 适配器
 *
 */
public class UpgradeCourseListAdapter extends RecyclerView.Adapter<UpgradeCourseListAdapter.ViewHolder> {
    public List<MemberInfoBean> courses = new ArrayList<>();
    public Context context;
    public LayoutInflater inflater;

    public UpgradeCourseListAdapter(Context context) {
        this.context = context;
        inflater = LayoutInflater.from(context);
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        // Runs before the null check, so the margin is applied even to a row whose bean is null.
        DisplayUtils.setLastItemBottomMargin(context, holder, position, getItemCount(), 16);
        MemberInfoBean bean = courses.get(position);
        if (bean != null) {
            // The cover is loaded with a corner radius of 8.
            ImageLoader.getInstance().loadRoundedUrlWithPlaceholder(context, bean.getImageUrl(), 8, -1, holder.cover);
            holder.name.setText(bean.getName());
            // The price text is the bean's tips value prefixed with ￥.
            holder.price.setText("￥" + bean.getTipsValue());
        }
    }

    @NonNull
    @Override
    public UpgradeCourseListAdapter.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = inflater.inflate(R.layout.layout_upgrade_course_item_view, parent, false);
        ViewHolder viewHolder = new ViewHolder(view);
        return viewHolder;
    }

    /**
     * Clears and refills the adapter's own list, so the caller's list instance is not kept.
     */
    public void setCourses(List<MemberInfoBean> courses) {
        this.courses.clear();
        this.courses.addAll(courses);
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        return courses.size();
    }

    public static class ViewHolder extends RecyclerView.ViewHolder {

        public ImageView cover;
        public TextView name;
        public TextView price;

        public ViewHolder(@NonNull View itemView) {
            super(itemView);
            cover = itemView.findViewById(R.id.iv_course_img);
            name = itemView.findViewById(R.id.tv_course_name);
            price = itemView.findViewById(R.id.tv_course_price);
        }
    }
}
