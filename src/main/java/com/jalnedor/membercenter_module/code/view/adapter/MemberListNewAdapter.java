/*
 * Binds member rows showing type, name, phone, creation time and contact, plus a button that
 * switches the member between enabled and disabled. Clicks on that button and on the "more" view
 * are passed with the row's position to a MemberActionListener, and the listener's owner carries
 * out the action.
 */
package com.jalnedor.membercenter_module.code.view.adapter;

import android.view.View;
import android.widget.Button;

import androidx.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.jalnedor.membercenter_module.R;
import com.jalnedor.membercenter_module.code.bean.MemberBean;

import java.util.List;

public class MemberListNewAdapter extends BaseQuickAdapter<MemberBean, BaseViewHolder> {
    /**
     * Read at click time, so a listener set after rows are bound still gets their clicks; while it
     * is null, clicks are ignored.
     */
    public MemberActionListener listener;

    public MemberListNewAdapter(@Nullable List<MemberBean> data) {
        super(R.layout.layout_member_list_view, data);
    }

    @Override
    public void convert(BaseViewHolder holder, MemberBean bean) {
        if (bean != null) {
            holder.setText(R.id.tv_member_type, "学员类型：" + bean.getLevelName());
            holder.setText(R.id.tv_member_name, bean.getRealName());
            holder.setText(R.id.tv_member_phone, bean.getMobile());
            holder.setText(R.id.tv_member_create_time, "创建时间：" + bean.getCreateTime());
            holder.setText(R.id.tv_recommen_member_name, "联系人：" + bean.getReferrerName());
            boolean isAbled = bean.isEnabled();
            Button btnToggle = holder.getView(R.id.btn_member_stop_or_start);
            // An enabled member gets a grey outlined button offering 停用; a disabled one gets a
            // blue outlined button offering 启用.
            if (isAbled) {
                btnToggle.setTextColor(mContext.getResources().getColor(R.color.color_666666));
                btnToggle.setBackgroundResource(R.drawable.shape_stroke_e5e5e5_radius_15);
                btnToggle.setText("停用");
            } else {
                btnToggle.setTextColor(mContext.getResources().getColor(R.color.color_4C8EFF));
                btnToggle.setBackgroundResource(R.drawable.shape_stroke_4c8eff_radius_15);
                btnToggle.setText("启用");
            }
            // Listeners are set again on every bind, replacing the ones a recycled view carried
            // for an earlier member.
            btnToggle.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (listener != null) {
                        // getLayoutPosition is read when the button is clicked, not captured at
                        // bind time, so it reflects the row's current place in the list.
                        listener.onToggleClick(holder.getLayoutPosition());
                    }
                }
            });
            holder.getView(R.id.tv_member_item_more).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (listener != null) {
                        listener.onMoreClick(view, holder.getLayoutPosition());
                    }
                }
            });
        }
    }

    public interface MemberActionListener {
        void onMoreClick(View view, int position);

        void onToggleClick(int position);
    }

    public void setListener(MemberActionListener onMoreClickListener) {
        listener = onMoreClickListener;
    }
}
