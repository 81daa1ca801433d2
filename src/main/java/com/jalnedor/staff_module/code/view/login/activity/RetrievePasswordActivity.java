/*
 * Drives the password-recovery step: the user enters an 11-character phone number, requests a
 * verification code, types the code and moves on to SettingPasswordActivity. Text watchers and
 * focus changes keep two clear icons, the send-code text and the next button in step with the
 * inputs, treating clickability plus selected state as the enabled state. Taps on send-code and
 * next go to AuthPresenter, which answers through the RealAuthPresenter5 callbacks; each of those
 * callbacks hides the loading shown before the request. The counting flag is shared by the phone
 * watcher, the countdown stream and the callbacks, and clearing it stops the countdown.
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
import app.contract2.RealAuthContract;
import app.presenter.AuthPresenter;
import app.util.ClipboardUtils;
import app.util.Logger;
import app.util.StatusBarUtils;
import app.util.ToastUtils;

import java.util.concurrent.TimeUnit;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.functions.Func1;

public class RetrievePasswordActivity extends BaseActivity implements View.OnFocusChangeListener, View.OnClickListener, RealAuthContract.RealAuthPresenter5 {

    public ImageView backButton;
    public ImageView clearPhoneButton;
    public ImageView clearCodeButton;
    public EditText phoneInput;
    public EditText codeInput;
    public TextView sendCodeText;
    public Button nextButton;

    // 等待xx秒
    public static final int COUNTDOWN_SECONDS = 60;
    /**
     * True while the resend countdown runs; the phone watcher then leaves send-code disabled, and
     * setting it to false ends the countdown at its next tick.
     */
    public boolean counting = false;

    public AuthPresenter presenter;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_retrieve_password);
        // The presenter is built before any listener is bound, since the send-code and next taps
        // both use it.
        presenter = new AuthPresenter(this);
        StatusBarUtils.setupStatusBar(this);
        StatusBarUtils.adjustStatusBar(this);
        initViews();
        bindListeners();
    }

    private void bindListeners() {
        backButton.setOnClickListener(this);
        phoneInput.setOnFocusChangeListener(this);
        codeInput.setOnFocusChangeListener(this);

        clearCodeButton.setOnClickListener(this);
        clearPhoneButton.setOnClickListener(this);

        sendCodeText.setOnClickListener(this);
        nextButton.setOnClickListener(this);

        addTextWatchers();
    }

    private void addTextWatchers() {
        phoneInput.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                String phone = s.toString();
                // The phone counts as complete only at exactly 11 characters: with 10, the clear
                // icon hides and both send-code and next are disabled, even if a code is already
                // typed.
                if (!TextUtils.isEmpty(phone) && phone.length() == 11) {
                    updatePhoneClear(true);
                    // During a countdown, send-code stays disabled, so finishing the phone number
                    // cannot cut the wait short.
                    if (!counting) {
                        updateSendCodeButton(true);
                    }
                    // Next needs a complete phone and a non-empty code together.
                    if (!TextUtils.isEmpty(codeInput.getText().toString())) {
                        updateNextButton(true);
                    }
                } else {
                    updatePhoneClear(false);
                    updateSendCodeButton(false);
                    updateNextButton(false);
                }
            }
        });
        codeInput.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // This watcher only requires the phone field to be non-empty, not 11 characters
                // long, before it enables next.
                if (!TextUtils.isEmpty(s.toString())) {
                    updateCodeClear(true);
                    if (!TextUtils.isEmpty(phoneInput.getText().toString())) {
                        updateNextButton(true);
                    }
                } else {
                    updateCodeClear(false);
                    updateNextButton(false);
                }
            }
        });
    }


    /**
     * INVISIBLE keeps the icon's layout space, so the input does not shift when the icon appears
     * or hides.
     */
    private void updateCodeClear(boolean show) {
        if (show) {
            clearCodeButton.setVisibility(View.VISIBLE);
            clearCodeButton.setClickable(true);
        } else {
            clearCodeButton.setVisibility(View.INVISIBLE);
            clearCodeButton.setClickable(false);
        }
    }

    private void updatePhoneClear(boolean show) {
        if (show) {
            clearPhoneButton.setVisibility(View.VISIBLE);
            clearPhoneButton.setClickable(true);
        } else {
            clearPhoneButton.setVisibility(View.INVISIBLE);
            clearPhoneButton.setClickable(false);
        }
    }

    /**
     * onClick does not recheck the inputs, so this clickability is the only gate on the next
     * request.
     */
    private void updateNextButton(boolean enable) {
        nextButton.setSelected(enable);
        nextButton.setClickable(enable);
    }

    private void updateSendCodeButton(boolean enable) {
        sendCodeText.setSelected(enable);
        sendCodeText.setClickable(enable);
    }

    private void initViews() {
        backButton = (ImageView) findViewById(R.id.iv_back);
        phoneInput = (EditText) findViewById(R.id.et_register_input_phone);
        clearPhoneButton = (ImageView) findViewById(R.id.iv_register_input_phone_clear);
        codeInput = (EditText) findViewById(R.id.et_input_code);
        clearCodeButton = (ImageView) findViewById(R.id.iv_register_input_code_clear);
        sendCodeText = (TextView) findViewById(R.id.tv_register_send_code);
        nextButton = (Button) findViewById(R.id.btn_retrieve_password_next);

    }

    /**
     * Acts only when a field gains focus: the focused field's clear icon shows if that field holds
     * any text, and the other field's icon is hidden. Unlike the phone watcher, this shows the
     * phone icon for any non-empty number, not only for one of 11 characters.
     */
    @Override
    public void onFocusChange(View v, boolean hasFocus) {
        if (hasFocus) {
            int id = v.getId();
            if (id == R.id.et_input_code) {
                updatePhoneClear(false);
                if (!TextUtils.isEmpty(codeInput.getText().toString())) {
                    updateCodeClear(true);
                } else {
                    updateCodeClear(false);
                }
            } else if (id == R.id.et_register_input_phone) {
                updateCodeClear(false);
                if (!TextUtils.isEmpty(phoneInput.getText().toString())) {
                    updatePhoneClear(true);
                } else {
                    updatePhoneClear(false);
                }
            }
        }
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.iv_back) {
            ActivityManager.getInstance().finishTop();
        } else if (id == R.id.iv_register_input_phone_clear) {
            // setText also fires the phone watcher, which hides this icon and disables send-code
            // and next for the now empty field.
            phoneInput.setText("");
            updatePhoneClear(false);
        } else if (id == R.id.iv_register_input_code_clear) {
            codeInput.setText("");
            updateCodeClear(false);
        }  else if (id == R.id.tv_register_send_code) {
            // Needs a non-empty phone that passes ClipboardUtils.isPhoneNumber; otherwise the tap
            // does nothing and shows no message.
            String phone = phoneInput.getText().toString();
            if (!TextUtils.isEmpty(phone)) {
                if (ClipboardUtils.isPhoneNumber(phone)) {
                    showLoading();
                    presenter.showAuthError(phone);
                }
            }
        } else if (id == R.id.btn_retrieve_password_next) {
            showLoading();
            String phone = phoneInput.getText().toString();
            String code = codeInput.getText().toString();
            // Passes the code, the phone and an empty third argument, in that order.
            presenter.saveAuthInfo(code, phone, "");
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Clearing counting makes takeWhile end the countdown stream at its next tick rather than
        // running for the rest of the 60 seconds.
        counting = false;
    }

    /**
     * Hides the send-code loading and starts the resend countdown.
     */
    @Override
    public void onAuthStatusLoading() {
        hideLoading();
        startCountdown();
    }

    @Override
    public void onAuthStatusChanged(boolean isSuccess) {
        hideLoading();
        if (isSuccess) {
            // Stopping the countdown before leaving ends the stream at its next tick instead of
            // letting it keep updating this screen.
            counting = false;
            String phone = phoneInput.getText().toString();
            String code = codeInput.getText().toString();
            Intent intent = new Intent(this, SettingPasswordActivity.class);
            // SettingPasswordActivity receives the same phone and code under these two extra keys.
            intent.putExtra("enter_params_code", code);
            intent.putExtra("enter_params_phone", phone);
            startActivity(intent);
        } else {
            ToastUtils.showToast(this, getString(R.string.string_operation_fail_text));
        }

    }

    @Override
    public void onAuthStatusWarning(String s) {
        hideLoading();
        ToastUtils.showToast(this, s);
        Logger.getInstance().logError("verifyFail:" + s);
    }

    @Override
    public void onAuthStatusError(String s) {
        hideLoading();
        ToastUtils.showToast(this, s);
        Logger.getInstance().logError("getCodeFail:" + s);
    }

    /**
     * Emits 0, 1, 2 and so on once per second, starting immediately; take limits this to 60 values
     * and map turns them into 60 down to 1. takeWhile is checked on each tick before the switch to
     * the main thread, so clearing counting elsewhere ends the stream early.
     */
    private void startCountdown() {
        counting = true;
        Observable.interval(0, 1, TimeUnit.SECONDS)
                .take(COUNTDOWN_SECONDS)
                .takeWhile(new Func1<Long, Boolean>() {
                    @Override
                    public Boolean call(Long aLong) {
                        return counting;
                    }
                })
                .observeOn(AndroidSchedulers.mainThread())
                .map(new Func1<Long, Long>() {
                    @Override
                    public Long call(Long aLong) {
                        return COUNTDOWN_SECONDS - aLong;
                    }
                })
                .subscribe(new Action1<Long>() {
                    @Override
                    public void call(Long aLong) {
                        Logger.getInstance().logVerbose("" + aLong);
                        // For 60 down to 2, the text shows the wait string, the number and "s",
                        // and send-code stays disabled; the first value, 60, arrives at once. At
                        // 1, counting is cleared and send-code is re-enabled when the phone field
                        // is non-empty, whatever its length.
                        if (aLong > 1) {
                            updateSendCodeButton(false);
                            String waitText = getResources().getText(R.string.string_wait_second).toString();
                            sendCodeText.setText(waitText + aLong + "s");
                        } else {
                            counting = false;
                            if (!TextUtils.isEmpty(phoneInput.getText().toString())) {
                                updateSendCodeButton(true);
                            }
                            sendCodeText.setText(getResources().getText(R.string.string_recapture));
                        }
                    }
                });
    }

}
