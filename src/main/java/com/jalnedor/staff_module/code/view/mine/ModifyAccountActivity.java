/*
 * Lets the user change the account's mobile number. It shows the current number from the session
 * and sends an SMS code to that current number. It then runs a 60-second countdown on the code
 * button and submits the new number with the code through the auth presenter. The countingDown
 * flag is shared by the text watcher, the countdown stream and resetSmsButton, and it decides
 * whether the code button may be re-enabled. After a saved result, the session info is refreshed
 * and a dialog is shown; its confirm button finishes every activity tracked by ActivityManager.
 */
package com.jalnedor.staff_module.code.view.mine;

import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.jalnedor.baselibrary.base.activity.BaseActivity;
import com.jalnedor.baselibrary.bean.BaseJsonBean;
import com.jalnedor.baselibrary.bean.common.UserInfoBean;
import com.jalnedor.baselibrary.view.widget.JsmCommonTitleBar;
import com.jalnedor.baselibrary.view.widget.OutsideNotCancelDialog;
import com.jalnedor.staff_module.R;
import com.jalnedor.staff_module.code.bean.mine.RealAuthRequestBean;

import app.activity.ActivityManager;
import app.activity.DataCallback;
import app.util.Logger;
import app.util.StatusBarUtils;
import app.util.ToastUtils;
import app.contract2.RealAuthContract;
import app.course.api.UserApi;
import app.presenter.AuthPresenter;
import app.config2.UserSession;

import java.util.concurrent.TimeUnit;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.functions.Func1;

/**
 * 需求：修改账号
 */
public class ModifyAccountActivity extends BaseActivity implements View.OnClickListener, RealAuthContract.RealAuthPresenter2 {
    public JsmCommonTitleBar titleBar;
    public TextView oldAccountText, smsCodeButton;
    public EditText newAccountInput, smsCodeInput;
    public Button submitButton;
    public FrameLayout realAuthContent;
    public View smsDivider;
    public AuthPresenter presenter;

    /**
     * True while a countdown runs. The text watcher will not re-enable the button while it is set.
     * Clearing it ends a running countdown at its next tick, because the stream's takeWhile reads
     * it.
     */
    public boolean countingDown = false;
    /**
     * Countdown length in seconds, which is also the number of ticks the stream takes.
     */
    public static final int SMS_WAIT_SECONDS = 60;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_modify_account);
        StatusBarUtils.setTranslucent(this);
        StatusBarUtils.setLightMode(this);

        // The activity passes itself as the RealAuthPresenter2 contract, so results arrive in
        // onUploadSaved and onUploadError.
        presenter = new AuthPresenter(this);
        initViews();
        setupTitleBar();
    }

    private void initViews() {
        titleBar = findViewById(R.id.title_bar_in_modify_account);
        oldAccountText = (TextView) findViewById(R.id.tv_old_account);
        newAccountInput = (EditText) findViewById(R.id.et_input_new_account);
        smsCodeInput = (EditText) findViewById(R.id.et_input_sms_code_in_modify_account);
        smsCodeButton = (TextView) findViewById(R.id.tv_send_sms_code_in_modify_account);
        smsDivider = findViewById(R.id.divider_send_sms_code);
        realAuthContent = (FrameLayout) findViewById(R.id.fl_real_auth_content);
        submitButton = (Button) findViewById(R.id.btn_modify_account);
        initAccountInput();
        bindClickListeners();
    }

    private void setupTitleBar() {
        titleBar.setTitleText("修改账号");
    }

    private void initAccountInput() {
        // Enables the code button only when the text is exactly 11 characters and no countdown is
        // running. Any other length disables it, even during a countdown.
        oldAccountText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                String accountStr = editable.toString();
                if (!TextUtils.isEmpty(accountStr) && accountStr.length() == 11) {
                    if (!countingDown) {
                        setSmsButtonEnabled(true);
                    }
                } else {
                    setSmsButtonEnabled(false);
                }
            }
        });
        // The watcher is registered before setText, so filling in the stored mobile runs it once
        // and sets the button's starting state. With no user info the text stays as the layout has
        // it.
        UserInfoBean userInfo = UserSession.userInfo;
        if (userInfo != null) {
            oldAccountText.setText(userInfo.getMobile());
        }
    }

    /**
     * Back press in the dialog does nothing and cancel only dismisses. Confirm closes all tracked
     * activities first, and dismissAllowingStateLoss avoids the exception a normal dismiss throws
     * after state has been saved.
     */
    private void showConfirmDialog(String msg) {
        final OutsideNotCancelDialog dialog = new OutsideNotCancelDialog.Builder()
                .setTitleText("提示")
                .setConfirmText(getString(R.string.string_confirm_text))
                .setContentText(msg)
                .build();
        dialog.setListener(new OutsideNotCancelDialog.ActionListener() {
            @Override
            public void onConfirm() {
                ActivityManager.getInstance().finishAll();
                dialog.dismissAllowingStateLoss();
            }

            @Override
            public void onBackPressed() {

            }

            @Override
            public void onCancel() {
                dialog.dismissAllowingStateLoss();
            }
        });
        dialog.show(getSupportFragmentManager(), OutsideNotCancelDialog.class.getSimpleName());
    }

    /**
     * The code is requested for the current number in oldAccountText, not for the number typed
     * into newAccountInput.
     */
    private void requestSmsCode() {
        final String oldAccount = oldAccountText.getText().toString();
        if (TextUtils.isEmpty(oldAccount)) {
            ToastUtils.show(ModifyAccountActivity.this, getString(R.string.string_please_input_phone_text));
            return;
        }

        UserApi api = new UserApi();
        api.sendVerifyCode(oldAccount, new DataCallback<BaseJsonBean>() {
            @Override
            public void onFailure(String error) {
                ToastUtils.show(ModifyAccountActivity.this, error);
                Logger.getInstance().logError("getCode error:" + error);
            }

            @Override
            public void onSuccess(BaseJsonBean response) {
                // Only response code 10000 starts the countdown. Any other code shows the server's
                // message and leaves the button as it was.
                if (response.getCode() == 10000) {
                    startCountdown();
                } else {
                    ToastUtils.show(ModifyAccountActivity.this, response.getMsg());
                }
            }
        });
    }

    private void bindClickListeners() {
        submitButton.setOnClickListener(this);
        smsCodeButton.setOnClickListener(this);
    }

    /**
     * Selected changes the button's look and clickable blocks taps, so the two are always set
     * together.
     */
    private void setSmsButtonEnabled(boolean enabled) {
        smsCodeButton.setSelected(enabled);
        smsCodeButton.setClickable(enabled);
    }

    private void startCountdown() {
        countingDown = true;
        // interval emits 0, 1, 2 and so on, take limits this to 60 ticks, and map turns tick n
        // into 60 - n. The shown values therefore run 60, 59 … 1. takeWhile runs before observeOn,
        // so a cleared flag stops the stream on the timer thread before the next value reaches the
        // UI.
        Observable.interval(0L, 1L, TimeUnit.SECONDS)
                .take(SMS_WAIT_SECONDS)
                .takeWhile(new Func1<Long, Boolean>() {
                    @Override
                    public Boolean call(Long aLong) {
                        return countingDown;
                    }
                }).observeOn(AndroidSchedulers.mainThread())
                .map(new Func1<Long, Long>() {
                    @Override
                    public Long call(Long number) {
                        return SMS_WAIT_SECONDS - number;
                    }
                }).subscribe(new Action1<Long>() {
            @Override
            public void call(Long number) {
                // Values 60 down to 2 show the wait text, for example "…60s". Value 1 comes on
                // tick 59, about 59 seconds after the start; it ends the countdown and shows the
                // recapture text.
                if (number > 1) {
                    setSmsButtonEnabled(false);
                    String text = getResources().getText(R.string.string_wait_second).toString();
                    smsCodeButton.setText(text + number + "s");
                } else {
                    countingDown = false;
                    String oldAccount = oldAccountText.getText().toString();
                    // After the countdown the button comes back only if the current account is
                    // non-empty; unlike the watcher, length is not checked here.
                    if (!TextUtils.isEmpty(oldAccount)) {
                        setSmsButtonEnabled(true);
                    }
                    smsCodeButton.setText(getResources().getText(R.string.string_recapture));
                }
            }
        });
    }

    /**
     * An Application context has no task of its own, so starting an activity from it needs
     * FLAG_ACTIVITY_NEW_TASK.
     */
    public static void launch(Context context) {
        final Intent launchIntent = new Intent(context, ModifyAccountActivity.class);
        if (context instanceof Application) {
            launchIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(launchIntent);
    }

    /**
     * Clearing countingDown also stops a running countdown at its next tick. The button state here
     * follows the new-account input (11 characters enables it), not the current number.
     */
    private void resetSmsButton() {
        countingDown = false;
        smsCodeButton.setText("获取验证码");
        String inputAccount = newAccountInput.getText().toString();
        if (!TextUtils.isEmpty(inputAccount) && inputAccount.length() == 11) {
            setSmsButtonEnabled(true);
        } else {
            setSmsButtonEnabled(false);
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Runs after super.onDestroy, so the button text and state are reset on views that are
        // being torn down.
        resetSmsButton();
    }

    @Override
    public void onUploadSaved(String msg) {
        hideLoading();
        resetSmsButton();
        UserSession.refreshUserInfo();
        showConfirmDialog(msg);
    }

    @Override
    public void onUploadError(String err) {
        // On error the countdown keeps running, so the user can submit again with the same code.
        hideLoading();
        ToastUtils.show(this, err);
    }

    @Override
    public void onClick(View view) {
        final int viewId = view.getId();
        // The submit path checks only that the new number and the code are non-empty; the new
        // number's length is not checked. The request carries the new number as its mobile.
        if (viewId == R.id.btn_modify_account) {
            String newAccount = newAccountInput.getText().toString();
            if (TextUtils.isEmpty(newAccount)) {
                ToastUtils.show(this, "请输入新账号");
                return;
            }

            String smsCode = smsCodeInput.getText().toString();
            if (TextUtils.isEmpty(smsCode)) {
                ToastUtils.show(this, "请输入验证码");
                return;
            }

            showLoading();
            RealAuthRequestBean requestBean = new RealAuthRequestBean();
            requestBean.setCode(smsCode);
            requestBean.setMobile(newAccount);
            presenter.submitRealAuth(requestBean);
        } else if (viewId == R.id.tv_send_sms_code_in_modify_account) {
            requestSmsCode();
        }
    }
}
