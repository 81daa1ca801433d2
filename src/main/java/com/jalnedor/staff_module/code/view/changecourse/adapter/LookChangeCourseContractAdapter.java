/*
 * Shows contract images in a list, one per URL string, loading each into the row's image view
 * through ImageLoader with a default mipmap picture as placeholder.
 */
package com.jalnedor.staff_module.code.view.changecourse.adapter;

import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.jalnedor.staff_module.R;

import app.util.ImageLoader;

import java.util.List;

public class LookChangeCourseContractAdapter extends BaseQuickAdapter<String, BaseViewHolder> {
    public LookChangeCourseContractAdapter(@Nullable List<String> data) {
        super(R.layout.layout_look_change_course_contract_item, data);
    }

    @Override
    public void convert(@NonNull BaseViewHolder helper, String item) {
        // The item is the URL itself; rows carry no other data.
        ImageLoader.getInstance().loadRoundedUrlWithPlaceholder(mContext, item, 4, R.mipmap.ic_default_big, (ImageView) helper.getView(R.id.iv_image));
    }
}
