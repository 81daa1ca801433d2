/*
 * Lets the logged-in staff member submit a real name and ID card number for checking, or shows the
 * stored name if the session user is already certified. onClick checks the two inputs locally,
 * builds a RealAuthRequestBean with the account mobile from UserSession and hands it to
 * AuthPresenter behind a loading indicator. The presenter answers through onUploadSaved, which
 * refreshes the session user and closes the screen, or through onUploadError, which logs and
 * toasts.
 */
package com.jalnedor.staff_module.code.view.mine;

import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.jalnedor.baselibrary.base.activity.BaseActivity;
import com.jalnedor.baselibrary.bean.common.UserInfoBean;
import com.jalnedor.baselibrary.view.widget.JsmCommonTitleBar;
import com.jalnedor.staff_module.R;
import com.jalnedor.staff_module.code.bean.mine.RealAuthRequestBean;

import app.config2.UserSession;
import app.contract2.RealAuthContract;
import app.presenter.AuthPresenter;
import app.util.Logger;
import app.util.StatusBarUtils;
import app.util.ToastUtils;

/**
 * 需求：实名认证（我的）. Real name and ID card number of the logged-in staff member are checked
 * together with the account mobile; a staff member already certified sees the name only.
 */
public class UserRealNameAuthActivity extends BaseActivity implements View.OnClickListener, RealAuthContract.RealAuthPresenter2 {

    public JsmCommonTitleBar titleBar;
    public TextView tipsView;
    public EditText realNameInput;
    public EditText idCardInput;
    public Button submitButton;
    /**
     * Answers through the RealAuthPresenter2 callbacks onUploadSaved and onUploadError.
     */
    public AuthPresenter presenter;

    public static void start(Context context) {
        Intent i = new Intent(context, UserRealNameAuthActivity.class);
        if (context instanceof Application) {
            i.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(i);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_user_real_name_auth);
        StatusBarUtils.setTranslucent(this);
        StatusBarUtils.setLightMode(this);

        presenter = new AuthPresenter(this);
        initViews();
        titleBar.setTitleText(getString(R.string.string_real_name_auth_text));
        // The session user is read once, and no later call changes the form while the screen is
        // open.
        showCertState(UserSession.userInfo);
    }

    private void initViews() {
        titleBar = findViewById(R.id.user_real_name_auth_title_bar);
        tipsView = findViewById(R.id.tv_user_real_name_auth_tips);
        realNameInput = (EditText) findViewById(R.id.et_user_real_name);
        idCardInput = (EditText) findViewById(R.id.et_user_id_card);
        submitButton = (Button) findViewById(R.id.btn_submit_user_real_name_auth);
        submitButton.setOnClickListener(this);
    }

    /**
     * A certified user gets the stored name, locked inputs and no submit button.
     */
    private void showCertState(UserInfoBean info) {
        // A user who is missing or not certified keeps the editable form.
        if (info != null && info.isRealCert()) {
            tipsView.setText(getString(R.string.string_real_name_auth_done_text));
            // Only the name is filled back; the ID card input stays empty.
            realNameInput.setText(info.getRealName());
            realNameInput.setEnabled(false);
            idCardInput.setEnabled(false);
            submitButton.setVisibility(View.GONE);
        }
    }

    @Override
    public void onClick(View v) {
        // The submit button is the only view given this listener, so the view id is not checked.
        String realName = realNameInput.getText().toString().trim();
        if (TextUtils.isEmpty(realName)) {
            ToastUtils.show(this, getString(R.string.string_please_input_real_name_text));
            return;
        }
        String idCard = idCardInput.getText().toString().trim();
        if (TextUtils.isEmpty(idCard)) {
            ToastUtils.show(this, getString(R.string.string_please_input_id_card_text));
            return;
        }
        // Mainland ID cards have 15 or 18 characters; the server checks the rest.
        if (idCard.length() != 15 && idCard.length() != 18) {
            ToastUtils.show(this, getString(R.string.string_please_input_right_id_card_text));
            return;
        }

        showLoading();
        RealAuthRequestBean requestBean = new RealAuthRequestBean();
        requestBean.setRealName(realName);
        // Upper-casing sends a trailing lowercase x as X.
        requestBean.setIdCard(idCard.toUpperCase());
        // The third element of the check is the account mobile.
        UserInfoBean info = UserSession.userInfo;
        // Without a session user, no mobile is set and the request is sent without it.
        if (info != null) {
            requestBean.setMobile(info.getMobile());
        }
        presenter.submitRealAuth(requestBean);
    }

    @Override
    public void onUploadSaved(String result) {
        hideLoading();
        // The Mine tab listens to the session user and shows the new state once it arrives.
        UserSession.refreshUserInfo();
        ToastUtils.show(this, getString(R.string.string_real_name_auth_success_text));
        // Closes right after the toast, without waiting for the refresh to finish.
        finish();
    }

    @Override
    public void onUploadError(String err) {
        hideLoading();
        Logger.getInstance().logError("threeElementTest error:" + err);
        ToastUtils.show(this, err);
    }
}
