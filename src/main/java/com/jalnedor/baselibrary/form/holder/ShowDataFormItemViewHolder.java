/*
 * Shows a read-only value row whose title size, optional title colour, hint, divider and required
 * marker come from a FormItemBean. The value text shows the bean's user-set value, or else its
 * initial value. getValue reads the displayed text, setValue updates both the bean and the text,
 * and reset blanks the text.
 */
package com.jalnedor.baselibrary.form.holder;

import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.jalnedor.baselibrary.R;
import com.jalnedor.baselibrary.bean.FormItemBean;

import app.util.DisplayUtils;

/**
 * 表单item布局
 */
public class ShowDataFormItemViewHolder extends BaseFormItemViewHolder {

    public TextView titleText;
    public TextView nullableText;
    public TextView showDataText;
    public View bigDivider;

    public ShowDataFormItemViewHolder(@NonNull View itemView) {
        super(itemView);
        nullableText = itemView.findViewById(R.id.tv_form_nullable);
        titleText = itemView.findViewById(R.id.tv_title_text);
        showDataText = itemView.findViewById(R.id.tv_show_data_value);
        bigDivider = itemView.findViewById(R.id.form_big_divider);
    }

    @Override
    public void bind(FormItemBean bean, int position) {
        formItem = bean;

        // The int size goes to TextView.setTextSize, which reads it as scaled pixels (sp).
        int titleSize = bean.getTitleTextSize();
        int titleTextColor = bean.getTitleTextColor();
        // A colour of 0 leaves the title's current colour unchanged.
        if (titleTextColor != 0) {
            titleText.setTextColor(titleTextColor);
        }
        titleText.setTextSize(titleSize);

        String title = bean.getTitle();
        titleText.setText(title);

        String hintText = bean.getHintText();
        showDataText.setHint(hintText);

        boolean showDivider = bean.isShowDivider();
        if (showDivider) {
            bigDivider.setVisibility(View.VISIBLE);
        } else {
            bigDivider.setVisibility(View.GONE);
        }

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

        String initValue = bean.getInitValue();
        String userSetValue = bean.getUserSetValue();
        // initValue is stored only on this empty-user-value branch. If the user value is
        // non-empty, initValue keeps whatever an earlier bind left there.
        if (!TextUtils.isEmpty(userSetValue)) {
            showDataText.setText(userSetValue);
        } else {
            this.initValue = initValue;
            showDataText.setText(initValue);
        }
    }


    @Override
    public String getValue() {
        return showDataText.getText().toString();
    }

    @Override
    public void reset() {
        // Blanks the text instead of restoring initValue and leaves the bean's user value
        // untouched, so a later bind shows that value again.
        showDataText.setText("");
    }

    @Override
    public void setValue(String value) {
        // The value is stored in the bean so a rebind shows it instead of the initial value.
        formItem.setUserSetValue(value);
        showDataText.setText(value);
    }

}
