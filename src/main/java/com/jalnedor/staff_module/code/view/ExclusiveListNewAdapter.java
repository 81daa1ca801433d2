/*
 * Binds each SessionBean to a layout_exclusive_list_item row, showing its id, name, course name,
 * start time and status, and forwards taps on the row's "more" operation view to one listener. The
 * listener is read when the tap happens, so it may be set before or after rows are bound.
 */
package com.jalnedor.staff_module.code.view;

import android.view.View;

import androidx.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.jalnedor.baselibrary.bean.common.SessionBean;
import com.jalnedor.staff_module.R;

import java.util.List;

/**
 * 描述：独家场次管理列表Adapter
 */
public class ExclusiveListNewAdapter extends BaseQuickAdapter<SessionBean, BaseViewHolder> {

    public interface OnOperationClickListener {
        void onOperationClick(View itemView, int position);
    }

    /**
     * Null means operation taps are ignored.
     */
    public OnOperationClickListener operationListener;

    public ExclusiveListNewAdapter(@Nullable List<SessionBean> data) {
        super(R.layout.layout_exclusive_list_item, data);
    }

    @Override
    public void convert(BaseViewHolder holder, SessionBean item) {
        // A null item skips binding, so a recycled row keeps the texts and click handler of
        // whatever it showed before.
        if (item != null) {
            //操作列表
            holder.getView(R.id.tv_session_operation_more).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (operationListener != null) {
                        // The position is read at tap time, so it stays current if rows shift
                        // after binding.
                        operationListener.onOperationClick(v, holder.getLayoutPosition());
                    }
                }
            });

            int sessionId = item.getId();
            // An id of 42, for example, shows as "场次编号：42".
            holder.setText(R.id.tv_session_reserve_number, String.format("场次编号：%s", String.valueOf(sessionId)));
            holder.setText(R.id.tv_session_name, item.getName());
            holder.setText(R.id.tv_session_course_name, item.getCourseName());
            // A null start time is shown as the text "null", since %s formats null that way.
            holder.setText(R.id.tv_session_create_time, String.format("开课时间：%s", item.getStartTime()));

            holder.setText(R.id.tv_session_state,item.getStatusName());
        }
    }

    public void setOperationListener(OnOperationClickListener operationListener) {
        this.operationListener = operationListener;
    }

}
