package com.jalnedor.education_center.code.view.customer.adapter;

import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.jalnedor.baselibrary.bean.common.SessionBean;
import com.jalnedor.education_center.R;

import java.util.List;

public class ReserveSessionAdapter extends BaseQuickAdapter<SessionBean, BaseViewHolder> {
    /**
     * -1 means no session is chosen; callers read it through getSelectedPosition.
     */
    public int selectedPosition = -1;

    public final boolean hideRemainingCount;
    public int getSelectedPosition() {
        return selectedPosition;
    }

    public void setSelectedPosition(int selectedPosition) {
        // Redraws the previously selected row first so its check icon is cleared, then redraws the
        // new one.
        notifyItemChanged(this.selectedPosition);
        this.selectedPosition = selectedPosition;
        notifyItemChanged(selectedPosition);
    }

    public ReserveSessionAdapter(List<SessionBean> data, boolean hideRemainingCount) {
        super(R.layout.layout_reserve_session_item, data);
        this.hideRemainingCount = hideRemainingCount;
    }
    @Override
    public void convert(BaseViewHolder helper, SessionBean item) {
        helper.setText(R.id.tv_session_address, item.getAddress());
        helper.setText(R.id.tv_session_time, item.getStartTime());
        // A quota of zero or below shows a dash instead of the number, so 0 places shows "-" and 5
        // shows "5".
        if (item.getRemainingQuota() > 0){
            helper.setText(R.id.tv_count, String.valueOf(item.getRemainingQuota()));
        }else {
            helper.setText(R.id.tv_count, "-");
        }

        final int position = helper.getLayoutPosition();

        if (selectedPosition == position) {
            // setVisible(false) makes the icon invisible but keeps its space, so the row layout
            // does not shift when the selection changes.
            helper.setVisible(R.id.iv_select_state, true);
        } else {
            helper.setVisible(R.id.iv_select_state, false);
        }

        // With setGone, true shows the view, so this hides the remaining-count block when
        // hideRemainingCount is true.
        helper.setGone(R.id.ll_remaining_count,!hideRemainingCount);

        helper.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A tap on the row that is already selected clears the selection to -1; any other
                // tap moves it. For example, with 2 selected, tapping 2 gives -1, and tapping 4
                // gives 4, with rows 2 and 4 redrawn.
                notifyItemChanged(selectedPosition);
                if (selectedPosition == position){
                    selectedPosition = -1;
                }else{
                    selectedPosition = position;
                }
                notifyItemChanged(selectedPosition);
            }
        });

    }
}
