/*
 * Lists share entries, each with a rounded thumbnail loaded from its image URL, a title, the URL
 * and a description, plus a share button.
 */
package com.jalnedor.education_center.code.view.personcheck.adapter;

import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.jalnedor.education_center.R;
import com.jalnedor.education_center.code.bean.personcheck.TikTokShareBean;

import app.util.ImageLoader;

import java.util.List;

public class ShareListAdapter extends BaseQuickAdapter<TikTokShareBean, BaseViewHolder> {
    public ShareListAdapter(@Nullable List<TikTokShareBean> data) {
        super(R.layout.layout_tiktok_share_info_list_item, data);
    }

    @Override
    public void convert(@NonNull BaseViewHolder holder, TikTokShareBean bean) {
        ImageView ivThumb = holder.getView(R.id.iv_thumb);
        ImageLoader.getInstance()
                .loadRoundedUrlWithPlaceholder(mContext, bean.image, 4
                        , R.mipmap.ic_default_big, ivThumb);
        holder.setText(R.id.tv_title, bean.title);
        holder.setText(R.id.tv_url, bean.url);
        holder.setText(R.id.tv_desc, bean.description);
        // Registers the share button as a child click target, so taps on it go to the item-child
        // click listener that the caller sets on this adapter rather than being handled here.
        holder.addOnClickListener(R.id.btn_share_tiktok);
    }
}
