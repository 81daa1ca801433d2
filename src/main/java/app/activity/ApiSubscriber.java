/*
 * Handles the results of Rx network calls on one shared path. Errors are sorted by exception type
 * into a user toast or a log line. Each successful response that is a BaseJsonBean has any
 * returned token saved in preferences. Three response codes send the user to the login screen
 * through a deep link started from the top activity in ActivityManager, then finish all tracked
 * activities unless that top one is already the login screen.
 */
package app.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;

import com.jalnedor.baselibrary.base.BaseApplication;
import com.jalnedor.baselibrary.bean.BaseJsonBean;

import app.util.Logger;
import app.util.PreferenceUtils;
import app.util.ToastUtils;

import java.io.EOFException;
import java.io.IOException;
import java.net.ConnectException;
import java.net.UnknownHostException;

import rx.Subscriber;

import retrofit2.adapter.rxjava.HttpException;

/**
 * 统一处理接口返回中的token与特定状态码
 * <p>
 * 出现特定状态码时跳转登录页
 */

public class ApiSubscriber<T> extends Subscriber<T> {

    /**
     * Compared with the canonical class name of the top activity to tell whether login is already
     * showing.
     */
    public static final String LOGIN_ACTIVITY_CLASS = "com.jalnedor.staff_module.code.view.login.activity.LoginActivity";

    @Override
    public void onCompleted() {
    }

    @Override
    public void onError(Throwable e) {
        if (e != null) {
            e.printStackTrace();
            Logger.getInstance().logError("onError: "+e.getMessage());
            Context context = BaseApplication.getContext();
            // Both exceptions are IOExceptions, so they have to be tested before the IOException
            // branch; any other type only gets the stack trace and the error log.
            if ((e instanceof UnknownHostException) || (e instanceof ConnectException)) {
                ToastUtils.show(context, "没有可用网络");
            } else if (e instanceof HttpException) {
                ToastUtils.show(context, "网络异常");
                Logger.getInstance().logVerbose("onError: 网络异常:" + e.toString());
            }  else if(e instanceof EOFException){
                Logger.getInstance().logVerbose("EOFException e=" + e.toString());
            }else if(e instanceof IOException){
                Logger.getInstance().logVerbose("IOException e=" + e.toString());
            }
        }
    }

    @Override
    public void onNext(T t) {
        // The catch below ignores every Exception without logging, so a null top activity or any
        // failing call simply ends processing of this response.
        try {
            if (t instanceof BaseJsonBean) {
                BaseJsonBean jsonBean = (BaseJsonBean) t;

                String reToken = jsonBean.getToken();
                // A null or empty token leaves the stored USER_TOKEN as it was; any other value
                // replaces it.
                if (!TextUtils.isEmpty(reToken)) {
                    PreferenceUtils.getInstance().put("USER_TOKEN", reToken);
                }

                if (jsonBean.getCode() == 10005) {
                    PreferenceUtils.getInstance().remove("IS_AGREE");
                    Activity activity = ActivityManager.getInstance().top();
                    // Captured before the login screen is started, so the check below sees the
                    // screen the response arrived on.
                    String topName = activity.getClass().getCanonicalName();

                    activity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("staff://staff.example:8888/login")));

                    // Skipping finishAll when login is already on top keeps that screen open;
                    // otherwise every tracked activity, including the one that launched the
                    // intent, is finished.
                    if (!TextUtils.equals(topName, LOGIN_ACTIVITY_CLASS)) {
                        ActivityManager.getInstance().finishAll();
                    }
                } else if (jsonBean.getCode() == 50015) {
                    // Differs from the 10005 branch by also showing a fixed toast and deleting the
                    // saved token.
                    PreferenceUtils.getInstance().remove("IS_AGREE");
                    Activity activity = ActivityManager.getInstance().top();
                    String topName = activity.getClass().getCanonicalName();

                    ToastUtils.show(activity, "用户已停用");
                    PreferenceUtils.getInstance().remove("USER_TOKEN");
                    activity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("staff://staff.example:8888/login")));

                    if (!TextUtils.equals(topName, LOGIN_ACTIVITY_CLASS)) {
                        ActivityManager.getInstance().finishAll();
                    }
                } else if (jsonBean.getCode() == 50019) {
                    PreferenceUtils.getInstance().remove("IS_AGREE");
                    Activity activity = ActivityManager.getInstance().top();
                    String topName = activity.getClass().getCanonicalName();

                    // Shows the message text from the response rather than a fixed string.
                    ToastUtils.show(activity, jsonBean.getMsg());
                    PreferenceUtils.getInstance().remove("USER_TOKEN");
                    activity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("staff://staff.example:8888/login")));

                    if (!TextUtils.equals(topName, LOGIN_ACTIVITY_CLASS)) {
                        ActivityManager.getInstance().finishAll();
                    }
                }
            }
        } catch (Exception ignored) {
        }

    }
}
