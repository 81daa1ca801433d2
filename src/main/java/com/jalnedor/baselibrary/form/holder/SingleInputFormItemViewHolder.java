/*
 * Binds a one-line editable row to a FormItemBean and picks one of two TextWatchers from the
 * bean's input type. The decimal watcher rewrites the text as it is typed and then stores it in
 * the bean. The plain watcher only stores the text. bind swaps the watcher first, then applies the
 * input type, title, hint, marker and divider, and finally loads the text. Because of that order,
 * the loaded text also reaches the bean through the watcher. getValue, setValue and reset all work
 * on the EditText.
 */
package com.jalnedor.baselibrary.form.holder;

import android.text.Editable;
import android.text.InputType;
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
public class SingleInputFormItemViewHolder extends BaseFormItemViewHolder {

    public TextView titleText;
    public TextView nullableText;
    public EditText inputEdit;
    public View bigDivider;
    /**
     * The watcher from the latest bind, either decimal or plain, kept so the next bind can remove
     * it.
     */
    private TextWatcher textWatcher;

    public SingleInputFormItemViewHolder(@NonNull View itemView) {
        super(itemView);
        nullableText = itemView.findViewById(R.id.tv_form_nullable);
        titleText = itemView.findViewById(R.id.tv_title_text);
        inputEdit = itemView.findViewById(R.id.et_input_value);
        bigDivider = itemView.findViewById(R.id.form_big_divider);
    }

    public static EditText getInputView(SingleInputFormItemViewHolder holder) {
        return holder.inputEdit;
    }

    @Override
    public void bind(FormItemBean bean, int position) {
        formItem = bean;
        int inputType = bean.getInputType();
        // Removing the old watcher first makes sure only one watcher is attached after each bind.
        if (textWatcher != null) {
            inputEdit.removeTextChangedListener(textWatcher);
        }
        // Masking keeps only the class bits and the decimal flag. Number with the decimal flag
        // selects the decimal watcher even when other flags such as signed are set, while plain
        // number or text gets the plain watcher.
        if ((inputType & (InputType.TYPE_MASK_CLASS | InputType.TYPE_NUMBER_FLAG_DECIMAL))
                == (InputType.TYPE_CLASS_NUMBER | InputType.TYPE_NUMBER_FLAG_DECIMAL)) {
            // 小数输入
            addDecimalWatcher();
        } else {
            // 普通输入框
            addPlainWatcher();
        }

        // The watcher is already attached, so the setText calls below also store the loaded value
        // in the bean's user value.
        inputEdit.setInputType(inputType);

        String title = bean.getTitle();
        titleText.setText(title);

        String hintText = bean.getHintText();
        inputEdit.setHint(hintText);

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

        String initValue = bean.getInitValue();
        String userSetValue = bean.getUserSetValue();
        // A non-empty user value takes priority over the initial value. In both cases initValue
        // holds this bean's initial value, and reset() restores that.
        this.initValue = initValue;
        if (!TextUtils.isEmpty(userSetValue)) {
            inputEdit.setText(userSetValue);
        } else {
            inputEdit.setText(initValue);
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
    }

    /**
     * 输入小数时的监听
     */
    private void addDecimalWatcher() {
        // Each setText inside onTextChanged fires this watcher again, so the rewritten text is
        // checked once more and then passes the checks unchanged.
        inputEdit.addTextChangedListener(textWatcher = new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // 判断小数点后只能输入两位
                if (s.toString().contains(".")) {
                    // For example, with "3.145" the length is 5 and the dot is at 1, leaving 3
                    // digits after the dot. The text becomes subSequence(0, 4), "3.14", with the
                    // cursor at the end.
                    if (s.length() - 1 - s.toString().indexOf(".") > 2) {
                        s = s.toString().subSequence(0,
                                s.toString().indexOf(".") + 3);
                        getInputView(SingleInputFormItemViewHolder.this).setText(s);
                        getInputView(SingleInputFormItemViewHolder.this).setSelection(s.length());
                    }
                }
                // 只输入点时前面补0
                if (s.toString().trim().substring(0).equals(".")) {
                    // Only text that is a lone "." after trimming becomes "0.", with the cursor
                    // placed after the dot at index 2.
                    s = "0" + s;
                    getInputView(SingleInputFormItemViewHolder.this).setText(s);
                    getInputView(SingleInputFormItemViewHolder.this).setSelection(2);
                }

                // 如果第一个数字为0，第二个不为点，就不允许输入
                if (s.toString().startsWith("0")
                        && s.toString().trim().length() > 1) {
                    // For example, "05" is cut back to "0" with the cursor at 1, while "0.5" is
                    // kept.
                    if (!s.toString().substring(1, 2).equals(".")) {
                        getInputView(SingleInputFormItemViewHolder.this).setText(s.subSequence(0, 1));
                        getInputView(SingleInputFormItemViewHolder.this).setSelection(1);
                    }
                }
            }

            @Override
            public void afterTextChanged(Editable s) {
                // Reads the field rather than s, so the bean gets the text after any rewrite made
                // in onTextChanged.
                String input = inputEdit.getText().toString();
                formItem.setUserSetValue(input);
            }
        });
    }

    private void addPlainWatcher() {
        inputEdit.addTextChangedListener(textWatcher = new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // Every edit is copied into the bean as typed.
                String input = s.toString();
                formItem.setUserSetValue(input);
            }
        });
    }


    @Override
    public String getValue() {
        return inputEdit.getText().toString();
    }

    @Override
    public void reset() {
        // setText fires the current watcher, so the bean's user value also becomes initValue.
        inputEdit.setText(initValue);
    }

    @Override
    public void setValue(String value) {
        // The watcher stores the same string again when setText fires it.
        formItem.setUserSetValue(value);
        inputEdit.setText(value);
    }

}
