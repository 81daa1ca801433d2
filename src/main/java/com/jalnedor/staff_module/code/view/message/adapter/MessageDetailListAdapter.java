/*
 * Shows a list of messages, with each row filled with the content, title and creation time of one
 * MessageBean. The caller replaces all the data with setMessages and registers an IntCallback with
 * setOnItemClickListener. A tapped row reports its adapter position through that callback.
 * onCreateViewHolder inflates the row layout, and the ViewHolder looks up its three TextViews
 * once, so onBindViewHolder on a recycled row only sets text and a click listener.
 */
package com.jalnedor.staff_module.code.view.message.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.jalnedor.staff_module.R;
import com.jalnedor.staff_module.code.bean.message.MessageBean;

import app.callback.IntCallback;
import app.util.DisplayUtils;

import java.util.ArrayList;
import java.util.List;

public class MessageDetailListAdapter extends RecyclerView.Adapter<MessageDetailListAdapter.ViewHolder> {
    public Context context;
    public LayoutInflater inflater;
    /**
     * The adapter owns this list. setMessages copies items into it rather than keeping the
     * caller's list, so later changes to that list reach the adapter only through another
     * setMessages call.
     */
    public List<MessageBean> messages = new ArrayList<>();
    public IntCallback itemClickListener;

    public MessageDetailListAdapter(Context context) {
        this.context = context;
        inflater = LayoutInflater.from(context);
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View itemView = inflater.inflate(R.layout.layout_message_detail_list_item, parent, false);
        return new ViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, final int position) {
        // This runs before the null check, so every row, even one whose bean is null, gets this
        // call with its position, the item count and 24.
        DisplayUtils.setLastItemBottomMargin(context, holder, position, getItemCount(), 24);
        MessageBean messageBean = messages.get(position);
        // A null entry is skipped, and neither text nor a click listener is set on that row.
        if (messageBean != null) {
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (itemClickListener != null) {
                        // The position is the one captured at bind time. setMessages calls
                        // notifyDataSetChanged, which rebinds the visible rows, so the value
                        // matches the list after a full replace.
                        itemClickListener.onValue(position);
                    }
                }
            });

            ViewHolder.getContentView(holder).setText(messageBean.getContent());
            ViewHolder.getTitleView(holder).setText(messageBean.getTitle());
            ViewHolder.getTimeView(holder).setText(messageBean.getCreateTime());
        }

    }

    /**
     * Passing null makes addAll throw a NullPointerException after the old items have already been
     * cleared.
     */
    public void setMessages(List<MessageBean> messages) {
        this.messages.clear();
        this.messages.addAll(messages);
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        return messages.size();
    }

    public void setOnItemClickListener(IntCallback listener) {
        this.itemClickListener = listener;
    }

    public static class ViewHolder extends RecyclerView.ViewHolder {
        public TextView timeView;
        public TextView titleView;
        public TextView contentView;

        public ViewHolder(@NonNull View itemView) {
            super(itemView);
            timeView = itemView.findViewById(R.id.tv_message_time);
            titleView = itemView.findViewById(R.id.tv_message_detail_title);
            contentView = itemView.findViewById(R.id.tv_message_content);
        }

        public static TextView getContentView(ViewHolder holder) {
            return holder.contentView;
        }

        public static TextView getTitleView(ViewHolder holder) {
            return holder.titleView;
        }

        public static TextView getTimeView(ViewHolder holder) {
            return holder.timeView;
        }

    }
}
