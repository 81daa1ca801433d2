package com.jalnedor.education_center.code.view.customer.adapter;

import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.jalnedor.baselibrary.bean.CityBean;
import com.jalnedor.education_center.R;

import java.util.List;

/**
 * 预约界面地区列表适配器
 */
public class ReserveLocationAdapter extends BaseQuickAdapter<CityBean, BaseViewHolder> {

    public ReserveLocationAdapter(List<CityBean> data) {
        super(R.layout.layout_reserve_location_item, data);
    }

    /**
     * Adapter index of the highlighted row; it is public, so code outside can change it without
     * redrawing any row.
     */
    public int selectedPosition = 0;

    public OnLocationSelectListener listener;

    @Override
    public void convert(BaseViewHolder helper, CityBean item) {
        helper.setText(R.id.tv_location, item.getName());

        // Captured when the row is bound, so the click handler below reports the position the row
        // had at that bind.
        final int position = helper.getLayoutPosition();

        if (selectedPosition == position) {
            helper.getView(R.id.fl_content).setBackgroundColor(mContext.getResources().getColor(R.color.white));
        } else {
            helper.getView(R.id.fl_content).setBackgroundColor(mContext.getResources().getColor(R.color.color_F0F2F5));
        }

        helper.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The old row is redrawn before the index changes, so it repaints grey; the new
                // row is then redrawn white. For example, going from 0 to 3 redraws rows 0 and 3.
                notifyItemChanged(selectedPosition);
                selectedPosition = position;
                notifyItemChanged(selectedPosition);
                // The listener is optional; with none set, a tap still moves the highlight.
                if (listener != null) {
                    listener.onLocationSelected(position);
                }
            }
        });
    }

    public int getSelectedPosition() {
        return selectedPosition;
    }

    public void setOnLocationSelectListener(OnLocationSelectListener listener) {
        this.listener = listener;
    }

    public interface OnLocationSelectListener {
        void onLocationSelected(int selectedPosition);
    }
}
