/*
 * Binds an editable text row with a length counter to a FormItemBean and keeps the bean's user-set
 * value in step with edits. bind applies the title, hint, input type, required marker and divider.
 * It then loads the user value, or the initial value if there is none, into the field, and only
 * after that attaches a fresh TextWatcher. That watcher copies each edit into the bean and
 * refreshes the counter. setValue and reset call setText, so they also pass through the watcher.
 */
package com.jalnedor.baselibrary.form.holder;

import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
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
public class MultiInputFormItemViewHolder extends BaseFormItemViewHolder {

    public TextView countTipsText;
    public LinearLayout titleContainer;
    public TextView nullableText;
    public TextView titleText;
    public View titleDivider;
    public EditText inputEdit;
    public View bigDivider;
    /**
     * The watcher attached by the latest bind, kept so the next bind can detach it before adding
     * its own.
     */
    private TextWatcher inputWatcher;

    public MultiInputFormItemViewHolder(@NonNull View itemView) {
        super(itemView);
        titleContainer = itemView.findViewById(R.id.ll_form_title_content);
        nullableText = itemView.findViewById(R.id.tv_form_nullable);
        titleText = itemView.findViewById(R.id.tv_title_text);
        titleDivider = itemView.findViewById(R.id.form_title_divider);
        inputEdit = itemView.findViewById(R.id.et_input_value);
        countTipsText = itemView.findViewById(R.id.tv_input_value_count_tips);
        bigDivider = itemView.findViewById(R.id.form_big_divider);

    }

    public static TextView getCountTipsView(MultiInputFormItemViewHolder holder) {
        return holder.countTipsText;
    }

    @Override
    public void bind(FormItemBean bean, int position) {
        formItem = bean;
        String title = bean.getTitle();
        titleText.setText(title);

        String hintText = bean.getHintText();
        inputEdit.setHint(hintText);

        int inputType = bean.getInputType();
        inputEdit.setInputType(inputType);

        boolean nullable = bean.isNullable();
        // A required row shows the marker with a 3dp title margin; an optional row hides it and
        // indents the title 16dp.
        if (nullable) {
            nullableText.setVisibility(View.GONE);
            LinearLayout.LayoutParams titleTextLayoutParams = (LinearLayout.LayoutParams) titleText.getLayoutParams();
            titleTextLayoutParams.setMarginStart(DisplayUtils.dpToPx(context, 16.0F));
            titleText.setLayoutParams(titleTextLayoutParams);
        } else {
            nullableText.setVisibility(View.VISIBLE);
            LinearLayout.LayoutParams titleTextLayoutParams = (LinearLayout.LayoutParams) titleText.getLayoutParams();
            titleTextLayoutParams.setMarginStart(DisplayUtils.dpToPx(context, 3.0F));
            titleText.setLayoutParams(titleTextLayoutParams);
        }
        boolean showDivider = bean.isShowDivider();
        if (showDivider) {
            bigDivider.setVisibility(View.VISIBLE);
        } else {
            bigDivider.setVisibility(View.GONE);
        }

        // The click reports the position given to this bind and is ignored while no listener is
        // set.
        itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (listener != null) {
                    listener.onItemClick(itemView, position, bean);
                }
            }
        });

        // Detaching before the text load below keeps bind's own setText from firing the watcher.
        // As a result, bind never writes the bean or updates the counter.
        if (inputWatcher != null) {
            inputEdit.removeTextChangedListener(inputWatcher);
        }
        String initValue = bean.getInitValue();
        String userSetValue = bean.getUserSetValue();
        this.initValue = initValue;
        // A null or empty user value falls back to the initial value.
        if (!TextUtils.isEmpty(userSetValue)) {
            inputEdit.setText(userSetValue);
        } else {
            inputEdit.setText(initValue);
        }


        // Each bind replaces the previous watcher. The watcher writes to formItem and updates the
        // counter.
        inputEdit.addTextChangedListener(inputWatcher = new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // For example, typing "hello" stores "hello" in the bean and shows "5/80". The
                // counter changes only on edits made after bind, not on the text that bind loads.
                String input = s.toString();
                formItem.setUserSetValue(input);
                getCountTipsView(MultiInputFormItemViewHolder.this).setText(input.length() + "/" + 80);
            }
        });
    }


    @Override
    public String getValue() {
        return inputEdit.getText().toString();
    }

    @Override
    public void reset() {
        // The text change fires the watcher, so the bean's user value becomes initValue.
        inputEdit.setText(initValue);
    }

    @Override
    public void setValue(String value) {
        // The bean is set here and then set again by the watcher, with the same string, when
        // setText fires it.
        formItem.setUserSetValue(value);
        inputEdit.setText(value);
    }

}
