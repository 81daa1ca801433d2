/*
 * Lists the courses offered on the collect-money screen, each with a purchase count and an
 * optional gift-to-friend count. setCourses replaces the list, and onBindViewHolder draws a row
 * from its SaleCourseBean and wires the row's buttons through bindActions. The count buttons only
 * report the row position to the CourseActionListener, so the counts shown change only when the
 * bean changes and the row is rebound. The gift button works differently: it flips the bean's gift
 * flag and zeroes its gift count itself, rebinds the row, then notifies the listener.
 */
package com.jalnedor.staff_module.code.view.collectmoney.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.jalnedor.baselibrary.bean.common.SaleCourseBean;
import com.jalnedor.staff_module.R;

import app.util.DisplayUtils;
import app.util.ImageLoader;

import java.util.ArrayList;
import java.util.List;

/**
 * 收款页面的课程列表
 *
 */
public class CourseListAdapter extends RecyclerView.Adapter<CourseListAdapter.ViewHolder> {
    /**
     * Rows in display order; the position handed to the listener indexes this list.
     */
    public List<SaleCourseBean> courses = new ArrayList<>();
    public Context context;
    public LayoutInflater inflater;
    /**
     * May be null, and every click handler checks it. Until setListener is called, only the gift
     * toggle has any effect.
     */
    public CourseActionListener listener;

    public CourseListAdapter(Context context) {
        this.context = context;
        inflater = LayoutInflater.from(context);
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        SaleCourseBean bean = courses.get(position);
        if (bean != null) {
            // Receives the position and item count so the helper can tell the last row apart, with
            // 16 as the margin value.
            DisplayUtils.setLastItemBottomMargin(context, holder, position, getItemCount(), 16);
            // Hides the divider under the last row.
            if (position == getItemCount() - 1) {
                holder.divider.setVisibility(View.GONE);
            }
            // Listeners are reattached on every bind because holders are recycled and each handler
            // captures this row's position and bean.
            bindActions(holder, position, bean);
            // The cover is loaded with a corner radius of 5.
            ImageLoader.getInstance().loadRoundedUrlWithPlaceholder(context, bean.getImageUrl(), 5, -1, holder.cover);
            holder.name.setText(bean.getName());
            holder.price.setText("￥" + bean.getSellPriceStr());
            // Button text and gift-area visibility both follow the bean's flag. Both are set in
            // each branch, so a recycled row keeps no old state.
            if (bean.isShowGift()) {
                holder.giftButton.setText("取消赠送好友");
                holder.giftContent.setVisibility(View.VISIBLE);
            } else {
                holder.giftButton.setText("添加赠送好友");
                holder.giftContent.setVisibility(View.GONE);
            }
            // Counts come straight from the bean, e.g. a getBuyCount() of 3 displays "3".
            holder.courseCount.setText(String.valueOf(bean.getBuyCount()));
            holder.giftCount.setText(String.valueOf(bean.getGiftFriendCount()));
        }
    }

    /**
     * Attaches five click handlers, each using the position captured at bind time.
     */
    private void bindActions(@NonNull ViewHolder holder, int position, SaleCourseBean bean) {
        holder.addCount.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (listener != null) {
                    listener.increaseCourseCount(position);
                }
            }
        });

        holder.subtractCount.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (listener != null) {
                    listener.decreaseCourseCount(position);
                }
            }
        });

        holder.giftButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The flag is read before it is changed so it can be inverted. For example, a row
                // that shows the gift area has its count set to 0 and the area hidden.
                boolean isShowGift = bean.isShowGift();
                // The gift count restarts at 0 in both directions, so turning gifts off and on
                // again does not bring back an old count.
                bean.setGiftFriendCount(0);
                bean.setShowGift(!isShowGift);
                // The row is redrawn before the listener runs, so it reflects the new flag even
                // when no listener is set.
                notifyItemChanged(position);
                if (listener != null) {
                    listener.toggleGift(position);
                }
            }
        });

        holder.addGift.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (listener != null) {
                    listener.addGiftFriend(position);
                }
            }
        });

        holder.subtractGift.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (listener != null) {
                    listener.removeGiftFriend(position);
                }
            }
        });
    }

    @NonNull
    @Override
    public CourseListAdapter.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = inflater.inflate(R.layout.layout_collect_money_course_list_item, parent, false);
        ViewHolder viewHolder = new ViewHolder(view);
        return viewHolder;
    }

    public void setListener(CourseActionListener listener) {
        this.listener = listener;
    }

    public void setCourses(List<SaleCourseBean> courses) {
        this.courses.clear();
        this.courses.addAll(courses);
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        return courses.size();
    }

    public static class ViewHolder extends RecyclerView.ViewHolder {
        public ImageView cover;
        public TextView name;
        public TextView price;
        public TextView courseCount;
        public ImageView addCount;
        public ImageView subtractCount;
        public Button giftButton;
        public FrameLayout giftContent;
        public TextView giftCount;
        public ImageView subtractGift;
        public ImageView addGift;
        public View divider;

        public ViewHolder(@NonNull View itemView) {
            super(itemView);
            cover = itemView.findViewById(R.id.iv_collect_money_course_cover);
            name = itemView.findViewById(R.id.tv_collect_money_course_name);
            price = itemView.findViewById(R.id.tv_collect_money_price);
            subtractCount = itemView.findViewById(R.id.iv_subtract_collect_money_course_num);
            courseCount = itemView.findViewById(R.id.tv_collect_money_course_count);
            addCount = itemView.findViewById(R.id.iv_add_collect_money_num);
            divider = itemView.findViewById(R.id.divider_collect_money_course_list);

            giftButton = itemView.findViewById(R.id.btn_gift_friend_course);
            giftContent = itemView.findViewById(R.id.fl_gift_friend_content_view);
            subtractGift = itemView.findViewById(R.id.iv_subtract_gift_friend_num);
            giftCount = itemView.findViewById(R.id.tv_gift_course_count);
            addGift = itemView.findViewById(R.id.iv_add_gift_friend_num);
        }
    }


    /**
     * Callbacks for row actions; each method receives the adapter position of the row whose button
     * was tapped.
     */
    public interface CourseActionListener {
        /**
         * 减少购买的课程数量
         */
        void decreaseCourseCount(int position);

        /**
         * 增加购买的课程数量
         */
        void increaseCourseCount(int position);

        /**
         * 切换 赠送好友的展示
         */
        void toggleGift(int position);

        /**
         * 增加赠送好友数量
         */
        void addGiftFriend(int position);

        /**
         * 减少赠送好友数量
         */
        void removeGiftFriend(int position);
    }
}
