/*
 * Shows member search results on the collect-money screen as one tappable text line per
 * MemberInfoBean. setMembers replaces the list and refreshes it. A tap on a row's text reports
 * that row's position through the IntCallback set with setClickListener, and the caller looks up
 * the member by that index.
 */
package com.jalnedor.staff_module.code.view.collectmoney.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.jalnedor.baselibrary.bean.MemberInfoBean;
import com.jalnedor.staff_module.R;

import app.callback.IntCallback;

import java.util.ArrayList;
import java.util.List;

/**
 * 收款页面的搜索结果列表
 *
 */
public class MemberSearchResultAdapter extends RecyclerView.Adapter<MemberSearchResultAdapter.ViewHolder> {
    /**
     * An index in this list equals the position passed to the callback.
     */
    public List<MemberInfoBean> members = new ArrayList<>();
    public Context context;
    public LayoutInflater inflater;
    /**
     * Optional; taps are ignored while it is null.
     */
    public IntCallback listener;

    public MemberSearchResultAdapter(Context context) {
        this.context = context;
        inflater = LayoutInflater.from(context);
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        MemberInfoBean bean = members.get(position);
        if (bean != null) {
            // Name and value are joined by one space, e.g. name "X" and value "Y" give "X Y".
            String memberInfo = bean.getName() + " " + bean.getValue();
            holder.memberInfo.setText(memberInfo);
            // Only the text view takes the click, not the whole row.
            holder.memberInfo.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (listener != null) {
                        listener.onValue(position);
                    }
                }
            });
        }
    }

    @NonNull
    @Override
    public MemberSearchResultAdapter.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = inflater.inflate(R.layout.layout_receive_money_search_member_result_item, parent, false);
        ViewHolder viewHolder = new ViewHolder(view);
        return viewHolder;
    }

    /**
     * The adapter clears and refills its own list instead of keeping the caller's list.
     */
    public void setMembers(List<MemberInfoBean> members) {
        this.members.clear();
        this.members.addAll(members);
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        return members.size();
    }

    public void setClickListener(IntCallback listener) {
        this.listener = listener;
    }

    public static class ViewHolder extends RecyclerView.ViewHolder {
        public TextView memberInfo;

        public ViewHolder(@NonNull View itemView) {
            super(itemView);
            memberInfo = itemView.findViewById(R.id.tv_member_info);
        }
    }
}
