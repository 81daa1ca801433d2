/*
 * Renders check-in records into the sign management list: check-in number, member name and phone,
 * group number, check-in time and session name. The voucher button and its image are shown only
 * when the record has a proof path. Taps on the modify-group and voucher buttons are passed, with
 * the row's current position, to the listener set through setListener.
 */
package com.jalnedor.education_center.code.adapter;

import android.text.TextUtils;
import android.view.View;

import androidx.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.jalnedor.education_center.R;
import com.jalnedor.education_center.code.bean.CheckInBean;

import java.util.List;

public class SignManageListNewAdapter extends BaseQuickAdapter<CheckInBean, BaseViewHolder> {

    /**
     * Optional; when null, button taps are dropped.
     */
    private OnSignActionListener listener;

    public SignManageListNewAdapter(@Nullable List<CheckInBean> data) {
        super(R.layout.layout_sign_manage_list_item, data);
    }

    @Override
    public void convert(BaseViewHolder holder, CheckInBean item) {
        if (item != null) {
            // Handlers are replaced on every bind; reading getLayoutPosition() at tap time keeps
            // the reported position right after items move or views are recycled.
            holder.getView(R.id.btn_modify_group_number).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (listener != null) {
                        listener.onModifyGroupClick(holder.getLayoutPosition());
                    }
                }
            });
            holder.getView(R.id.btn_look_sign_voucher).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (listener != null) {
                        listener.onVoucherClick(holder.getLayoutPosition());
                    }
                }
            });

            // Labels come from string resources used as format patterns, with the record's value
            // filled in.
            String signNumberStr = mContext.getResources().getString(R.string.string_sign_number_text);
            holder.setText(R.id.tv_sign_number, String.format(signNumberStr, item.getCheckInNo()));
            holder.setText(R.id.tv_sign_student_name, item.getMemberName());
            holder.setText(R.id.tv_sign_student_phone, item.getMemberMobile());
            String signGroupText = mContext.getResources().getString(R.string.string_group_number_text);
            holder.setText(R.id.tv_sign_group_number, String.format(signGroupText, String.valueOf(item.getGroupId())));
            String signTimeText = mContext.getResources().getString(R.string.string_sign_time_text);
            holder.setText(R.id.tv_sign_time, String.format(signTimeText, item.getCheckInTime()));
            holder.setText(R.id.tv_sign_session_name, item.getCourseSessionName());

            // TextUtils.isEmpty treats null and the empty string alike, so a record with no proof
            // path hides both the image and the button. The else branch shows them again because a
            // recycled row may have hidden them for an earlier record.
            if (TextUtils.isEmpty(item.getProofPath())) {
                holder.getView(R.id.imageView).setVisibility(View.GONE);
                holder.getView(R.id.btn_look_sign_voucher).setVisibility(View.GONE);
            } else {
                holder.getView(R.id.imageView).setVisibility(View.VISIBLE);
                holder.getView(R.id.btn_look_sign_voucher).setVisibility(View.VISIBLE);
            }
        }
    }

    public void setListener(OnSignActionListener listener) {
        this.listener = listener;
    }

    public interface OnSignActionListener {
        void onModifyGroupClick(int position);

        void onVoucherClick(int position);
    }
}
