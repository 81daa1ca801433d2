/*
 * Displays a tappable time row bound to a FormItemBean, reporting clicks on the value text or the
 * whole row to the form's item listener. bind applies the title, hint, required marker, divider
 * and end icon. It then shows the bean's user-set value, or else its initial value, and saves that
 * initial value for reset. setValue updates both the bean and the text; reset restores only the
 * text.
 */
package com.jalnedor.baselibrary.form.holder;

import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.jalnedor.baselibrary.R;
import com.jalnedor.baselibrary.bean.FormItemBean;
import com.jalnedor.baselibrary.form.FormView;

import app.util.DisplayUtils;

/**
 * 表单item布局
 */
public class TimeFormItemViewHolder extends BaseFormItemViewHolder {

    public TextView nullableText;
    public TextView titleText;
    public TextView valueText;
    public ImageView arrowImage;
    public View bigDivider;

    public TimeFormItemViewHolder(@NonNull View itemView) {
        super(itemView);
        nullableText = itemView.findViewById(R.id.tv_form_nullable);
        titleText = itemView.findViewById(R.id.tv_title_text);
        valueText = itemView.findViewById(R.id.tv_input_value);
        arrowImage = itemView.findViewById(R.id.iv_form_right_more);
        bigDivider = itemView.findViewById(R.id.form_big_divider);
    }

    @Override
    public void bind(FormItemBean bean, int position) {
        formItem = bean;
        String title = bean.getTitle();
        titleText.setText(title);

        String hintText = bean.getHintText();
        valueText.setHint(hintText);

        boolean nullable = bean.isNullable();
        LinearLayout.LayoutParams titleTextLayoutParams = (LinearLayout.LayoutParams) titleText.getLayoutParams();
        // A required row shows the marker with a 3dp title margin; an optional row hides it and
        // indents the title 16dp.
        if (nullable) {
            titleTextLayoutParams.setMarginStart(DisplayUtils.dpToPx(context, 16.0F));
            titleText.setLayoutParams(titleTextLayoutParams);
            nullableText.setVisibility(View.GONE);
        } else {
            titleTextLayoutParams.setMarginStart(DisplayUtils.dpToPx(context, 3.0F));
            titleText.setLayoutParams(titleTextLayoutParams);
            nullableText.setVisibility(View.VISIBLE);
        }
        boolean showDivider = bean.isShowDivider();
        if (showDivider) {
            bigDivider.setVisibility(View.VISIBLE);
        } else {
            bigDivider.setVisibility(View.GONE);
        }

        int drawableEnd = bean.getDrawableEnd();
        // A drawable id of -1 leaves the layout's current image in place.
        if (drawableEnd != -1) {
            arrowImage.setImageResource(drawableEnd);
        }
        String initValue = bean.getInitValue();
        String userSetValue = bean.getUserSetValue();
        // A non-empty user value takes priority; initValue always holds this bean's initial value.
        this.initValue = initValue;
        // TextUtils.isEmpty treats null and "" alike, so either one falls back to the initial
        // value.
        if (!TextUtils.isEmpty(userSetValue)) {
            valueText.setText(userSetValue);
        } else {
            valueText.setText(initValue);
        }

        // Both handlers pass the position captured at this bind, and both do nothing while no
        // listener is set.
        valueText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (listener != null) {
                    listener.onItemClick(itemView, position, bean);
                }
            }
        });

        itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (listener != null) {
                    listener.onItemClick(itemView, position, bean);
                }
            }
        });
    }

    @Override
    public String getValue() {
        return valueText.getText().toString();
    }

    @Override
    public void reset() {
        // Only the displayed text returns to initValue; the bean's user value keeps what setValue
        // stored.
        valueText.setText(initValue);
    }

    @Override
    public void setValue(String value) {
        // The value is stored in the bean so a rebind shows it instead of the initial value.
        formItem.setUserSetValue(value);
        valueText.setText(value);
    }

}
