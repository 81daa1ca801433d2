/*
 * Builds one course block in code as a vertical white LinearLayout with five text lines and a
 * divider under them. Callers fill the lines through the setters, each of which adds its fixed
 * Chinese label in front of the value, except setTitle. setBottomDividerVisible shows or removes
 * the divider.
 */
package com.jalnedor.renvoro.code.view;

import android.content.Context;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.jalnedor.renvoro.R;

/**
 * One course (商品) of an order on the order info tab: its title, name, number, count and date,
 * with a divider below it.
 */
public class OrderCourseView extends LinearLayout {
    public TextView titleText;
    public TextView goodsNameText;
    public TextView goodsNoText;
    public TextView goodsCountText;
    public TextView goodsDateText;
    public View bottomDivider;

    public OrderCourseView(Context context) {
        super(context);
        setOrientation(VERTICAL);
        setBackgroundColor(ContextCompat.getColor(context, R.color.white));
        // 12 dp converted to pixels, so at density 2.0 this is 24 px. The bottom padding stays 0
        // so the divider sits on the block's bottom edge.
        int padding = (int) (12 * getResources().getDisplayMetrics().density);
        setPadding(padding, padding, padding, 0);
        // The order of these calls sets the top-to-bottom order of the lines. The divider is added
        // after them so it stays last.
        titleText = addLine(context);
        goodsNameText = addLine(context);
        goodsNoText = addLine(context);
        goodsCountText = addLine(context);
        goodsDateText = addLine(context);
        bottomDivider = new View(context);
        bottomDivider.setBackgroundColor(ContextCompat.getColor(context, R.color.color_EEEEEE));
        // The height of 1 is in raw pixels, not dp, so the line stays one pixel thick on every
        // screen.
        addView(bottomDivider, new LayoutParams(LayoutParams.MATCH_PARENT, 1));
    }

    private TextView addLine(Context context) {
        TextView text = new TextView(context);
        text.setTextColor(ContextCompat.getColor(context, R.color.color_333333));
        // Each line gets 8 dp of bottom padding, which is the only spacing between lines.
        text.setPadding(0, 0, 0, (int) (8 * getResources().getDisplayMetrics().density));
        addView(text);
        return text;
    }

    public void setTitle(String title) {
        titleText.setText(title);
    }

    public void setGoodsName(String name) {
        goodsNameText.setText("课程名称：" + name);
    }

    public void setGoodsNo(String no) {
        goodsNoText.setText("课程编号：" + no);
    }

    public void setGoodsCount(String count) {
        goodsCountText.setText("数量：" + count);
    }

    public void setGoodsDate(String date) {
        goodsDateText.setText("购买时间：" + date);
    }

    public void setBottomDividerVisible(boolean visible) {
        // GONE, not INVISIBLE, so the layout also drops the divider's pixel of height.
        bottomDivider.setVisibility(visible ? VISIBLE : GONE);
    }
}
