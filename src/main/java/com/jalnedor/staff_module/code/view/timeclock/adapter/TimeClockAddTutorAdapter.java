/*
 * Binds PunchPerson entries into a selectable list showing avatar, name and mobile, and keeps the
 * chosen rows as layout positions in selectedPositions. Tapping a row adds or removes its position
 * and redraws every row, so convert reapplies each indicator's selected state from that list.
 * Callers read getSelectedPositions to map positions back to data, and clearSelection empties it.
 */
package com.jalnedor.staff_module.code.view.timeclock.adapter;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.jalnedor.staff_module.R;
import com.jalnedor.staff_module.code.bean.timeclock.PunchPerson;

import app.util.ImageLoader;

import java.util.ArrayList;
import java.util.List;

public class TimeClockAddTutorAdapter extends BaseQuickAdapter<PunchPerson, BaseViewHolder> {

    /**
     * Holds boxed layout positions; it is public and getSelectedPositions returns this same list,
     * so callers see and can change the live selection.
     */
    public List<Integer> selectedPositions = new ArrayList<>();

    public TimeClockAddTutorAdapter(@Nullable List<PunchPerson> data) {
        super(R.layout.layout_wv_add_tutor_item, data);
    }

    @Override
    public void convert(BaseViewHolder helper, PunchPerson item) {
        helper.setText(R.id.tv_user_name_and_phone, item.nickName + "（" + item.mobile + "）");
        ImageLoader.getInstance().loadImageWithPlaceholderAndError(mContext, item.headUrl, R.mipmap.ic_default_avater, (ImageView) helper.getView(R.id.iv_user_head));
        ImageView itemContainer = helper.getView(R.id.iv_selected_state);
        // Boxed as Integer so contains and remove in the click listener match by value; with an
        // int, remove would treat it as an index into the list.
        Integer position = helper.getLayoutPosition();
        // Both branches set the state explicitly because rows are recycled, and a reused view
        // could otherwise keep another row's selected flag.
        if (selectedPositions.contains(position)) {
            itemContainer.setSelected(true);
        }else {
            itemContainer.setSelected(false);
        }
        // Tapping an item toggles its position in the selection
        helper.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (selectedPositions.contains(position)) {
                    selectedPositions.remove(position);
                } else {
                    selectedPositions.add(position);
                }
                // A full refresh reruns convert for every visible row so each indicator matches
                // the updated list.
                notifyDataSetChanged();
            }
        });
    }

    public List<Integer> getSelectedPositions() {
        return selectedPositions;
    }

    /**
     * Redraws after clearing so no row keeps a selected indicator.
     */
    public void clearSelection() {
        selectedPositions.clear();
        notifyDataSetChanged();
    }
}
