/*
 * Binds transaction records to a RecyclerView, each row showing the pay number, pay time, paid
 * amount and a nested list of its courses. onBindViewHolder fills the text fields and the click
 * handler. It then has setCourseCount resize the row's course container to the record's course
 * count, and only after that does bindCourses fill those children by index, so the two must run in
 * that order. Course rows removed from one container go into recycledCourseViewList, a pool shared
 * by all rows, and are taken back before any new row is inflated. Clicks report the bound position
 * through clickListener, if one is set.
 */
package com.jalnedor.staff_module.code.view.mine.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.jalnedor.baselibrary.bean.common.BuyType;
import com.jalnedor.staff_module.R;
import com.jalnedor.staff_module.code.bean.mine.TransactionRecordBean;
import com.jalnedor.staff_module.code.bean.mine.TransactionRecordCourseBean;

import app.callback.IntCallback;
import app.util.DisplayUtils;
import app.util.ImageLoader;

import java.util.ArrayList;
import java.util.List;

public class TransactionRecordListAdapter extends RecyclerView.Adapter<TransactionRecordListAdapter.ViewHolder> {
    public Context context;
    public LayoutInflater inflater;
    public IntCallback clickListener;
    public List<TransactionRecordBean> items;
    /**
     * Detached course rows waiting for reuse; a row moves between a container and this pool, so it
     * is never in both at once.
     */
    public List<View> recycledCourseViewList = new ArrayList<>();

    public TransactionRecordListAdapter(Context context) {
        this.items = new ArrayList<>();
        this.context = context;
        inflater = LayoutInflater.from(context);
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = this.inflater.inflate(R.layout.layout_transaction_record_item_view, parent, false);
        return new ViewHolder(view);
    }

    public void setItems(List<TransactionRecordBean> items) {
        this.items.clear();
        // Copies the given list, so later changes to the caller's list are not seen until setItems
        // is called again.
        this.items.addAll(items);
        notifyDataSetChanged();
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        DisplayUtils.setLastItemBottomMargin(context, holder, position, getItemCount(), 16);
        final TransactionRecordBean bean = items.get(position);
        // A null entry returns before any field is set, so the holder keeps whatever a previous
        // bind left in it.
        if (bean == null) {
            return;
        }

        String content = context.getResources().getString(R.string.string_pay_no_text);
        // The string resource is a format pattern that receives the pay number as its argument.
        holder.payNoText.setText(String.format(content, bean.getPayNo()));

        holder.finishTimeText.setText("交易时间：" + bean.getPayTime());

        holder.paidAmountText.setText("￥" + bean.getPayAmountStr());

        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (clickListener != null) {
                    // Passes the position this row was bound with to the listener.
                    clickListener.onValue(position);
                }
            }
        });

        // 展示课程列表
        int courseCount = bean.getList() == null ? 0 : bean.getList().size();
        // Must precede bindCourses, which reads children 0 to size-1 and expects each of them to
        // exist.
        setCourseCount(holder.courseListContent, courseCount);
        bindCourses(holder.courseListContent, bean);

        // Hidden when the record has no courses, so an empty container takes no space.
        holder.courseListContent.setVisibility(courseCount > 0 ? View.VISIBLE : View.GONE);
    }

    private void setCourseCount(LinearLayout container, int count) {
        // Trims from the end: a container holding 3 rows with a count of 1 moves its last two rows
        // into the pool.
        while (container.getChildCount() > count) {
            View view = container.getChildAt(container.getChildCount() - 1);
            container.removeView(view);
            recycledCourseViewList.add(view);
        }
        while (container.getChildCount() < count) {
            View view;
            // Pooled rows are used first; a new row is inflated only when the pool is empty.
            if (recycledCourseViewList.size() > 0) {
                view = recycledCourseViewList.get(0);
                recycledCourseViewList.remove(view);
            } else {
                view = inflater.inflate(R.layout.layout_transaction_record_course_list_item, null);
            }
            container.addView(view);
        }
    }

    private void bindCourses(LinearLayout container, TransactionRecordBean bean) {
        if (bean == null || bean.getList() == null) {
            return;
        }

        List<TransactionRecordCourseBean> list = bean.getList();
        for (int i = 0; i < list.size(); i++) {
            final TransactionRecordCourseBean item = list.get(i);
            View view = container.getChildAt(i);
            // The tag caches the row's child views after the first bind, so reused rows skip the
            // findViewById lookups; a row taken from the pool keeps its tag.
            CourseItemTag tag = (CourseItemTag) view.getTag();
            if (tag == null) {
                tag = new CourseItemTag();
                tag.cover = view.findViewById(R.id.iv_course_cover);
                tag.courseName = view.findViewById(R.id.tv_course_name);
                tag.coursePrice = view.findViewById(R.id.tv_course_price);
                tag.chapterCount = view.findViewById(R.id.tv_course_chapter_count);
                view.setTag(tag);
            }

            // 加载课程封面图
            ImageLoader.getInstance().loadRoundedUrlWithPlaceholder(context,
                    item.getCourseImageUrl(), 4, -1, tag.cover);

            tag.courseName.setText(item.getCourseName());

            tag.coursePrice.setText("￥" + item.getCourseSalePriceStr());

            // Joins the buy-type name, an X and the course count, so name N with count 2 gives
            // NX2.
            StringBuilder builder = new StringBuilder();
            builder.append(BuyType.getNameValue(item.getBuyType()));
            builder.append("X").append(item.getCourseCount());
            tag.chapterCount.setText(builder.toString());
        }
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    public void setClickListener(IntCallback listener) {
        clickListener = listener;
    }

    public static class ViewHolder extends RecyclerView.ViewHolder {
        public TextView payNoText;
        public TextView finishTimeText;
        public TextView paidAmountText;
        public LinearLayout courseListContent;

        public ViewHolder(@NonNull View itemView) {
            super(itemView);
            payNoText = itemView.findViewById(R.id.tv_pay_no_in_transaction_record);
            finishTimeText = itemView.findViewById(R.id.tv_finish_time);
            courseListContent = itemView.findViewById(R.id.ll_course_list_content);
            paidAmountText = itemView.findViewById(R.id.tv_order_paid_amount);
        }
    }

    public static class CourseItemTag {
        public ImageView cover;
        public TextView courseName;
        public TextView coursePrice;
        public TextView chapterCount;
    }
}
