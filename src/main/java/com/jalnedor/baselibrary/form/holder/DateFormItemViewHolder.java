/*
 * Displays a tappable form row for a date value, filled from a FormItemBean, and passes clicks on
 * it to the form's item listener. bind copies the title, hint, required marker, divider and end
 * icon from the bean. It shows the bean's user-set value if there is one, or else its initial
 * value, and saves that initial value for reset. setValue writes both the bean and the text, while
 * reset changes only the displayed text.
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
public class DateFormItemViewHolder extends BaseFormItemViewHolder {

    public TextView nullableText;
    public TextView titleText;
    public TextView valueText;
    public ImageView arrowImage;
    public View bigDivider;


    public DateFormItemViewHolder(@NonNull View itemView) {
        super(itemView);
        nullableText = itemView.findViewById(R.id.tv_form_nullable);
        titleText = itemView.findViewById(R.id.tv_title_text);
        valueText = itemView.findViewById(R.id.tv_input_value);
        arrowImage = itemView.findViewById(R.id.iv_form_right_more);
        bigDivider = itemView.findViewById(R.id.form_big_divider);
    }

    /**
     * Both click handlers report the position passed to this bind, not a position looked up at
     * click time.
     */
    @Override
    public void bind(FormItemBean bean, int position) {
        formItem = bean;
        String title = bean.getTitle();
        titleText.setText(title);

        String hintText = bean.getHintText();
        valueText.setHint(hintText);

        boolean nullable = bean.isNullable();
        LinearLayout.LayoutParams titleTextLayoutParams = (LinearLayout.LayoutParams) titleText.getLayoutParams();
        // A required row (not nullable) shows the marker and sets the title's start margin to 3dp
        // from it. An optional row hides the marker and indents the title 16dp instead.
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
        // The bean's drawable id is applied with no check, unlike the -1 guard in the time row.
        arrowImage.setImageResource(drawableEnd);
        String initValue = bean.getInitValue();
        String userSetValue = bean.getUserSetValue();
        this.initValue = initValue;
        // TextUtils.isEmpty treats null and "" alike, so a null or empty user value falls back to
        // the initial value.
        if (!TextUtils.isEmpty(userSetValue)) {
            valueText.setText(userSetValue);
        } else {
            valueText.setText(initValue);
        }

        valueText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // When no listener has been set, the click is ignored.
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
        // Only the visible text goes back to initValue; the bean's user-set value keeps whatever
        // setValue last stored.
        valueText.setText(initValue);
    }

    @Override
    public void setValue(String value) {
        // The value is stored in the bean so a later bind shows it again, because bind prefers a
        // non-empty user value.
        formItem.setUserSetValue(value);
        valueText.setText(value);
    }

}
