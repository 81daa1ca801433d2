/*
 * Form row that shows a selected value as text and, for the popupTimePicker type, opens a date
 * picker when the value is tapped. bind first attaches a TextWatcher, then fills the views through
 * bindFields, then wires the click. A chosen date is written to the TextView as year-month-day,
 * and the watcher copies that text into the bean, so the bean's value follows the display. The
 * FragmentManager comes from the adapter through the two-argument constructor.
 */
package com.jalnedor.baselibrary.view.form.holder;

import android.content.Context;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.fragment.app.FragmentManager;

import com.jalnedor.baselibrary.R;
import com.jalnedor.baselibrary.bean.FormBean;
import com.jalnedor.baselibrary.view.widget.DatePickerDialogFragment;

import app.callback.IntTripleCallback;
import app.util.DisplayUtils;

public class PopupSelectFormViewHolder extends BaseFormViewHolder {

    public TextView requiredView;
    public TextView titleView;
    public TextView inputView;
    public View dividerView;
    public Context context;
    /**
     * Set only by the two-argument constructor; the picker dialog is shown with it.
     */
    public FragmentManager fragmentManager;

    public PopupSelectFormViewHolder(@NonNull View itemView) {
        super(itemView);
        this.context = itemView.getContext();
        requiredView = itemView.findViewById(R.id.tv_form_popup_select_required);
        titleView = itemView.findViewById(R.id.tv_form_title);
        inputView = itemView.findViewById(R.id.tv_form_popup_select_input);
        dividerView = itemView.findViewById(R.id.tv_form_popup_select_divider);
    }

    /**
     * The divider's visibility changes with the bean, but the title's start margin is 2dp in both
     * branches.
     */
    private void bindFields(FormBean item) {
        boolean showDivider = item.isShowDivider();
        if (showDivider) {
            dividerView.setVisibility(View.VISIBLE);
            LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) titleView.getLayoutParams();
            if (layoutParams != null) {
                layoutParams.setMarginStart(DisplayUtils.dpToPx(context, 2.0f));
            }
        } else {
            dividerView.setVisibility(View.GONE);
            LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) titleView.getLayoutParams();
            if (layoutParams != null) {
                layoutParams.setMarginStart(DisplayUtils.dpToPx(context, 2.0f));
            }
        }
        String name = item.getName();
        titleView.setText(name);
        boolean required = item.isRequired();
        if (required) {
            requiredView.setVisibility(View.VISIBLE);
        } else {
            // INVISIBLE rather than GONE keeps the marker's space, so titles line up whether or
            // not the row is required.
            requiredView.setVisibility(View.INVISIBLE);
        }
        String hint = item.getHint();
        inputView.setHint(hint);
        Object value = item.getValue();
        // Because bind attached the watcher first, this call also writes value.toString() into the
        // bean. A null value is not allowed here.
        inputView.setText(value.toString());
    }

    @Override
    public void bind(FormBean item) {
        addTextWatcher(item);
        bindFields(item);

        // bottomPopup rows get no click listener from this holder.
        if ("popupTimePicker".equals(item.getType())) {
            inputView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    DatePickerDialogFragment datePickerDialogFragment = new DatePickerDialogFragment.Builder()
                            .withTitle("选择时间")
                            .build();
                    datePickerDialogFragment.show(fragmentManager, DatePickerDialogFragment.class.getSimpleName());
                    // The listener is set after show and receives the picked year, month and day.
                    datePickerDialogFragment.setConfirmListener(new IntTripleCallback() {
                        @Override
                        public void onResult(int year, int month, int day) {
                            // Month and day are padded with a leading zero when below 10, so month
                            // 3 and day 12 give "-03-12" after the year. The year and month are
                            // appended as received, with no offset added.
                            StringBuilder stringBuilder = new StringBuilder();
                            stringBuilder.append(year);
                            stringBuilder.append("-");
                            if (month < 10) {
                                stringBuilder.append(0);
                            }
                            stringBuilder.append(month);
                            stringBuilder.append("-");
                            if (day < 10) {
                                stringBuilder.append(0);
                            }
                            stringBuilder.append(day);
                            // Setting the text fires the watcher, which stores this string as the
                            // bean's value.
                            inputView.setText(stringBuilder.toString());
                        }
                    });
                }
            });
        }
    }

    public PopupSelectFormViewHolder(View view, FragmentManager fragmentManager){
        this(view);
        this.fragmentManager = fragmentManager;
    }

    /**
     * Same watcher as in the input row: each change replaces the bean's value with the full
     * current text.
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
}
