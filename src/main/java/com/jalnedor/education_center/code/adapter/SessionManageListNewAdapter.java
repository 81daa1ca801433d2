/*
 * Renders session records into the session management list, showing the session number, name,
 * course, start time and status, and setting the enable button's label from the record's enabled
 * flag. Taps on the enable button and on the more-operations view go to one listener registered
 * through setListener, and the more-operations callback also receives the tapped view.
 */
package com.jalnedor.education_center.code.adapter;

import android.view.View;

import androidx.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.jalnedor.baselibrary.bean.common.SessionBean;
import com.jalnedor.education_center.R;

import java.util.List;

public class SessionManageListNewAdapter extends BaseQuickAdapter<SessionBean, BaseViewHolder> {

    /**
     * Optional; with no listener set, both tap targets do nothing.
     */
    private OnSessionActionListener listener;

    public SessionManageListNewAdapter(@Nullable List<SessionBean> data) {
        super(R.layout.layout_session_manage_list_item, data);
    }

    @Override
    public void convert(BaseViewHolder holder, SessionBean item) {

        if (item != null) {

            // Listeners are reattached on each bind and look up getLayoutPosition() at tap time,
            // so recycled rows report their current position, not a stale one.
            holder.getView(R.id.btn_session_enable).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (listener != null) {
                        listener.onEnableClick(holder.getLayoutPosition());
                    }
                }
            });
            holder.getView(R.id.tv_session_operation_more).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (listener != null) {
                        listener.onOperationMoreClick(v, holder.getLayoutPosition());
                    }
                }
            });

            int id = item.getId();
            // The session number goes through a string-resource pattern, with the id already
            // turned into text by String.valueOf.
            String sessionNumberStr = mContext.getResources().getString(R.string.string_session_number_text);
            holder.setText(R.id.tv_session_reserve_number, String.format(sessionNumberStr, String.valueOf(id)));
            holder.setText(R.id.tv_session_name, item.getName());
            holder.setText(R.id.tv_session_course_name, item.getCourseName());
            // Unlike the other labels, the start-time label uses a literal prefix rather than a
            // string resource.
            String createTime = String.format("开课时间：%s", item.getStartTime());
            holder.setText(R.id.tv_session_create_time, createTime);
            holder.setText(R.id.tv_session_state, item.getStatusName());

            // Both branches set the button text, so a recycled button never keeps the label from
            // its previous record; an enabled session gets one fixed label and a disabled one the
            // other.
            if (item.isEnabled()) {
                holder.setText(R.id.btn_session_enable, "停用");
            } else {
                holder.setText(R.id.btn_session_enable, "启用");
            }
        }
    }

    public void setListener(OnSessionActionListener listener) {
        this.listener = listener;
    }

    public interface OnSessionActionListener {
        void onEnableClick(int position);

        void onOperationMoreClick(View view, int position);
    }
}
