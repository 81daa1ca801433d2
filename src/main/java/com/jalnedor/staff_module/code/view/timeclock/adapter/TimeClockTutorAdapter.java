/*
 * Binds PunchTutor entries into rows with avatar, name and mobile, stripes backgrounds by
 * position, and reports delete taps through an ObjectCallback set via setListener.
 */
package com.jalnedor.staff_module.code.view.timeclock.adapter;

import android.graphics.Color;
import android.view.View;
import android.widget.ImageView;

import androidx.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.jalnedor.staff_module.R;
import com.jalnedor.staff_module.code.bean.timeclock.PunchTutor;

import app.callback.ObjectCallback;
import app.util.ImageLoader;

import java.util.List;

public class TimeClockTutorAdapter extends BaseQuickAdapter<PunchTutor, BaseViewHolder> {

    public ObjectCallback listener;

    public TimeClockTutorAdapter(@Nullable List<PunchTutor> data) {
        super(R.layout.layout_wv_punch_totur_item, data);
    }

    @Override
    public void convert(BaseViewHolder helper, PunchTutor item) {
        // Captured once at bind time and reused by the click listener, so the callback gets the
        // position this row had when it was last bound.
        final int position = helper.getLayoutPosition();
        // Alternate row backgrounds
        if (position % 2 == 0) {
            // Even positions such as 0, 2 and 4 get white, and odd ones such as 1 and 3 get the
            // parsed color; both branches set a color because recycled rows keep their previous
            // background.
            helper.itemView.setBackgroundColor(Color.WHITE);
        } else {
            helper.itemView.setBackgroundColor(Color.parseColor("#fff8f8f8"));
        }
        ImageLoader.getInstance().loadImageWithPlaceholderAndError(mContext, item.headUrl, R.mipmap.ic_default_avater, (ImageView) helper.getView(R.id.iv_user_head));
        helper.setText(R.id.tv_user_name_and_phone, item.nickName + "（" + item.mobile + "）");
        helper.getView(R.id.tv_delete).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    // Passes the bind-time position to the callback; nothing happens if no
                    // listener is set.
                    listener.invoke(position);
                }
            }
        });
    }

    public void setListener(ObjectCallback listener) {
        this.listener = listener;
    }
}
