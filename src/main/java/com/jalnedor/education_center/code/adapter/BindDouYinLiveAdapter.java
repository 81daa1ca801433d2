/*
 * Binds each live-room record into one row of the bind-live list and turns empty fields into "-".
 * The bind button is grey when a streamer is already bound and blue otherwise. Taps on that button
 * go to the adapter's item-child click listener.
 */
package com.jalnedor.education_center.code.adapter;

import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.jalnedor.education_center.R;
import com.jalnedor.education_center.code.bean.binddy.DouYinLiveBean;

import java.util.List;

/**
 * 绑定直播间--列表
 */
public class BindDouYinLiveAdapter extends BaseQuickAdapter<DouYinLiveBean, BaseViewHolder> {

    public BindDouYinLiveAdapter(@Nullable List<DouYinLiveBean> data) {
        super(R.layout.layout_bind_dy_live_item, data);
    }

    @Override
    public void convert(@NonNull BaseViewHolder holder, DouYinLiveBean item) {
        holder.setText(R.id.tv_dy_live_id, "直播间ID：" + item.roomId);
        // There are three outcomes: an unbound room shows "未绑定", a bound room with an empty
        // persidUser shows "-", and a bound room with a name shows that name.
        holder.setText(R.id.tv_live_pusher, "主播：" + (item.isSetPers ? TextUtils.isEmpty(item.persidUser)?"-":item.persidUser : "未绑定"));
        holder.setText(R.id.tv_business_name, "所属企业号：" + (TextUtils.isEmpty(item.tiktokName)?"-":item.tiktokName));
        holder.setText(R.id.tv_start_time, "开始时间：" + (!TextUtils.isEmpty(item.startTime)?item.startTime:"-"));
        holder.setBackgroundRes(R.id.btn_bind, item.isSetPers? R.drawable.shape_aaaaaa_radius_15 :R.drawable.shape_4c8eff_radius_15);
        holder.addOnClickListener(R.id.btn_bind);
    }
}
