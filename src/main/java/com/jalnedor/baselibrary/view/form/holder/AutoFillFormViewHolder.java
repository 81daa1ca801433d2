/*
 * Shows one read-only form row: a title, an optional required marker, the bean's value as text, an
 * optional divider and an optional trailing "more" icon. bind restyles every part from the bean on
 * each call. The "title" type renders as a bold, darker heading whose empty value stays blank
 * instead of showing a dash. Margins in dp are converted through DisplayUtils and written into the
 * views' existing params, and the casts need the title and value views to sit in a LinearLayout.
 */
package com.jalnedor.baselibrary.view.form.holder;

import android.content.Context;
import android.text.TextPaint;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.jalnedor.baselibrary.R;
import com.jalnedor.baselibrary.bean.FormBean;

import app.util.DisplayUtils;

public class AutoFillFormViewHolder extends BaseFormViewHolder {

    public TextView requiredView;
    public TextView titleView;
    public TextView inputView;
    public ImageView moreIcon;
    public View dividerView;
    public Context context;

    public AutoFillFormViewHolder(@NonNull View itemView) {
        super(itemView);
        this.context = itemView.getContext();
        requiredView = itemView.findViewById(R.id.tv_form_auto_fill_required);
        titleView = itemView.findViewById(R.id.tv_form_auto_fill_title);
        inputView = itemView.findViewById(R.id.tv_form_auto_fill_input);
        moreIcon = itemView.findViewById(R.id.iv_more);
        dividerView = itemView.findViewById(R.id.tv_form_auto_fill_divider);
    }

    @Override
    public void bind(FormBean item) {
        String hint = item.getHint();
        inputView.setHint(hint);

        String type = item.getType();
        // Fake bold is set in both branches because the paint belongs to the view, so a setting
        // from an earlier bind of this holder would otherwise carry over.
        TextPaint titlePaint = titleView.getPaint();
        if ("title".equals(type)) {
            titleView.setTextColor(context.getResources().getColor(R.color.color_333333));
            if (titlePaint != null) {
                titlePaint.setFakeBoldText(true);
            }
        } else {
            titleView.setTextColor(context.getResources().getColor(R.color.color_666666));
            if (titlePaint != null) {
                titlePaint.setFakeBoldText(false);
            }
        }

        String name = item.getName();
        titleView.setText(name);

        boolean required = item.isRequired();

        // With the marker shown, the title sits 2dp after it. Without the marker, the title takes
        // a 16dp start margin in its place.
        if (required) {
            requiredView.setVisibility(View.VISIBLE);
            LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) titleView.getLayoutParams();
            if (layoutParams != null) {
                layoutParams.setMarginStart(DisplayUtils.dpToPx(context, 2.0f));
            }
        } else {
            requiredView.setVisibility(View.GONE);
            LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) titleView.getLayoutParams();
            if (layoutParams != null) {
                layoutParams.setMarginStart(DisplayUtils.dpToPx(context, 16.0f));
            }
        }

        boolean showDivider = item.isShowDivider();
        if (showDivider) {
            dividerView.setVisibility(View.VISIBLE);
        } else {
            dividerView.setVisibility(View.GONE);
        }

        boolean showMore = item.isShowMore();
        Object value = item.getValue();
        // A null value leaves the text as it was. An empty value shows "-" and drops the more icon
        // on ordinary rows, while a title row shows the empty text. For example, value "" on an
        // autoFill row gives "-" with no icon even when showMore is true.
        if (value != null) {
            if (TextUtils.isEmpty(value.toString())) {
                if (!"title".equals(type)) {
                    inputView.setText("-");
                    showMore = false;
                } else {
                    inputView.setText(value.toString());
                }
            } else {
                inputView.setText(value.toString());
            }
        }

        // The value's end margin is 4dp beside the icon and 32dp when the icon is gone.
        if (showMore) {
            moreIcon.setVisibility(View.VISIBLE);
            LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) inputView.getLayoutParams();
            if (layoutParams != null) {
                layoutParams.setMarginEnd(DisplayUtils.dpToPx(context, 4.0f));
            }
        } else {
            moreIcon.setVisibility(View.GONE);
            LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) inputView.getLayoutParams();
            if (layoutParams != null) {
                layoutParams.setMarginEnd(DisplayUtils.dpToPx(context, 32.0f));
            }
        }

        View.OnClickListener onClickListener = item.getOnClickListener();
        // A null listener leaves any listener set by an earlier bind in place.
        if (onClickListener != null) {
            itemView.setOnClickListener(onClickListener);
        }
    }
}
