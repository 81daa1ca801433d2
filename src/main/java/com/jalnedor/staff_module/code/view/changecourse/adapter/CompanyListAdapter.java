/*
 * Lists companies as single-choice rows, where tapping a row selects it and tapping it again
 * clears the choice. selectedPosition holds the choice, with -1 meaning none, and the host reads
 * it through getSelectedPosition.
 */
package com.jalnedor.staff_module.code.view.changecourse.adapter;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.jalnedor.staff_module.R;
import com.jalnedor.staff_module.code.bean.changecourse.CompanyInfo;

import java.util.List;

public class CompanyListAdapter extends BaseQuickAdapter<CompanyInfo, BaseViewHolder> {
    public int selectedPosition = -1;

    public CompanyListAdapter(@Nullable List<CompanyInfo> data) {
        super(R.layout.layout_company_info_item, data);
    }

    @Override
    public void convert(@NonNull BaseViewHolder helper, CompanyInfo item) {
        View view = helper.getView(R.id.tv_company);
        // Captured at bind time; the click listener below closes over this value.
        int position = helper.getLayoutPosition();
        view.setSelected(selectedPosition == position);
        helper.setText(R.id.tv_company, item.companyName);
        helper.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Both the old and new rows are refreshed so convert redraws their selected state;
                // with row 2 selected, tapping row 5 refreshes 2, sets 5, then refreshes 5.
                notifyItemChanged(selectedPosition);
                selectedPosition = selectedPosition == position ? -1 : position;
                notifyItemChanged(selectedPosition);
            }
        });
    }

    public int getSelectedPosition() {
        return selectedPosition;
    }
}
