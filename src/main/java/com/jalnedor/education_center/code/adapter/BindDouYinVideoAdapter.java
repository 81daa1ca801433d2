/*
 * Fills one row of the bind-video list from a video record: title, staff editor, enterprise
 * account, mounted course and upload time, with "-" for blank values. The staff-bind button turns
 * grey once an editor is set and stays blue otherwise. Its clicks go to the adapter's item-child
 * click listener.
 */
package com.jalnedor.education_center.code.adapter;

import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.jalnedor.education_center.R;
import com.jalnedor.education_center.code.bean.binddy.DouYinVideoBean;

import java.util.List;

/**
 * 绑定视频--列表
 */
public class BindDouYinVideoAdapter extends BaseQuickAdapter<DouYinVideoBean, BaseViewHolder> {

    public BindDouYinVideoAdapter(@Nullable List<DouYinVideoBean> data) {
        super(R.layout.layout_bind_dy_video_item, data);
    }

    @Override
    public void convert(@NonNull BaseViewHolder holder, DouYinVideoBean item) {
        holder.setText(R.id.tv_video_title, item.videoTitle);
        // An unbound video shows "未绑定" whatever editor holds, and a bound one with an empty editor
        // shows "-".
        holder.setText(R.id.tv_staff_name, "员工：" + (item.isSetEditor?TextUtils.isEmpty(item.editor)?"-":item.editor : "未绑定"));
        holder.setText(R.id.tv_business_name, "所属企业号：" + (TextUtils.isEmpty(item.tiktokName)?"-":item.tiktokName));
        holder.setText(R.id.tv_course_name, "挂载课程:" + (TextUtils.isEmpty(item.courseName)?"-":item.courseName));
        holder.setText(R.id.tv_start_time, "上传时间：" + (!TextUtils.isEmpty(item.createTime)?item.createTime:"-"));

        holder.setBackgroundRes(R.id.btn_bind_staff,item.isSetEditor? R.drawable.shape_aaaaaa_radius_15 :R.drawable.shape_4c8eff_radius_15);

        holder.addOnClickListener(R.id.btn_bind_staff);
    }
}
