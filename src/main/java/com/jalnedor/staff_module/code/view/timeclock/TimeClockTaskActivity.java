/*
 * Shows the punch tasks of one punch. It takes a punch id and type from intent extras, or from the
 * launching URI's query when the extras are missing, and places a TimeClockTaskListFragment built
 * from that id in the container. The same id and type are appended to the add-task web URL when
 * the reserve-course button is tapped. The fragment receives whatever punchId holds when
 * initFragment runs.
 */
package com.jalnedor.staff_module.code.view.timeclock;

import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.jalnedor.baselibrary.base.activity.BaseActivity;
import com.jalnedor.baselibrary.view.widget.JsmCommonTitleBar;
import com.jalnedor.staff_module.R;

import app.network.ApiConstants;
import app.util.StatusBarUtils;
import app.router.WebNavigator;

public class TimeClockTaskActivity extends BaseActivity implements View.OnClickListener {

    public JsmCommonTitleBar titleBar;
    public TextView reserveCourseButton;
    public FrameLayout container;

    public String punchId;
    public int punchType;

    /**
     * Extras win. The URI query is read only when the punchId extra is empty and the punchType
     * extra is absent, which leaves the default -1. A link ending ?punchId=abc&punchType=2 with no
     * extras gives punchId abc and type 2. Without a punchType parameter the type stays -1.
     */
    @Override
    public void handleIntent(Intent intent) {
        super.handleIntent(intent);
        punchId = intent.getStringExtra("punchId");
        punchType = intent.getIntExtra("punchType", -1);
        if (TextUtils.isEmpty(punchId) && punchType == -1) {
            Uri uri = intent.getData();
            if (uri != null) {
                punchId = uri.getQueryParameter("punchId");
                String punchTypeStr = uri.getQueryParameter("punchType");
                if (punchTypeStr != null && !TextUtils.isEmpty(punchTypeStr)) {
                    // A value that is not an integer makes parseInt throw NumberFormatException.
                    punchType = Integer.parseInt(punchTypeStr);
                }
            }
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // 设置布局
        setContentView(R.layout.activity_time_clock_task);

        StatusBarUtils.setTransparent(this);
        StatusBarUtils.setLightMode(this);

        // 获取控件
        initViews();

        // 添加监听器
        initListeners();

        // 初始化Fragment
        initFragment();
    }

    /**
     * 初始化控件
     */
    private void initViews() {
        titleBar = (JsmCommonTitleBar) findViewById(R.id.title_bar);
        reserveCourseButton = (TextView) findViewById(R.id.tv_reserve_course);
        container = (FrameLayout) findViewById(R.id.fl_container);
    }

    /**
     * 添加监听器
     */
    private void initListeners() {
        reserveCourseButton.setOnClickListener(this);
    }

    /**
     * 初始化Fragment
     */
    private void initFragment() {
        titleBar.setTitleText("打卡任务");
        titleBar.setDividerVisibility(View.GONE);
        FragmentManager fragmentManager = getSupportFragmentManager();
        // A recreated activity already has its restored list fragment in the container, so adding
        // again would stack a second copy.
        if (fragmentManager.findFragmentById(R.id.fl_container) != null) {
            return;
        }
        FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();

        TimeClockTaskListFragment fragment = TimeClockTaskListFragment.newInstance(punchId);
        fragmentTransaction.add(R.id.fl_container, fragment);
        // The add is committed even if state was already saved, then run at once instead of on a
        // later main-thread pass.
        fragmentTransaction.commitAllowingStateLoss();
        fragmentManager.executePendingTransactions();
    }

    public static void start(Context context, String punchId, int punchType){
        Intent starter = new Intent(context, TimeClockTaskActivity.class);
        // Calling startActivity from an Application context needs FLAG_ACTIVITY_NEW_TASK, so the
        // flag is set only for that kind of context.
        if (context instanceof Application) {
            //在Application的Context中启动一个activity,
            starter.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        starter.putExtra("punchId", punchId);
        starter.putExtra("punchType", punchType);
        context.startActivity(starter);
    }
    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.tv_reserve_course){
            // For type 2 and punch abc this appends &punchType=2&punchId=abc to addTaskUrl. A null
            // punchId is concatenated as the text null.
            String url = ApiConstants.addTaskUrl + "&punchType=" + punchType +"&punchId=" + punchId;
            WebNavigator.openUrlWithToken(
                    context,
                    url,
                    ""
            );
        }
    }
}
