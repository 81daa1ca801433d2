/*
 * Fills a list of message categories. Each row shows a MessageTypeBean's icon resource, the name
 * of its type as the title, its subtitle and an unread badge. setTypes replaces the whole data set
 * and triggers a full rebind. setOnClickListener registers an IntCallback that receives the tapped
 * row's position. The ViewHolder looks up its four views once per inflated row, so binding only
 * pushes values into them.
 */
package com.jalnedor.staff_module.code.view.message.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.jalnedor.staff_module.R;
import com.jalnedor.staff_module.code.bean.message.MessageTypeBean;

import app.callback.IntCallback;

import java.util.ArrayList;
import java.util.List;

/**
 * 消息列表适配器
 *
 */

public class MessageRecyclerViewAdapter extends RecyclerView.Adapter<MessageRecyclerViewAdapter.ViewHolder> {
    public LayoutInflater inflater;
    public Context context;
    public IntCallback itemClickListener;
    /**
     * The adapter owns this copy, and setTypes fills it. getItemCount returns its size.
     */
    public List<MessageTypeBean> types = new ArrayList<>();

    public MessageRecyclerViewAdapter(Context context) {
        this.context = context;
        inflater = LayoutInflater.from(context);
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View itemView = inflater.inflate(R.layout.layout_message_list_item, parent, false);
        return new ViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, final int position) {
        MessageTypeBean msgType = types.get(position);
        if (msgType != null) {
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (itemClickListener != null) {
                        itemClickListener.onValue(position);
                    }
                }
            });
            ViewHolder.getIconView(holder).setImageResource(msgType.getIconResId());
            // For every non-null entry, getType() must return non-null. The title comes from that
            // type's name rather than from a field of the bean itself.
            ViewHolder.getTitleView(holder).setText(msgType.getType().getName());
            ViewHolder.getContentView(holder).setText(msgType.getSubTitle());

            int noReadCount = msgType.getNoReadCount();
            // The badge shows only for a positive count; for example, 3 shows "3". A count of zero
            // or a negative value hides it.
            if (noReadCount > 0) {
                ViewHolder.getCountView(holder).setVisibility(View.VISIBLE);
                ViewHolder.getCountView(holder).setText(String.valueOf(noReadCount));
            } else {
                ViewHolder.getCountView(holder).setVisibility(View.GONE);
            }
        }
    }

    public void setTypes(List<MessageTypeBean> types) {
        this.types.clear();
        this.types.addAll(types);
        // notifyDataSetChanged rebinds every visible row, which also refreshes the positions
        // captured by the click listeners.
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        return types.size();
    }

    public void setOnClickListener(IntCallback listener) {
        this.itemClickListener = listener;
    }

    public static class ViewHolder extends RecyclerView.ViewHolder {
        public ImageView iconView;
        public TextView countView;
        public TextView titleView;
        public TextView contentView;

        public ViewHolder(@NonNull View itemView) {
            super(itemView);
            iconView = itemView.findViewById(R.id.iv_message_icon);
            countView = itemView.findViewById(R.id.tv_message_count);
            titleView = itemView.findViewById(R.id.tv_message_title);
            contentView = itemView.findViewById(R.id.tv_message_content);
        }

        public static ImageView getIconView(ViewHolder holder) {
            return holder.iconView;
        }

        public static TextView getTitleView(ViewHolder holder) {
            return holder.titleView;
        }

        public static TextView getContentView(ViewHolder holder) {
            return holder.contentView;
        }

        public static TextView getCountView(ViewHolder holder) {
            return holder.countView;
        }
    }
}
