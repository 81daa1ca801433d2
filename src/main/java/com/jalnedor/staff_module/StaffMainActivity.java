/*
 * Hosts the staff module's main screen. Two bottom buttons swap a home fragment and a mine
 * fragment inside one content container, and messages broadcast through LocalBroadcastManager
 * appear as a banner at the top of the window. onCreate registers the receiver, wires the buttons
 * and simulates a click on the home button, so every tab change, the first one included, runs
 * through onClick and then switchFragment. switchFragment hides the current fragment, shows the
 * target (creating it by reflection only when no fragment with its tag exists), and records it in
 * mCurrentFragment, which onResume and onActivityResult read. The receiver formats each message
 * and hands it to displayBannerPopup, and tapping the banner opens the message center.
 */
package com.jalnedor.staff_module;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.jalnedor.baselibrary.base.activity.BaseActivity;
import com.jalnedor.staff_module.code.view.home.HomeFragment;
import com.jalnedor.staff_module.code.view.message.MessageCenterActivity;
import com.jalnedor.staff_module.code.view.mine.MineFragment;

import app.activity.ActivityManager;
import app.util.Logger;
import app.util.StatusBarUtils;
import app.util.ToastUtils;
import app.config2.AppIntentHelper;

/**
 * 员工端模块主页容器
 * 主要两个页面
 * 首页
 * 我的页面
 * <p>
 * app板块的首页
 */
@Route(path = "/staff_module/StaffMainActivity", name = "StaffMainActivity")
public class StaffMainActivity extends BaseActivity implements View.OnClickListener {
    /**
     * Bottom tab buttons, assigned in initBottomTabs, so they are null until onCreate has called
     * it.
     */
    public Button mBtnHomeEntry;
    public Button mBtnMineEntry;

    /**
     * Registered in onCreate and unregistered and cleared in onDestroy, so it only delivers while
     * this activity is alive.
     */
    public MessageReceiver mMessageReceiver;
    public static final String ACTION_MESSAGE_RECEIVED = "com.jalnedor.staff.MESSAGE_RECEIVED_ACTION";
    public static final String TITLE_KEY = "title";
    public static final String MESSAGE_KEY = "message";

    /**
     * Set in onCreate; switchFragment returns without doing anything while this is still null.
     */
    public FragmentManager mFragmentManager;
    /**
     * Fragment currently shown in the content area, written only by switchFragment; onResume and
     * onActivityResult read it to reach the visible page.
     */
    public Fragment mCurrentFragment;
    /**
     * Time in milliseconds of the last back press; 0 means none yet, so the first press always
     * lands in the toast branch.
     */
    public long mExitTime = 0;

    // 透明状态栏显示消息条目需要用到的PopupWindow相关变量
    public PopupWindow mPopupWindow;
    /**
     * Banner views are inflated once, on first use by displayBannerPopup, and then reused for
     * every later message.
     */
    public View mBannerView;
    public RelativeLayout mContentRootLayout;
    public ImageView mIconImageView;
    public TextView mTitleTextView;
    public TextView mBodyTextView;
    public static final String EXTRAS_KEY = "extras";

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_staff_main);
        StatusBarUtils.setStatusBar(this);
        registerMessageReceiver();      // used for receive msg
        mFragmentManager = getSupportFragmentManager();

        initBottomTabs();
        // Must follow initBottomTabs, since the buttons are null before it; the simulated click
        // takes the same onClick path as a real tap, selecting the home button and showing
        // HomeFragment.
        mBtnHomeEntry.performClick();
    }

    /**
     * 根据不同的界面类型，为其状态栏设置对应的主题效果
     *
     * @param targetFragment 当前需要显示设置的目标 Fragment 的类型
     */
    private void applyStatusBarStyle(Class<? extends Fragment> targetFragment) {
        StatusBarUtils.setStatusBar(this);
    }

    private void initBottomTabs() {
        mBtnHomeEntry = (Button) findViewById(R.id.btn_bottom_home);
        mBtnMineEntry = (Button) findViewById(R.id.btn_bottom_mine);

        mBtnHomeEntry.setOnClickListener(this);
        mBtnMineEntry.setOnClickListener(this);
    }

    /**
     * 显示用于展示接收到消息内容的透明状态栏条目
     *
     * @param title 消息条目的标题内容
     * @param extra 消息条目的正文内容信息
     */
    private void displayBannerPopup(String title, String extra) {
        // Inflation happens only for the first banner; later calls reuse the same views and only
        // replace the texts below.
        if (mBannerView == null) {
            mBannerView = LayoutInflater.from(this).inflate(R.layout.layout_jpush_inapp_popup_view, null);
            mContentRootLayout = mBannerView.findViewById(R.id.banner_content_root);
            // Tapping the banner body is routed to onClick, which opens the message center.
            mContentRootLayout.setOnClickListener(this);
            mIconImageView = mBannerView.findViewById(R.id.banner_image);
            mIconImageView.setImageResource(R.mipmap.ic_jpush_app_icon);
            mTitleTextView = mBannerView.findViewById(R.id.banner_title);
            mBodyTextView = mBannerView.findViewById(R.id.banner_body);
        }
        mTitleTextView.setText(title);
        mBodyTextView.setText(extra);
        // The popup is built once around the banner view; a background drawable is set together
        // with setOutsideTouchable so that a touch outside the banner dismisses it.
        if (mPopupWindow == null) {
            mPopupWindow = new PopupWindow(mBannerView, RelativeLayout.LayoutParams.MATCH_PARENT,
                    RelativeLayout.LayoutParams.WRAP_CONTENT);
            mPopupWindow.setOutsideTouchable(true);
            mPopupWindow.setFocusable(true);
            mPopupWindow.setBackgroundDrawable(new ColorDrawable(0x00000000));
        }
        // If the banner is already visible, a new message only replaces its texts rather than
        // showing a second popup.
        if (!mPopupWindow.isShowing()) {
            View rootView = getWindow().getDecorView();
            mPopupWindow.showAtLocation(rootView, Gravity.TOP | Gravity.CENTER_HORIZONTAL, 0, 0);
        }
    }

    /**
     * 接收应用内通过 LocalBroadcastManager 转发的消息广播，
     * 并将其内容显示在顶部的消息条目中
     */
    public class MessageReceiver extends BroadcastReceiver {
        /**
         * Reads body, title and extras from the broadcast and builds the banner text. For example,
         * body hi with extras k=v gives the two lines "message : hi" and "extras : k=v", each
         * ending in a newline, while empty or missing extras leave only the first line; a missing
         * body is concatenated as the text null.
         */
        @Override
        public void onReceive(Context context, Intent intent) {
            try {
                // Only the message action is handled; a broadcast with any other action produces
                // no banner.
                if (ACTION_MESSAGE_RECEIVED.equals(intent.getAction())) {
                    // 1. 获取消息主体内容
                    String messageBody = intent.getStringExtra(MESSAGE_KEY);
                    // 2. 获取到传递过来的消息标题信息
                    String messageTitle = intent.getStringExtra(TITLE_KEY);  //消息标题
                    String extra = intent.getStringExtra(EXTRAS_KEY);      // 接收的自定义消息的extras值
                    StringBuilder showMsg = new StringBuilder();
                    showMsg.append("message : " + messageBody + "\n");
                    if (!TextUtils.isEmpty(extra)) {
                        showMsg.append("extras : " + extra + "\n");
                    }
                    // 3. 将消息内容显示在透明状态栏中
                    showMessageBanner(StaffMainActivity.this, messageTitle, showMsg.toString());
                }
            } catch (Exception e) {
            }
        }
    }

    @Override
    public boolean isImmersiveMode() {
        return false;
    }

    /**
     * 处理推送消息跳转过来的intent
     */
    public void handlePushIntent(){
        AppIntentHelper.handlePushMessage(this);
    }

    @Override
    public void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // onCreate does not call handlePushIntent, so push intents are processed only when they
        // arrive through onNewIntent.
        Logger.getInstance().logError("handlePushMessage---->onNewIntent");
        // 点击消息通知需要处理的动作
        handlePushIntent();
    }

    @Override
    public void onResume() {
        super.onResume();
        // 当前显示首页时刷新首页内容
        if (mCurrentFragment instanceof HomeFragment) {
            // Also runs on the first resume after onCreate, because the simulated home click has
            // already set mCurrentFragment to a HomeFragment; the mine tab gets no refresh here.
            HomeFragment homeFragment = (HomeFragment) mCurrentFragment;
            homeFragment.refreshFunctionAndTask();
        }
    }

    @Override
    public void onDestroy() {
        // Unregistering before super.onDestroy stops broadcasts from reaching the receiver while
        // the activity is torn down; the field is then cleared.
        if (mMessageReceiver != null) {
            LocalBroadcastManager.getInstance(this).unregisterReceiver(mMessageReceiver);
            mMessageReceiver = null;
        }
        super.onDestroy();
    }

    /**
     * 注册消息的接收监听器，如果接收的消息有效即将其显示在界面上
     */
    public void registerMessageReceiver() {
        // Registers with the app-local broadcast manager, so only broadcasts sent through
        // LocalBroadcastManager in this process reach the receiver.
        mMessageReceiver = new MessageReceiver();
        IntentFilter filter = new IntentFilter();
        filter.setPriority(IntentFilter.SYSTEM_HIGH_PRIORITY);
        filter.addAction(ACTION_MESSAGE_RECEIVED);
        LocalBroadcastManager.getInstance(this).registerReceiver(mMessageReceiver, filter);
    }

    /**
     * 配置主页面中间的主要内容区域
     */
    public void switchFragment(Class<? extends Fragment> targetFragment) {
        // Guards against calls made before onCreate has fetched the fragment manager.
        if (mFragmentManager == null) {
            return;
        }
        FragmentTransaction transaction = mFragmentManager.beginTransaction();
        // 隐藏掉当前正在显示的 Fragment 的显示
        if (mCurrentFragment != null) {
            // Fragments are hidden rather than removed, so each tab keeps its instance and view
            // state between switches.
            transaction.hide(mCurrentFragment);
        }

        // 找到需要切换到的 Fragment 的显示
        Fragment target = mFragmentManager.findFragmentByTag(targetFragment.getSimpleName());
        // Fragments are tagged with their class's simple name both when added and when looked up,
        // so a later switch to the same class finds and reuses the instance; creation by
        // reflection needs a public no-argument constructor.
        if (target == null) {
            try {
                target = targetFragment.getConstructor().newInstance();
                mCurrentFragment = target;
                transaction.add(R.id.main_content, target, targetFragment.getSimpleName());
            } catch (Exception e) {
                // If creation fails, target stays null, mCurrentFragment becomes null, and the
                // transaction (including the hide) is never committed, so the previous fragment
                // stays on screen.
                e.printStackTrace();
            }
        }
        mCurrentFragment = target;
        // 显示需要展示的 Fragment 的内容
        if (target != null) {
            transaction.show(target).commit();
        }
    }

    /**
     * 显示收到的推送消息
     *
     * @param activity 当前的Activity
     * @param title    接收到的消息标题内容
     * @param extra    接收到的消息正文内容
     */
    public static void showMessageBanner(StaffMainActivity activity, String title, String extra) {
        // Static entry used by MessageReceiver; it forwards to the instance method on the given
        // activity, which must be non-null.
        activity.displayBannerPopup(title, extra);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Forwards every result, including the one for request code 2153 started from onClick, to
        // the fragment currently shown.
        mCurrentFragment.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void onBackPressed() {
        // Double press to exit. With mExitTime at 5000, a press at 5600 comes 600 ms later and
        // exits, while a press at 6200 comes 1200 ms later and only shows the toast.
        if ((System.currentTimeMillis()) - mExitTime > 1000) {
            ToastUtils.showToast(this, getString(R.string.string_please_click_back_again_exit_app_text));
        } else {
            ActivityManager.getInstance().finishAll();
            System.exit(0);
        }
        // Updated after either branch, so each press that shows the toast restarts the one-second
        // window.
        mExitTime = System.currentTimeMillis();
    }

    @Override
    public void onClick(View view) {
        int compID = view.getId();
        // Each tab branch applies the status bar style, selects its own button and deselects the
        // other, and then switches the content.
        if (compID == R.id.btn_bottom_home) {           // 主页面
            applyStatusBarStyle(HomeFragment.class);
            mBtnMineEntry.setSelected(false);
            mBtnHomeEntry.setSelected(true);
            switchFragment(HomeFragment.class);
        } else if (compID == R.id.btn_bottom_mine) {            // 我的页面
            applyStatusBarStyle(MineFragment.class);
            mBtnHomeEntry.setSelected(false);
            mBtnMineEntry.setSelected(true);
            switchFragment(MineFragment.class);
        } else if (compID == R.id.banner_content_root) {        //跳转到 消息管理页面
            Intent intent = new Intent(this, MessageCenterActivity.class);
            intent.putExtra("enter_params_no_read_count", -1);
            // The extra value -1 and request code 2153 are passed as given; the result comes back
            // through onActivityResult.
            startActivityForResult(intent, 2153);
        }
    }
}
