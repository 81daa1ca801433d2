/*
 * Collects a real name and an ID code, and lets the submit button act only once both fields hold
 * text. Text watchers on the two inputs call updateSubmitState, which sets clickability and
 * selected state together. A back tap calls finishTop on ActivityManager. A submit tap calls
 * finishAll and then starts LoginActivity, without reading either input.
 */
package com.jalnedor.staff_module.code.view.login.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.jalnedor.baselibrary.base.activity.BaseActivity;
import com.jalnedor.staff_module.R;

import app.activity.ActivityManager;
import app.util.StatusBarUtils;

public class RealNameAuthActivity extends BaseActivity implements View.OnClickListener {

    public ImageView backButton;
    public EditText realNameInput;
    public EditText idCodeInput;
    public TextView realNameTips;
    public Button submitButton;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_real_name_auth);
        StatusBarUtils.setupStatusBar(this);
        StatusBarUtils.adjustStatusBar(this);
        initViews();
        bindListeners();
    }

    private void bindListeners() {
        backButton.setOnClickListener(this);
        // Clickability, not enabled state, gates the button, so it starts unclickable until both
        // inputs are filled; setting the listener makes it clickable, so that comes first.
        submitButton.setOnClickListener(this);
        submitButton.setClickable(false);

        addTextWatchers();
    }



    private void initViews() {
        backButton = (ImageView) findViewById(R.id.iv_back);
        realNameInput = (EditText) findViewById(R.id.et_input_real_name);
        idCodeInput = (EditText) findViewById(R.id.et_input_id_code);
        realNameTips = (TextView) findViewById(R.id.tv_input_real_name_tips);
        submitButton = (Button) findViewById(R.id.btn_submit);
    }

    /**
     * Each watcher enables submit only when its own field and the other field are both non-empty,
     * and disables it as soon as its own field is empty. A non-empty field with the other still
     * empty changes nothing: typing a name while the ID code is blank leaves submit as it was,
     * unclickable.
     */
    private void addTextWatchers() {
        realNameInput.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                if (!TextUtils.isEmpty(s.toString())) {
                    if (!TextUtils.isEmpty(idCodeInput.getText().toString())) {
                        updateSubmitState(true);
                    }
                } else {
                    updateSubmitState(false);
                }
            }
        });
        idCodeInput.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                if (!TextUtils.isEmpty(s.toString())) {
                    if (!TextUtils.isEmpty(realNameInput.getText().toString())) {
                        updateSubmitState(true);
                    }
                } else {
                    updateSubmitState(false);
                }
            }
        });
    }

    /**
     * Clickable and selected always change together here, so the button's look follows whether its
     * taps are handled.
     */
    private void updateSubmitState(boolean enable) {
        submitButton.setClickable(enable);
        submitButton.setSelected(enable);
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.iv_back) {
            ActivityManager.getInstance().finishTop();
        } else if (id == R.id.btn_submit) {
            // Submit is only reachable while both inputs are non-empty, yet neither value is used;
            // after finishAll the flow goes straight to a new LoginActivity.
            ActivityManager.getInstance().finishAll();
            startActivity(new Intent(this, LoginActivity.class));
        }
    }
}
