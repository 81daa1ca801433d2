/*
 * Binds PunchMember entries into member rows showing first punch time, name, avatar, like and
 * comment counts, repairClockedNumber and the clocked-to-total count. The operation button's
 * selected state and label follow item.enabled. Tapping it hands the row's layout position to an
 * ObjectCallback set through setListener, which decides what happens.
 */
package com.jalnedor.staff_module.code.view.timeclock.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.jalnedor.staff_module.R;
import com.jalnedor.staff_module.code.bean.timeclock.PunchMember;

import app.callback.ObjectCallback;
import app.util.ImageLoader;

import java.util.List;

public class TimeClockMemberAdapter extends BaseQuickAdapter<PunchMember,BaseViewHolder> {

    public ObjectCallback listener;

    public TimeClockMemberAdapter(@Nullable List<PunchMember> data) {
        super(R.layout.layout_wv_time_clock_member_item,data);
    }

    @Override
    public void convert(BaseViewHolder helper, PunchMember item) {
        helper.setText(R.id.tv_punch_time,"首次打卡时间：" + item.createTime);
        helper.setText(R.id.tv_user_name,item.nickName);
        ImageLoader.getInstance().loadImageWithPlaceholderAndError(mContext,item.headUrl,R.mipmap.ic_default_avater,(ImageView)helper.getView(R.id.iv_user_head));
        // The punch state view shows only when completed is true.
        helper.setVisible(R.id.tv_punch_state,item.completed);
        helper.setText(R.id.tv_like_num,"被点赞数：" + item.coverLikes);
        helper.setText(R.id.tv_comments_num,"被评论数：" + item.coverComments);
        helper.setText(R.id.tv_reviews_num,"剩余补卡次数：" + item.repairClockedNumber);
        // Renders the two counts joined by a slash; for example clockedNumber 3 and totalNumber 10
        // display as 3/10.
        helper.setText(R.id.tv_selected_num,String.format("打卡次数/总打卡次数：%s/%s",item.clockedNumber,item.totalNumber));
        TextView opera = helper.getView(R.id.tv_punch_opera);
        // When enabled is true the button is selected and shows the resume label; when false it is
        // unselected and shows the pause label.
        opera.setSelected(item.enabled);
        opera.setText(item.enabled ? "恢复打卡" :"暂停打卡");
        opera.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
               if (listener != null) {
                   // The position is read at tap time and passed as the callback argument; with no
                   // listener the tap is ignored.
                   listener.invoke(helper.getLayoutPosition());
               }
            }
        });
    }

    public void setListener(ObjectCallback listener) {
        this.listener = listener;
    }
}
