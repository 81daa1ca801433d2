/*
 * Adapter for the home page's function grid. setData copies the given items into the adapter's own
 * list and redraws everything. Each cell shows an item's icon and name, and a tap reports the
 * cell's position through an IntCallback. The listener maps that position back to its item.
 */
package com.jalnedor.staff_module.code.view.home.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.jalnedor.staff_module.R;
import com.jalnedor.staff_module.code.bean.FunctionItemBean;

import app.callback.IntCallback;

import java.util.ArrayList;
import java.util.List;

/**
 * 首页功能九宫格适配器
 */
public class HomeFunctionItemRecyclerViewAdapter extends RecyclerView.Adapter<HomeFunctionItemRecyclerViewAdapter.ViewHolder> {
    public LayoutInflater inflater;
    public IntCallback clickListener;
    /**
     * The adapter's own list. setData copies into it, so later changes to the caller's list do not
     * show until setData is called again.
     */
    public List<FunctionItemBean> items = new ArrayList<>();

    public HomeFunctionItemRecyclerViewAdapter(Context context) {
        inflater = LayoutInflater.from(context);
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new ViewHolder(inflater.inflate(R.layout.item_home_function_grid, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, final int position) {
        FunctionItemBean item = items.get(position);
        // getIconResId must be a drawable resource id, because it is set directly as the image.
        holder.iconView.setImageResource(item.getIconResId());
        holder.nameView.setText(item.getName());
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (clickListener != null) {
                    // Only the position is reported. With no listener set, taps do nothing.
                    clickListener.onValue(position);
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    /**
     * The list is cleared and refilled, then fully redrawn. That rebinds every click listener, so
     * each captured position matches the new data.
     */
    public void setData(List<FunctionItemBean> items) {
        this.items.clear();
        this.items.addAll(items);
        notifyDataSetChanged();
    }

    public void setClickListener(IntCallback listener) {
        this.clickListener = listener;
    }

    /**
     * Looks the icon and name views up once when the holder is created, so binding does no
     * lookups.
     */
    public static class ViewHolder extends RecyclerView.ViewHolder {
        public ImageView iconView;
        public TextView nameView;

        public ViewHolder(@NonNull View itemView) {
            super(itemView);
            iconView = itemView.findViewById(R.id.iv_function_icon);
            nameView = itemView.findViewById(R.id.tv_function_name);
        }
    }
}
