/*
 * Binds reservation records to cards in a RecyclerView, one card per ReserveItemBean. Each card
 * shows the server, the check-in state, the student's name and phone, the sign-up group and the
 * creation time. Callers fill the adapter with setData and register an IntCallback with
 * setClickListener. A tap on a card reports that card's adapter position through the callback, so
 * looking up the item is left to the caller.
 */
package com.jalnedor.education_center.code.view.session.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.jalnedor.education_center.R;
import com.jalnedor.education_center.code.bean.ReserveItemBean;
import com.jalnedor.education_center.code.bean.enumbean.CheckInType;

import app.callback.IntCallback;
import app.util.DisplayUtils;

import java.util.ArrayList;
import java.util.List;

public class ClassDetailListAdapter extends RecyclerView.Adapter<ClassDetailListAdapter.ViewHolder> {
    /**
     * Adapter-owned list: setData copies entries into it rather than keeping the caller's list, so
     * later changes to that list do not appear until setData runs again.
     */
    public List<ReserveItemBean> items = new ArrayList<>();
    public Context context;
    public LayoutInflater inflater;
    /**
     * Optional; while it is null, taps on cards do nothing.
     */
    public IntCallback clickListener;

    public ClassDetailListAdapter(Context context) {
        this.context = context;
        this.inflater = LayoutInflater.from(context);
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View rootView = inflater.inflate(R.layout.layout_class_detail_item_view, parent, false);
        return new ViewHolder(rootView);
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        // Runs for every row, whether or not its data is null, passing the position and count so
        // the helper can tell which row is last; 16 is the value given for it.
        DisplayUtils.setLastItemBottomMargin(context, holder, position, getItemCount(), 16);
        ReserveItemBean data = items.get(position);
        // A null entry leaves the holder's texts as they were from its previous binding; only the
        // click listener is still set.
        if (data != null) {
            String serverNameFormat = context.getResources().getString(R.string.string_server_text);
            String serverName = data.getRecommendName();
            if (TextUtils.isEmpty(serverName)) {
                // An empty or null recommend name is shown as the placeholder 无 inside the server
                // format string.
                serverName = "无";
            }
            // 服务人
            holder.serverNameText.setText(String.format(serverNameFormat, serverName));
            // 到课状态
            int checkIn = data.getCheckIn();
            // Maps the numeric check-in value to one of three CheckInType names; a value that
            // matches none of them leaves the state text untouched.
            if (CheckInType.UN_CHECK.getType() == checkIn) {
                holder.classStateText.setText(CheckInType.UN_CHECK.getName());
            } else if (CheckInType.CHECK_IN.getType() == checkIn) {
                holder.classStateText.setText(CheckInType.CHECK_IN.getName());
            } else if (CheckInType.TO_BE_CHECK.getType() == checkIn) {
                holder.classStateText.setText(CheckInType.TO_BE_CHECK.getName());
            }
            // 是否领取礼品
            if (data.getReceiveGiftStatus() == 3) {
                // Uses append rather than setText, so the suffix follows the state label set just
                // above; a checked-in record with gift status 3 shows the check-in name followed
                // by 已领取礼品.
                holder.classStateText.append(" 已领取礼品");
            }
            // 学习人姓名
            holder.studentNameText.setText(data.getMemberName());
            // 学习人手机号
            holder.studentPhoneText.setText(data.getMemberMobile());
            // 报名组
            String reserveGroupFormat = context.getResources().getString(R.string.string_reserve_group_number_text);
            // The sign-up group id is substituted into the resource string's format placeholder.
            holder.reserveGroupNumText.setText(String.format(reserveGroupFormat, data.getSignGroupId()));
            // 创建时间
            holder.createTimeText.setText(data.getCreateTime());
        }
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (clickListener != null) {
                    // The callback receives the adapter position, not the item itself.
                    clickListener.onValue(position);
                }
            }
        });
    }

    public void setData(List<ReserveItemBean> items) {
        this.items.clear();
        // A null argument makes addAll throw after the old items have already been cleared.
        this.items.addAll(items);
        // Refreshes every row, since no finer change information is tracked.
        this.notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    public void setClickListener(IntCallback listener) {
        this.clickListener = listener;
    }

    /**
     * Holds the six text views of one card, looked up once at inflation so that binding does no
     * view searches.
     */
    public static class ViewHolder extends RecyclerView.ViewHolder {

        public TextView serverNameText;      // 服务人姓名
        public TextView classStateText;      // 到课状态
        public TextView studentNameText;     // 学生姓名
        public TextView studentPhoneText;    // 学生手机号
        public TextView reserveGroupNumText; // 报名组
        public TextView createTimeText;       // 创建时间

        public ViewHolder(@NonNull View itemView) {
            super(itemView);
            serverNameText = itemView.findViewById(R.id.tv_server_name_in_class_detail);
            classStateText = itemView.findViewById(R.id.tv_class_state_in_class_detail);
            studentNameText = itemView.findViewById(R.id.tv_student_name_in_class_detail);
            studentPhoneText = itemView.findViewById(R.id.tv_student_phone_in_class_detail);
            reserveGroupNumText = itemView.findViewById(R.id.tv_reserve_group_num_in_class_detail);
            createTimeText = itemView.findViewById(R.id.tv_create_time_in_class_detail);
        }
    }

}
