/*
 * Draws a member's level-growth history as a vertical timeline, where each row is a node joined to
 * its neighbours by a top and a bottom connector line. setData replaces the whole list and redraws
 * it. onBindViewHolder hides the line above the first node and the line below the last one, gives
 * those ends extra spacing, and fills in each node's time and description. The ViewHolder looks
 * its views up once, so binding only sets text and visibility.
 */
package com.jalnedor.membercenter_module.code.view.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.jalnedor.membercenter_module.R;
import com.jalnedor.membercenter_module.code.bean.MemberGrowthBean;

import app.util.DisplayUtils;

import java.util.ArrayList;
import java.util.List;

public class MemberGrowthRecordAdapter extends RecyclerView.Adapter<MemberGrowthRecordAdapter.ViewHolder> {
    public LayoutInflater inflater;
    public Context context;
    /**
     * Owned by the adapter: setData copies entries into this list rather than keeping the caller's
     * list.
     */
    public List<MemberGrowthBean> beans = new ArrayList<>();

    public MemberGrowthRecordAdapter(Context context) {
        this.context = context;
        this.inflater = LayoutInflater.from(context);
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        // 头部节点
        if (position == 0) {
            // The first node has nothing above it, so its upper connector is hidden and the row is
            // pushed 20dp down from the top.
            ViewHolder.getTopLine(holder).setVisibility(View.INVISIBLE);
            ((RecyclerView.LayoutParams) holder.itemView.getLayoutParams()).setMargins(0, DisplayUtils.dpToPx(context, 20.0F), 0, 0);
        } else {
            // The top margin is reset here because a recycled view that was once the first row
            // would otherwise keep its 20dp offset.
            ViewHolder.getTopLine(holder).setVisibility(View.VISIBLE);
            ((RecyclerView.LayoutParams) holder.itemView.getLayoutParams()).setMargins(0, 0, 0, 0);
        }
        // With a single item both checks hold, so that row hides both its top and bottom
        // connectors.
        if (position == getItemCount() - 1) {
            // 最后一个item
            ViewHolder.getBottomLine(holder).setVisibility(View.INVISIBLE);
            DisplayUtils.setLastItemBottomMargin(context, holder, position, getItemCount(), 20);
        } else {
            ViewHolder.getBottomLine(holder).setVisibility(View.VISIBLE);
        }
        // Connector lines are set even for a null entry; only the text fields need a non-null
        // bean.
        MemberGrowthBean bean = beans.get(position);
        if (bean != null) {
            ViewHolder.getNodeTime(holder).setText(bean.getLevelTime());
            ViewHolder.getUpgradeDesc(holder).setText(bean.getContent());
        }
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Inflating with the parent but without attaching gives the item
        // RecyclerView.LayoutParams, which the casts in onBindViewHolder depend on.
        View view = inflater.inflate(R.layout.layout_member_growth_record_item_view, parent, false);
        return new ViewHolder(view);
    }

    public void setData(List<MemberGrowthBean> datas) {
        // datas must not be null. notifyDataSetChanged rebinds every row, so the first-node and
        // last-node decorations follow the new list size.
        beans.clear();
        beans.addAll(datas);
        this.notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        return beans.size();
    }

    public static class ViewHolder extends RecyclerView.ViewHolder {
        public View topLine;
        public View bottomLine;
        public TextView nodeTime;
        public TextView upgradeDesc;

        public ViewHolder(@NonNull View itemView) {
            super(itemView);
            topLine = itemView.findViewById(R.id.view_top_line);
            bottomLine = itemView.findViewById(R.id.view_bottom_line);
            nodeTime = itemView.findViewById(R.id.tv_node_time);
            upgradeDesc = itemView.findViewById(R.id.tv_member_upgrade_desc);
        }

        public static View getTopLine(ViewHolder holder) {
            return holder.topLine;
        }

        public static View getBottomLine(ViewHolder holder) {
            return holder.bottomLine;
        }

        public static TextView getNodeTime(ViewHolder holder) {
            return holder.nodeTime;
        }

        public static TextView getUpgradeDesc(ViewHolder holder) {
            return holder.upgradeDesc;
        }
    }
}
