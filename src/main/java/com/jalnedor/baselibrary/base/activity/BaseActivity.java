package com.jalnedor.baselibrary.base.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

import app.activity.ActivityManager;
import app.activity.WeakActivityStack;
import app.util.StatusBarUtils;
import app.widget.loading.LoadingDialog;

/**
 * Base of every screen: keeps the activity stack, the status bar style and one loading dialog.
 */
public class BaseActivity extends AppCompatActivity {

    public Context mContext;
    public Context currentContext;
    public Context context;

    public LoadingDialog loadingDialog;

    public Context activityContext;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mContext = this;
        currentContext = this;
        context = this;
        // The screen is pushed on creation; in onDestroy it is taken off through
        // WeakActivityStack.
        ActivityManager.getInstance().push(this);
        activityContext = this;
        // Both styles OR their flags, so both can apply. A subclass opts out by overriding the
        // flag methods, and initImmersionBar runs after them, so it can override both.
        if (isImmersiveMode()) {
            StatusBarUtils.setTranslucentStatus(this);
        }
        if (isDefaultStyleEnabled()) {
            StatusBarUtils.setStatusBarLightMode(this);
        }
        initImmersionBar();
        // handleIntent and then parseIntent run inside super.onCreate, before the rest of the
        // subclass's onCreate.
        handleIntent(getIntent());
        parseIntent(getIntent());
    }

    /**
     * A screen that colours its own status bar (ImmersionBar) does it here.
     */
    public void initImmersionBar() {
    }

    /**
     * Reads the starting intent's extras, before the subclass builds its views.
     */
    public void handleIntent(Intent intent) {
    }

    public void parseIntent(Intent intent) {
    }

    @Override
    protected void onDestroy() {
        // The dialog is dismissed before super.onDestroy so its window does not outlive the
        // activity.
        if (loadingDialog != null) {
            loadingDialog.dismiss();
        }
        super.onDestroy();
        WeakActivityStack.getInstance().removeDestroyed(this);
    }

    /**
     * Content drawn under a transparent status bar.
     */
    public boolean isImmersiveMode() {
        return true;
    }

    /**
     * Dark status bar icons for the light pages.
     */
    public boolean isDefaultStyleEnabled() {
        return true;
    }

    public void showLoading() {
        // A dialog shown on a finishing activity cannot attach to its window.
        if (isFinishing()) {
            return;
        }
        // One dialog is made lazily and reused, and it is never shown twice over.
        if (loadingDialog == null) {
            loadingDialog = new LoadingDialog(this);
        }
        if (!loadingDialog.isShowing()) {
            loadingDialog.show();
        }
    }

    public void hideLoading() {
        if (loadingDialog != null && loadingDialog.isShowing()) {
            loadingDialog.dismiss();
        }
    }

    public void showLoadingDialog() {
        showLoading();
    }

    public void hideLoadingDialog() {
        hideLoading();
    }
}
