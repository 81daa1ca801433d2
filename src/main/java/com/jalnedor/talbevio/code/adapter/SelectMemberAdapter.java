/*
 * Binds MemberInfoBean items to rows that show only the name. A tapped row reports its bean to the
 * optional ObjectCallback rather than its position, so the callback receives a MemberInfoBean,
 * unlike the other list adapters here.
 */
package com.jalnedor.talbevio.code.adapter;

import android.view.View;

import androidx.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.jalnedor.talbevio.R;
import com.jalnedor.baselibrary.bean.MemberInfoBean;

import app.callback.ObjectCallback;
import app.util.DisplayUtils;

import java.util.List;

public class SelectMemberAdapter extends BaseQuickAdapter<MemberInfoBean, BaseViewHolder> {

    public ObjectCallback clickListener;
    public SelectMemberAdapter(@Nullable List<MemberInfoBean> undoCourseBeans) {
        super(R.layout.layout_select_member_item, undoCourseBeans);
    }

    public void setClickListener(ObjectCallback clickListener) {
        this.clickListener = clickListener;
    }

    @Override
    public void convert(BaseViewHolder helper, MemberInfoBean item) {
        final BaseViewHolder holder = helper;
        final MemberInfoBean bean = item;
        // Receives the row position and the total item count together with 21. This runs on every
        // bind because a recycled view may earlier have been bound at a different position.
        DisplayUtils.setLastItemRightMargin(mContext, holder, holder.getLayoutPosition(), mData.size(), 21);

        holder.setText(R.id.tv_member_info, bean.getName());

        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (clickListener != null) {
                    clickListener.invoke(bean);
                }
            }
        });
    }
}
