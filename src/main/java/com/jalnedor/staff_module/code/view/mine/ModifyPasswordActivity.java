/*
 * Password change screen. It checks the old, new and repeated passwords and sends the old and new
 * values through the auth presenter. When opened with FIRST_LOGIN_EXTRA set to true, the change is
 * forced: the back arrow is hidden, back presses are ignored, and success refreshes the session
 * info before finishing. readFirstLoginFlag must run before setupTitleBar, because the title bar
 * reads the flag.
 */
package com.jalnedor.staff_module.code.view.mine;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import com.jalnedor.baselibrary.base.activity.BaseActivity;
import com.jalnedor.baselibrary.view.widget.JsmCommonTitleBar;
import com.jalnedor.staff_module.R;

import app.util.ClipboardUtils;
import app.util.Logger;
import app.util.StatusBarUtils;
import app.util.ToastUtils;
import app.contract2.RealAuthContract;
import app.presenter.AuthPresenter;
import app.config2.UserSession;

/**
 * 需求：修改密码
 */
public class ModifyPasswordActivity extends BaseActivity implements View.OnClickListener, RealAuthContract.RealAuthPresenter4 {
    public AuthPresenter presenter;
    public EditText oldPasswordInput, newPasswordInput, againPasswordInput;
    public Button submitButton;
    // 强制修改密码的标志
    public final static String FIRST_LOGIN_EXTRA = "first_login_modify_password";

    /**
     * Stays false when the extra is absent or the intent is null.
     */
    public boolean firstLogin = false;

    public JsmCommonTitleBar titleBar;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_modify_password);
        StatusBarUtils.setTranslucent(this);
        StatusBarUtils.setLightMode(this);

        presenter = new AuthPresenter(this);
        // Called before setupTitleBar, which decides from firstLogin whether to hide the back
        // arrow.
        readFirstLoginFlag();
        initViews();
        setupTitleBar();
    }

    private void initViews() {
        titleBar = findViewById(R.id.modify_password_title_bar);
        oldPasswordInput = (EditText) findViewById(R.id.et_input_old_password);
        newPasswordInput = (EditText) findViewById(R.id.et_input_new_password);
        againPasswordInput = (EditText) findViewById(R.id.et_input_again_new_password);
        submitButton = (Button) findViewById(R.id.btn_modify_password);
        bindClickListeners();
    }

    private void setupTitleBar() {
        if (firstLogin) {
            titleBar.setBackVisibility(View.GONE);
        }
        titleBar.setTitleText(getString(R.string.string_modify_password_text));
    }

    private void bindClickListeners() {
        submitButton.setOnClickListener(this);
    }

    @Override
    public void onAuthSubmitted(boolean success) {
        hideLoading();
        if (success) {
            ToastUtils.show(this, getString(R.string.string_operation_success_text));
            if (firstLogin) {
                UserSession.refreshUserInfo();
            }
            finish();
        } else {
            ToastUtils.show(this, getString(R.string.string_operation_fail_text));
        }
    }

    @Override
    public void onClick(View view) {
        // Only the submit button is given this listener, so no view id is checked. The old
        // password is checked first, before validateInputs.
        final String oldPassword = oldPasswordInput.getText().toString();
        if (TextUtils.isEmpty(oldPassword)) {
            ToastUtils.show(this, getString(R.string.string_please_input_old_password_text));
            return;
        }

        boolean allSet = validateInputs();
        if (allSet) {
            showLoading();
            // The repeated field is sent as the new password; validateInputs has already confirmed
            // it equals the new field.
            String newPassword = againPasswordInput.getText().toString();
            presenter.uploadAuthImage(oldPassword, newPassword);
        }
    }

    /**
     * 判断输入框内容是否符合要求
     */
    private boolean validateInputs() {
        // Checks run in this order and stop at the first failure, each with its own toast: empty
        // new, empty repeat, length 8 to 16 inclusive, the ClipboardUtils letter-and-digit check,
        // then equality. A 7-character or 17-character password fails on length before the later
        // checks run.
        String newPassword = newPasswordInput.getText().toString();
        String checkPassword = againPasswordInput.getText().toString();
        if (TextUtils.isEmpty(newPassword)) {
            ToastUtils.show(ModifyPasswordActivity.this, getString(R.string.string_please_input_new_password));
            return false;
        }

        if (TextUtils.isEmpty(checkPassword)) {
            ToastUtils.show(ModifyPasswordActivity.this, getString(R.string.string_please_input_again_new_password_text));
            return false;
        }

        if (newPassword.length() < 8) {
            ToastUtils.show(ModifyPasswordActivity.this, getString(R.string.string_password_length_more_than_8));
            return false;
        }

        if (newPassword.length() > 16) {
            ToastUtils.show(ModifyPasswordActivity.this, getString(R.string.string_password_length_less_16));
            return false;
        }

        if (!ClipboardUtils.containsLetterAndDigit(newPassword)) {
            ToastUtils.show(ModifyPasswordActivity.this, getString(R.string.string_password_must_contain_num_and_character));
            return false;
        }

        if (!newPassword.equals(checkPassword)) {
            ToastUtils.show(this, getString(R.string.string_two_password_inputs_are_inconsistent));
            return false;
        }

        return true;
    }

    @Override
    public void onAuthSubmitError(String errMsg) {
        Logger.getInstance().logError("changePasswordFail:" + errMsg);
        ToastUtils.show(this, errMsg);
        hideLoading();
    }

    /**
     * 获取启动参数，强制修改密码的标志
     */
    private void readFirstLoginFlag() {
        final Intent receivedIntent = getIntent();
        if (receivedIntent != null) {
            firstLogin = receivedIntent.getBooleanExtra(FIRST_LOGIN_EXTRA, false);
        }
    }

    @Override
    public void onBackPressed() {
        // In forced mode back does nothing, so the screen can close only through finish after a
        // successful change.
        if (!firstLogin) {
            super.onBackPressed();
        }
    }
}
