/*
 * Shows members with a checkable marker and tracks a multi-selection in selectedMembers, kept
 * apart from the displayed data. A tap toggles the bean in or out of the selection, then notifies
 * the optional callback with the row position, then rebinds that row so the marker follows.
 * setSelectedMembers, clearSelectedMembers and selectAll rewrite the whole selection and refresh
 * every row.
 */
package com.jalnedor.talbevio.code.adapter;

import android.view.View;

import androidx.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.jalnedor.talbevio.R;
import com.jalnedor.baselibrary.bean.MemberInfoBean;

import app.callback.ObjectCallback;

import java.util.ArrayList;
import java.util.List;

public class SignMemberListAdapter extends BaseQuickAdapter<MemberInfoBean, BaseViewHolder> {

    public ObjectCallback clickListener;
    /**
     * Membership uses List.contains and remove, so it depends on MemberInfoBean equality; the list
     * keeps the order in which members were tapped.
     */
    public ArrayList<MemberInfoBean> selectedMembers = new ArrayList<>();
    public SignMemberListAdapter(@Nullable List<MemberInfoBean> undoCourseBeans) {
        super(R.layout.layout_vw_sign_member_item, undoCourseBeans);
    }

    public void setClickListener(ObjectCallback clickListener) {
        this.clickListener = clickListener;
    }

    @Override
    public void convert(BaseViewHolder helper, MemberInfoBean item) {
        final BaseViewHolder holder = helper;
        final MemberInfoBean bean = item;
        holder.setText(R.id.tv_member_name, bean.getName());
        holder.setText(R.id.tv_member_phone, bean.getValue());
        View ivSelectState = holder.getView(R.id.iv_select_state);
        // Both branches set the state explicitly because a recycled marker may still be selected
        // from another bean.
        if (selectedMembers.contains(bean)) {
            ivSelectState.setSelected(true);
        } else {
            ivSelectState.setSelected(false);
        }
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (selectedMembers.contains(bean)) {
                    selectedMembers.remove(bean);
                } else {
                    selectedMembers.add(bean);
                }
                // The callback runs after the toggle, so a listener that reads getSelectedMembers
                // sees the new selection.
                if (clickListener != null) {
                    clickListener.invoke(holder.getLayoutPosition());
                }
                notifyItemChanged(holder.getLayoutPosition());
            }
        });
    }

    /**
     * Returns the live list, not a copy; changes made through it do not refresh the rows.
     */
    public ArrayList<MemberInfoBean> getSelectedMembers() {
        return selectedMembers;
    }

    public void setSelectedMembers(ArrayList<MemberInfoBean> selectedMembers) {
        this.selectedMembers.clear();
        this.selectedMembers.addAll(selectedMembers);
        notifyDataSetChanged();
    }

    public void clearSelectedMembers() {
        selectedMembers.clear();
        notifyDataSetChanged();
    }

    public void selectAll() {
        selectedMembers.clear();
        // Copies every current data item, so the selection size equals mData.size() right
        // afterwards; items added to the data later are not selected.
        selectedMembers.addAll(this.mData);
        notifyDataSetChanged();
    }
}
