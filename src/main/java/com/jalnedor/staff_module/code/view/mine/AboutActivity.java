/*
 * Shows the about screen, with the installed app's version name and three rows that each open a
 * web page. start launches the screen from any Context. onCreate inflates the layout, styles the
 * status bar, then binds views before wiring them, because setupContent uses the fields that
 * bindViews fills. Every row click goes through RouterNavigator to the same web view route, and
 * the clicks differ only in the title and URL placed in the bundle.
 */
package com.jalnedor.staff_module.code.view.mine;

import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.os.Bundle;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.jalnedor.baselibrary.base.activity.BaseActivity;
import com.jalnedor.baselibrary.view.widget.JsmCommonTitleBar;
import com.jalnedor.staff_module.R;

import app.util.StatusBarUtils;
import app.router2.RouterNavigator;
import app.config2.WebUrls;

public class AboutActivity extends BaseActivity implements View.OnClickListener {

    public JsmCommonTitleBar titleBar;
    public TextView versionView;
    public RelativeLayout serverAgreementLayout;
    public RelativeLayout userAgreementLayout;
    public View shareInfoView;

    public static void start(Context context) {
        Intent i = new Intent(context, AboutActivity.class);
        // An Application context has no task of its own, so Android requires
        // FLAG_ACTIVITY_NEW_TASK to start an activity from it. An Activity context starts the
        // screen in its current task.
        if (context instanceof Application) {
            i.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(i);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_about);
        // 设置状态栏
        StatusBarUtils.applyStatusBarStyle(this);
        StatusBarUtils.applyStatusBarColor(this);
        bindViews();
        setupContent();
    }

    private void setupContent() {
        titleBar.setTitleText("关于我们");
        // The label is the fixed prefix followed directly by the version name, with no separator.
        // When the lookup yields an empty string, only the prefix shows.
        versionView.setText("当前版本" + getVersionName(this));

        serverAgreementLayout.setOnClickListener(this);
        userAgreementLayout.setOnClickListener(this);
        shareInfoView.setOnClickListener(this);
    }

    private void bindViews() {
        titleBar = this.findViewById(R.id.about_title_bar);
        versionView = this.findViewById(R.id.tv_app_version_name);
        serverAgreementLayout = this.findViewById(R.id.rl_server_agreement);
        userAgreementLayout = this.findViewById(R.id.rl_user_agreement);
        shareInfoView = this.findViewById(R.id.rl_thread_share_info);

    }

    /**
     * Reads versionName from the PackageManager entry for this app's own package. It returns an
     * empty string when the name is null or empty or when any exception is thrown, so the result
     * is never null.
     */
    public String getVersionName(Context context) {
        String name = "";
        try {
            String pkg = context.getPackageName();
            PackageInfo packageInfo = context.getPackageManager().getPackageInfo(pkg, 0);
            name = packageInfo.versionName;
            if (name == null || name.length() <= 0) {
                return "";
            }
        } catch (Exception e) {
        }
        return name;
    }

    @Override
    public void onClick(View v) {
        // Each branch puts a title under ENTER_PARAMS_TITLE and a URL from WebUrls under
        // ENTER_PARAMS_URL. The server agreement row carries the title for the user agreement with
        // serviceAgreeUrl. The user agreement row carries the title for the privacy policy with
        // concealAgreeUrl.
        if (v.getId() == R.id.rl_server_agreement) {
            Bundle bundle = new Bundle();
            bundle.putString("ENTER_PARAMS_TITLE", "用户协议");
            bundle.putString("ENTER_PARAMS_URL", WebUrls.serviceAgreeUrl);
            RouterNavigator.getInstance().navigateWithBundle(this, "/staff_module/WebViewActivity", bundle);
        } else if (v.getId() == R.id.rl_user_agreement) {
            Bundle bundle = new Bundle();
            bundle.putString("ENTER_PARAMS_TITLE", "隐私策略");
            bundle.putString("ENTER_PARAMS_URL", WebUrls.concealAgreeUrl);
            RouterNavigator.getInstance().navigateWithBundle(this, "/staff_module/WebViewActivity", bundle);
        } else if (v.getId() == R.id.rl_thread_share_info) {
            Bundle bundle = new Bundle();
            bundle.putString("ENTER_PARAMS_TITLE", "第三方信息共享清单");
            bundle.putString("ENTER_PARAMS_URL", WebUrls.sharedListUrl);
            RouterNavigator.getInstance().navigateWithBundle(this, "/staff_module/WebViewActivity", bundle);
        }
    }
}
