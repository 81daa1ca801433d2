/*
 * Displays a selector row: tapping the value text or the row passes the bound bean and position to
 * the item listener. bind applies the title, hint, required marker, divider and an optional end
 * icon. It then shows the user-set value, or else the initial value, and saves that initial value
 * for reset. The bean from the latest bind is held in boundItem, and setValue writes through that
 * field; this class does not assign the base formItem.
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
public class SpinnerFormItemViewHolder extends BaseFormItemViewHolder {

    public TextView nullableText;
    public TextView titleText;
    public TextView valueText;
    public ImageView arrowImage;
    public View bigDivider;
    /**
     * The bean from the latest bind; setValue stores selections in it.
     */
    public FormItemBean boundItem;

    public SpinnerFormItemViewHolder(@NonNull View itemView) {
        super(itemView);
        nullableText = itemView.findViewById(R.id.tv_form_nullable);
        titleText = itemView.findViewById(R.id.tv_title_text);
        valueText = itemView.findViewById(R.id.tv_input_value);
        arrowImage = itemView.findViewById(R.id.iv_form_right_more);
        bigDivider = itemView.findViewById(R.id.form_big_divider);
    }

    @Override
    public void bind(FormItemBean bean, int position) {
        boundItem = bean;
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

        // When hidden, the icon is INVISIBLE rather than GONE, so it keeps its space in the row. A
        // drawable id of -1 leaves the layout's current image in place.
        if (bean.isShowDrawEnd()) {
            arrowImage.setVisibility(View.VISIBLE);
            int drawableEnd = bean.getDrawableEnd();
            if (drawableEnd != -1) {
                arrowImage.setImageResource(drawableEnd);
            }
        } else {
            arrowImage.setVisibility(View.INVISIBLE);
        }

        String initValue = bean.getInitValue();
        String userSetValue = bean.getUserSetValue();
        this.initValue = initValue;
        // A null or empty user value falls back to the initial value.
        if (!TextUtils.isEmpty(userSetValue)) {
            valueText.setText(userSetValue);
        } else {
            valueText.setText(initValue);
        }

        valueText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The click reports the position given to this bind and is ignored while no
                // listener is set.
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
        // Only the displayed text returns to initValue; boundItem's user value is not changed.
        valueText.setText(initValue);
    }

    @Override
    public void setValue(String value) {
        // Storing the value in the bean lets a later bind show it, because bind prefers a
        // non-empty user value.
        boundItem.setUserSetValue(value);
        valueText.setText(value);
    }

}
