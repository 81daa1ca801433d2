/*
 * Binds a color-swatch grid the same way as the hair style grid but with its own cell layout: each
 * PersonCheckGridItem's baseUrl is loaded as a rounded image with a placeholder, and tapping the
 * cell opens that URL in PhotoViewActivity. Items of other subclasses are skipped and the cell is
 * left as it was. PersonCheckDetailAdapter places this adapter in a six-column grid.
 */
package com.jalnedor.education_center.code.view.personcheck.adapter;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.jalnedor.common_module.code.PhotoViewActivity;
import com.jalnedor.education_center.R;
import com.jalnedor.education_center.code.bean.personcheck.detail.BaseCheckResultGridItem;
import com.jalnedor.education_center.code.bean.personcheck.detail.PersonCheckGridItem;

import app.util.ImageLoader;

import java.util.List;

public class MatchColorGridAdapter extends BaseQuickAdapter<BaseCheckResultGridItem, BaseViewHolder> {
    public MatchColorGridAdapter(List<BaseCheckResultGridItem> data) {
        super(R.layout.layout_grid_match_color_item, data);

    }

    @Override
    public void convert(@NonNull BaseViewHolder holder, BaseCheckResultGridItem item) {
        ImageView ivHairStyle = holder.getView(R.id.iv_match_color);
        if (item instanceof PersonCheckGridItem) {
            PersonCheckGridItem gridItem = (PersonCheckGridItem) item;
            // The corner radius of 4 and the big default placeholder are the same values the other
            // image adapters in this package pass.
            ImageLoader.getInstance().loadRoundedUrlWithPlaceholder(mContext, gridItem.baseUrl
                    , 4, R.mipmap.ic_default_big, ivHairStyle);
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    PhotoViewActivity.start(mContext, gridItem.baseUrl);
                }
            });
        }
    }
}
