/*
 * Lets the user enter a new nickname and hands it to an AuthPresenter, which answers through the
 * RealAuthPresenter3 callbacks that this activity implements. A save click validates the input,
 * shows a loading indicator and remembers the name. onStsError and onStsReady then hide the
 * indicator. On success, the name goes back to the calling activity as an activity result, and the
 * user info is refreshed.
 */
package com.jalnedor.staff_module.code.view.mine;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import com.jalnedor.baselibrary.base.activity.BaseActivity;
import com.jalnedor.baselibrary.bean.common.StsTokenBean;
import com.jalnedor.baselibrary.view.widget.JsmCommonTitleBar;
import com.jalnedor.staff_module.R;

import app.activity.ActivityManager;
import app.util.Logger;
import app.util.StatusBarUtils;
import app.util.ToastUtils;
import app.config2.UserSession;
import app.contract2.RealAuthContract;
import app.presenter.AuthPresenter;

/**
 * 编辑用户昵称页面
 *
 */
public class EditUserNameActivity extends BaseActivity implements View.OnClickListener, RealAuthContract.RealAuthPresenter3 {

    public JsmCommonTitleBar titleBar;

    public EditText nameInput;

    public Button saveButton;

    public AuthPresenter presenter;

    /**
     * Holds the name from the save click until onStsReady puts it in the result Intent, so the
     * returned value is exactly the one that was submitted.
     */
    public String pendingName;

    public static final String EXTRA_RETURN_DATA = "return_data";
    /**
     * 0x333 is 819 in decimal. setResult sends it together with the new name under
     * EXTRA_RETURN_DATA.
     */
    public static final int RESULT_CODE_MODIFY = 0x333;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_edit_user_name);
        // 设置状态栏
        StatusBarUtils.applyStatusBarColor(this);
        StatusBarUtils.applyStatusBarStyle(this);

        presenter = new AuthPresenter(this);

        bindViews();
        initTitle();
    }

    private void initTitle() {
        titleBar.setTitleText(getString(R.string.string_edit_user_name_text));
    }

    private void bindViews() {
        titleBar = findViewById(R.id.edit_user_name_title_bar);
        nameInput = findViewById(R.id.et_input_user_name);
        saveButton = findViewById(R.id.btn_save_in_edit_user_name);
        setListeners();
    }

    private void setListeners() {
        saveButton.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        String name = nameInput.getText().toString();
        // Only an empty field is rejected. Text made only of spaces passes and is submitted
        // unchanged.
        if (TextUtils.isEmpty(name)) {
            ToastUtils.show(this, getString(R.string.string_please_input_nick_name_text));
            return;
        }

        // modify user name
        showLoading();
        // The name is stored before the presenter call, so any callback that arrives afterwards
        // finds it already set.
        pendingName = name;
        presenter.showAuthDialog(null, name);
    }

    /**
     * onStsTokenReceived and onStsWarning do nothing here. Only onStsError and onStsReady hide the
     * loading indicator.
     */
    @Override
    public void onStsTokenReceived(StsTokenBean stsBean) {

    }

    @Override
    public void onStsWarning(String hint) {

    }

    @Override
    public void onStsError(String error) {
        hideLoading();
        Logger.getInstance().logError("modifyUserInfoFail:" + error);
        ToastUtils.show(this, error);
    }

    @Override
    public void onStsReady(boolean success) {
        hideLoading();
        if (success) {
            Intent i = new Intent();
            i.putExtra(EXTRA_RETURN_DATA, pendingName);
            // The result is set before the top activity is finished, because Android delivers
            // whatever result is set at the moment the activity finishes.
            setResult(RESULT_CODE_MODIFY, i);

            ActivityManager.getInstance().finishTop();

            // 更新用户信息
            UserSession.refreshUserInfo();
        } else {
            ToastUtils.show(this, getString(R.string.string_operation_fail_text));
        }
    }
}
