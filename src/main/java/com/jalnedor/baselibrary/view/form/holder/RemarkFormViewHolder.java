/*
 * Multi-line remark row with an editable field and a character-count line. bind removes any
 * watcher from an earlier bind, so only one watcher updates the bean at a time. Each edit stores
 * the text in the bean and refreshes the count, using a string resource format that takes the
 * length as a string.
 */
package com.jalnedor.baselibrary.view.form.holder;

import android.content.Context;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.jalnedor.baselibrary.R;
import com.jalnedor.baselibrary.bean.FormBean;

public class RemarkFormViewHolder extends BaseFormViewHolder {

    public TextView titleView;
    public EditText inputView;
    public TextView countTipsView;
    public Context context;
    private TextWatcher textWatcher;

    public RemarkFormViewHolder(@NonNull View itemView) {
        super(itemView);
        this.context = itemView.getContext();
        titleView = itemView.findViewById(R.id.tv_form_remark_title);
        inputView = itemView.findViewById(R.id.et_form_remark_input);
        countTipsView = itemView.findViewById(R.id.tv_form_remark_input_count_tips);
    }

    @Override
    public void bind(FormBean item) {
        // The format is read once per bind and captured by the watcher. Its placeholder receives
        // the length as a String, for example "12".
        String countTipsFormat = context.getResources().getText(R.string.string_remark_count_tips).toString();
        if (textWatcher != null) {
            inputView.removeTextChangedListener(textWatcher);
        }
        textWatcher = new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                String str = s.toString();
                item.setValue(str);
                countTipsView.setText(String.format(countTipsFormat, String.valueOf(str.length())));
            }
        };
        inputView.addTextChangedListener(textWatcher);

        boolean required = item.isRequired();
        String hint = item.getHint();
        inputView.setHint(hint);
        // This "0" is replaced at once: setting the value below fires the watcher, which writes
        // the real length, for example "3" for "abc".
        countTipsView.setText(String.format(countTipsFormat, "0"));

        String name = item.getName();
        titleView.setText(name);

        Object value = item.getValue();
        // Besides showing the value, this call stores value.toString() back into the bean through
        // the watcher. The value must be non-null.
        inputView.setText(value.toString());

        // As in the input row, all four flags follow enable, and disabled text is grey.
        boolean enable = item.isEnable();
        inputView.setEnabled(enable);
        inputView.setFocusableInTouchMode(enable);
        inputView.setClickable(enable);
        inputView.setFocusable(enable);

        if (!enable) {
            inputView.setTextColor(context.getResources().getColor(R.color.color_999999));
        } else {
            inputView.setTextColor(context.getResources().getColor(R.color.color_333333));
        }
    }
}
