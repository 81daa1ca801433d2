/*
 * Editable form row: bind shows the bean's name, hint and value in an EditText, enables the field
 * or greys it out, and places the required marker and the divider. Typed text flows back into the
 * bean through a TextWatcher, so the bean's value holds the current text as a String.
 */
package com.jalnedor.baselibrary.view.form.holder;

import android.content.Context;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.jalnedor.baselibrary.R;
import com.jalnedor.baselibrary.bean.FormBean;

import app.util.DisplayUtils;

public class InputFormViewHolder extends BaseFormViewHolder {

    public TextView requiredView;
    public TextView titleView;
    public EditText inputView;
    public View dividerView;
    public Context context;

    public InputFormViewHolder(@NonNull View itemView) {
        super(itemView);
        this.context = itemView.getContext();
        requiredView = itemView.findViewById(R.id.tv_form_required);
        titleView = itemView.findViewById(R.id.tv_form_title);
        inputView = itemView.findViewById(R.id.et_form_input);
        dividerView = itemView.findViewById(R.id.tv_form_divider);
    }

    /**
     * The watcher keeps a reference to this bean and, after every change, stores the full text as
     * the bean's value.
     */
    private void addTextWatcher(FormBean formBean) {
        inputView.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                String str = s.toString();
                formBean.setValue(str);
            }
        });
    }

    @Override
    public void bind(FormBean item) {
        // The watcher is attached before the text is set below, so setting value.toString() also
        // stores that string back into the bean.
        addTextWatcher(item);
        String hint = item.getHint();
        inputView.setHint(hint);

        String name = item.getName();
        titleView.setText(name);

        boolean required = item.isRequired();
        boolean enable = item.isEnable();
        // All four flags follow enable, so a disabled field can neither take focus nor be tapped.
        // Disabled text turns grey and enabled text dark.
        inputView.setEnabled(enable);
        inputView.setFocusableInTouchMode(enable);
        inputView.setClickable(enable);
        inputView.setFocusable(enable);

        if (!enable) {
            inputView.setTextColor(context.getResources().getColor(R.color.color_999999));
        } else {
            inputView.setTextColor(context.getResources().getColor(R.color.color_333333));
        }

        // Same rule as the autoFill row: a 2dp start margin after a visible marker, and 16dp when
        // the marker is gone.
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
        // The value must be non-null here because toString is called on it directly.
        Object value = item.getValue();
        inputView.setText(value.toString());
    }

}
