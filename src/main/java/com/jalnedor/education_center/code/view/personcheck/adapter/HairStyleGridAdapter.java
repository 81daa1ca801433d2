/*
 * Fills a single-layout image grid from the face row's result list, loading each
 * PersonCheckGridItem's baseUrl into a rounded image with a default placeholder and opening the
 * same URL in PhotoViewActivity when the cell is tapped. Items of any other
 * BaseCheckResultGridItem subclass fail the instanceof check and are left unbound.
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

import app.shared.annotation.TypeNullable;

import java.util.List;

public class HairStyleGridAdapter extends BaseQuickAdapter<BaseCheckResultGridItem, BaseViewHolder> {
    /**
     * Accepts a list the annotation marks as possibly null and binds every row to the same hair
     * style cell layout.
     */
    public HairStyleGridAdapter(@TypeNullable List<BaseCheckResultGridItem> data) {
        super(R.layout.layout_grid_hair_style_item, data);
    }


    @Override
    public void convert(@NonNull BaseViewHolder holder, BaseCheckResultGridItem item) {
        ImageView ivHairStyle = holder.getView(R.id.iv_hair_style);
        if (item instanceof PersonCheckGridItem) {
            PersonCheckGridItem gridItem = (PersonCheckGridItem) item;

            ImageLoader.getInstance().loadRoundedUrlWithPlaceholder(mContext, gridItem.baseUrl
                    , 4, R.mipmap.ic_default_big, ivHairStyle);

            // The listener goes on the whole cell rather than only the image, and each bind of a
            // PersonCheckGridItem replaces it with one that captures the current item's URL.
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    PhotoViewActivity.start(mContext, gridItem.baseUrl);
                }
            });
        }
    }
}
