/*
 * Launch screen that requires privacy consent before routing to the main or login screen. On first
 * launch it shows the privacy dialog, and services start only after the user agrees; declining
 * closes the activity. Once consent is stored, navigateToNextScreen starts the app services. It
 * opens the main screen when a saved token exists and the login screen otherwise, then finishes
 * the top activity.
 */
package com.jalnedor.staff;

import android.app.Dialog;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.WindowManager;

import cn.jpush.android.api.JPushInterface;

import com.jalnedor.baselibrary.base.activity.BaseActivity;
import com.tencent.bugly.crashreport.CrashReport;

import app.activity.ActivityManager;
import app.network.ApiConstants;
import app.util.PreferenceUtils;
import app.util.ToastUtils;
import app.router2.RouterNavigator;
import app.course.api.UserApiClient;
import privacy.agreement.PrivacyAgreementDialog;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public class StartActivity extends BaseActivity {

    private void registerPush(String id) {
        // An empty registration id skips the call. The user detail request is sent with a null
        // callback, so its result is not used here.
        if (!TextUtils.isEmpty(id)) {
            // 极光推送，注册新的ID
            UserApiClient api = new UserApiClient();
            api.getUserDetail(id, null);
        }
    }

    private void navigateToNextScreen() {
        App.getInstance().initServices();

        // Any non-empty saved token counts as logged in; nothing is checked with the server at
        // this point.
        String userToken = PreferenceUtils.getInstance().getString("USER_TOKEN", "");
        String userPhone = PreferenceUtils.getInstance().getString("USER_PHONE", "");
        if (!TextUtils.isEmpty(userToken)) {// 直接进入主页面
            RouterNavigator.getInstance().navigate(StartActivity.this, "/staff_module/StaffMainActivity");

            // 注册推送
            registerPush(JPushInterface.getRegistrationID(getApplicationContext()));
            // 统计用户登录
            CrashReport.setUserId(userPhone);
        } else {// 进入登录页面
            // Writes an explicit empty token, so the stored value is "" and not absent.
            PreferenceUtils.getInstance().put("USER_TOKEN", "");
            // 进入登录页面
            RouterNavigator.getInstance().navigate(StartActivity.this, "/staff_module/LoginActivity");
        }

        // Closes the activity at the top of ActivityManager's stack once navigation has started.
        ActivityManager.getInstance().finishTop();
    }


    //显示隐私政策弹窗
    private void showPrivacyDialog() {
        PrivacyAgreementDialog privacyDialog = new PrivacyAgreementDialog(this);
        privacyDialog.setListener(new Function2<Dialog, Boolean, Unit>() {
            @Override
            public Unit invoke(Dialog dialog, Boolean agree) {
                // Consent is saved before navigating, so later launches skip the dialog.
                if (agree) {
                    dialog.dismiss();
                    //用户同意隐私政策
                    PreferenceUtils.getInstance().put("first_enter_app", false);
                    navigateToNextScreen();
                } else {
                    dialog.dismiss();
                    finish();
                }
                // Returning null meets the Function2 signature's Unit result.
                return null;
            }
        });
        privacyDialog.show();
    }

    //是否第一次进入本应用
    public boolean checkFirstLaunch() {
        //是否第一次启动
        boolean newLaunch = PreferenceUtils.getInstance().getBoolean("first_enter_app", true);
        // Returns true when the dialog was shown, which tells onCreate not to navigate, because
        // navigation then waits for the user's answer.
        if (newLaunch) {//第一次启动打开隐私政策弹窗
            showPrivacyDialog();
        }
        return newLaunch;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FORCE_NOT_FULLSCREEN, WindowManager.LayoutParams.FLAG_FORCE_NOT_FULLSCREEN);

        // This toast shows only when the base URL equals the debug address chosen in App.
        if (TextUtils.equals(ApiConstants.baseApiUrl, "https://test-platform-admin.school.example/")) {
            ToastUtils.show(this, "当前版本是测试环境，版本号：V1.2.16");
        }

        //判断是不是第一次进入app
        if (!checkFirstLaunch()) {
            navigateToNextScreen();
        }


    }

}
