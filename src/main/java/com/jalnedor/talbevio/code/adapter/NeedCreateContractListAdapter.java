/*
 * Binds NeedCreateContractBean items to rows showing the course, the member's name and phone, the
 * creation time and the session, with a label prefix where one is given. Tapping the create button
 * reports the row's layout position to the optional ObjectCallback. The bean itself is not passed,
 * so the host indexes its own data with that position.
 */
package com.jalnedor.talbevio.code.adapter;

import android.view.View;

import androidx.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.jalnedor.talbevio.R;
import com.jalnedor.talbevio.code.bean.NeedCreateContractBean;

import app.callback.ObjectCallback;

import java.util.List;

public class NeedCreateContractListAdapter extends BaseQuickAdapter<NeedCreateContractBean, BaseViewHolder> {

    public ObjectCallback clickListener;
    public NeedCreateContractListAdapter(@Nullable List<NeedCreateContractBean> undoCourseBeans) {
        super(R.layout.layout_vw_need_create_contract_item, undoCourseBeans);
    }

    public void setClickListener(ObjectCallback clickListener) {
        this.clickListener = clickListener;
    }

    @Override
    public void convert(BaseViewHolder helper, NeedCreateContractBean item) {
        final BaseViewHolder holder = helper;
        final NeedCreateContractBean bean = item;
        holder.setText(R.id.tv_contract_course_name, "购买课程：" + bean.courseName);
        holder.setText(R.id.tv_member_name, bean.memberName);
        holder.setText(R.id.tv_member_phone, bean.memberMobile);
        holder.setText(R.id.tv_create_time,"创建时间：" +  bean.createTime);
        holder.setText(R.id.tv_contract_course_session_name,"成交场次：" +  bean.courseSessionName);
        // Rebound rows get a fresh listener, and the position is read when the tap happens, not
        // when the row was bound.
        holder.getView(R.id.tv_create_contract).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (clickListener != null) {
                    clickListener.invoke(holder.getLayoutPosition());
                }
            }
        });
    }
}
