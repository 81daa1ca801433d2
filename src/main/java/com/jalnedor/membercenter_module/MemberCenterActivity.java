/*
 * Hosts the member list and a filter panel that can be opened over it. onClick opens the panel,
 * creating MemberScreenFragment on first use and only showing it after that, or closes it if it is
 * already open. expanded records which state applies, and collapseScreen is the one path that
 * closes the panel. EventBus events drive the list: type 50000 installs a new
 * MemberScreenRequestBean and reloads, and type 50001 reloads with the current filter. Activity
 * results are forwarded to the panel only while it is open.
 */
package com.jalnedor.membercenter_module;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.jalnedor.baselibrary.base.activity.BaseActivity;
import com.jalnedor.baselibrary.view.widget.JsmCommonTitleBar;
import com.jalnedor.membercenter_module.code.bean.request.MemberScreenRequestBean;
import com.jalnedor.membercenter_module.code.view.MemberListFragment;
import com.jalnedor.membercenter_module.code.view.screen.MemberScreenFragment;

import staff.event.StaffMessageEvent;
import app.util.StatusBarUtils;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 会员中心: the member list in fl_container and, over it, the filter panel (MemberScreenFragment)
 * that 筛选 opens. The panel's searches are started by this activity, so their results are passed
 * on to it; its filter (event 50000) and a saved member (event 50001) reload the list.
 */
@Route(name = "MemberCenterActivity", path = "/memberCenter_module/MemberCenterActivity")
public class MemberCenterActivity extends BaseActivity implements View.OnClickListener {

    public JsmCommonTitleBar titleBar;
    public FrameLayout selectViewContent;
    public MemberListFragment listFragment;
    public MemberScreenFragment screenFragment;
    /**
     * True only between onClick opening the panel and collapseScreen closing it; onActivityResult
     * relies on it to know that screenFragment exists.
     */
    public boolean expanded = false;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_exclusive_code);
        StatusBarUtils.initStatusBar(this);
        StatusBarUtils.applyStatusBarStyle(this);
        // Registered here and unregistered in onDestroy, so each activity instance subscribes
        // exactly once.
        EventBus.getDefault().register(this);
        titleBar = findViewById(R.id.title_bar);
        titleBar.setTitleText(getString(R.string.string_member_center_text));
        selectViewContent = findViewById(R.id.fragment_select_view_content);
        findViewById(R.id.rl_screen_outer_content).setOnClickListener(this);
        // A touch on the dimmed area around the open panel closes it.
        selectViewContent.setOnTouchListener((v, event) -> {
            // Returning true consumes the touch, so it does not pass through to the views
            // underneath.
            collapseScreen();
            return true;
        });
        // After a recreation the fragment manager has already restored the list fragment, so that
        // instance is reused instead of adding a second one to fl_container.
        Fragment existing = getSupportFragmentManager().findFragmentById(R.id.fl_container);
        if (existing instanceof MemberListFragment) {
            listFragment = (MemberListFragment) existing;
            return;
        }
        listFragment = new MemberListFragment();
        // commitNow attaches the fragment immediately, so listFragment is in place before any
        // event can reach receiveEvent.
        getSupportFragmentManager().beginTransaction().add(R.id.fl_container, listFragment).commitNow();
    }

    @Override
    public void onClick(View v) {
        // A second tap on the screen button closes the panel instead of opening it again.
        if (expanded) {
            collapseScreen();
            return;
        }
        if (screenFragment == null) {
            screenFragment = MemberScreenFragment.newInstance();
            // The panel is created once and after that only hidden and shown, so the same fragment
            // instance is reused each time it opens.
            getSupportFragmentManager().beginTransaction().add(R.id.fragment_select_view_content, screenFragment).commitNow();
        } else {
            getSupportFragmentManager().beginTransaction().show(screenFragment).commitNow();
        }
        selectViewContent.setVisibility(View.VISIBLE);
        expanded = true;
    }

    private void collapseScreen() {
        if (screenFragment != null) {
            getSupportFragmentManager().beginTransaction().hide(screenFragment).commitNow();
        }
        selectViewContent.setVisibility(View.GONE);
        expanded = false;
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // When expanded is true, screenFragment is non-null, because expanded is set only after
        // the panel has been added.
        if (expanded) {
            screenFragment.onActivityResult(requestCode, resultCode, data);
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void receiveEvent(StaffMessageEvent event) {
        if (event.getType() == 50000) {
            // The event's object must be a MemberScreenRequestBean; any other object makes this
            // cast throw.
            listFragment.requestBean = (MemberScreenRequestBean) event.getObj();
            listFragment.loadData(true, true);
            // The panel closes after a filter is applied, while a 50001 reload leaves the panel as
            // it is.
            collapseScreen();
        } else if (event.getType() == 50001) {
            listFragment.loadData(true, false);
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }
}
