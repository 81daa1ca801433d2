/*
 * One deduction row: a project name input and an amount input, plus a divider, inflated from a
 * layout into this LinearLayout. Every constructor ends in initView, and most accessors do nothing
 * or return null when an input is missing from that layout.
 */
package com.jalnedor.renvoro.code.view;

import android.content.Context;
import android.os.Build;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;

import androidx.annotation.Nullable;
import androidx.annotation.RequiresApi;

import com.jalnedor.renvoro.R;

import app.callback.ResponseCallback;

public class DeductionDetailsItemView extends LinearLayout {
    public EditText accountInput;
    public EditText projectNameInput;
    public ResponseCallback textWatcher;
    public View dividerView;

    public DeductionDetailsItemView(Context context) {
        this(context, null);
    }

    public DeductionDetailsItemView(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public DeductionDetailsItemView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context, attrs, defStyleAttr);
    }

    @RequiresApi(api = Build.VERSION_CODES.LOLLIPOP)
    public DeductionDetailsItemView(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        initView(context, attrs, defStyleAttr);
    }

    /**
     * Inflates with this view as parent, so the row's widgets become its children and findViewById
     * can reach them.
     */
    private void initView(Context context, AttributeSet attrs, int defStyle) {
        inflate(context, R.layout.layout_deduction_details_form_item, this);
        projectNameInput = findViewById(R.id.et_input_deduction_project);
        accountInput = findViewById(R.id.et_input_deduction_account);
        dividerView = findViewById(R.id.divider_view);
    }

    public void clearInputs() {
        if (null != accountInput) {
            accountInput.setText("");
        }
        if (null != projectNameInput) {
            projectNameInput.setText("");
        }
    }

    /**
     * Hiding uses GONE, so the divider also gives up its space.
     */
    public void setDividerVisible(boolean visible) {
        if (null != dividerView) {
            if (visible) {
                dividerView.setVisibility(VISIBLE);
            } else {
                dividerView.setVisibility(GONE);
            }
        }
    }

    /**
     * Returns the raw text, which may be empty; null only if the amount input is missing. The
     * activity treats empty text as no amount.
     */
    public String getProjectAccount() {
        if (null != accountInput) {
            return accountInput.getText().toString();
        }
        return null;
    }

    public String getProjectName() {
        if (null != projectNameInput) {
            return projectNameInput.getText().toString();
        }
        return null;
    }

    public void setAccount(String account) {
        if (null != accountInput) {
            accountInput.setText(account);
        }
    }

    public void setInputEnabled(boolean enable) {
        accountInput.setEnabled(enable);
        projectNameInput.setEnabled(enable);
    }

    public void setProject(String project) {
        if (null != projectNameInput) {
            projectNameInput.setText(project);
        }
    }

    /**
     * Adds the caller's watcher first, then a new ResponseCallback bound to the same input. Each
     * further call adds another pair, and the field keeps only the newest ResponseCallback.
     */
    public void setTextWatch(TextWatcher textWatcher) {
        if (null != accountInput) {
            accountInput.addTextChangedListener(textWatcher);
            this.textWatcher = new ResponseCallback(accountInput);
            accountInput.addTextChangedListener(this.textWatcher);
        }
    }
}
