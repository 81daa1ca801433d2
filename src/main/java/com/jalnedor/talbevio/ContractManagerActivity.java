/*
 * Hosts the contract centre's two list tabs in a ViewPager, with a filter panel that drops down
 * over them. A click on the header toggles the panel. showScreenPanel adds or reveals the
 * AgreementScreenFragment for the current tab, and hideScreenPanel collapses the container and the
 * keyboard. The panel's result and contract push notices arrive over EventBus on the main thread
 * and are handed to the page fragments that implement ObjectListener. Activity results go to the
 * panel only while it is open.
 */
package com.jalnedor.talbevio;

import android.content.Intent;
import android.os.Bundle;
import android.view.MotionEvent;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;
import androidx.viewpager.widget.ViewPager;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.jalnedor.baselibrary.base.activity.BaseActivity;
import com.jalnedor.baselibrary.view.tablayout.JsmTabLayout;
import com.jalnedor.baselibrary.view.widget.JsmCommonTitleBar;
import com.jalnedor.talbevio.code.adapter.ContractPagerAdapter;
import com.jalnedor.talbevio.code.bean.ContractTitleType;
import com.jalnedor.talbevio.code.view.screen.AgreementScreenFragment;

import app.callback.ObjectListener;
import app.util.KeyboardUtils;
import app.util.StatusBarUtils;
import trading.event.TradingMessageEvent;

import java.util.Arrays;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 合同中心：合同列表与需创建合同列表两个标签页，筛选面板为对应标签页的 AgreementScreenFragment。
 * The panel sends its result as TradingMessageEvent 60000; a pushed contract is announced as 60001.
 */
@Route(path = "/agreement_center/ContractManagerActivity", name = "ContractManagerActivity")
public class ContractManagerActivity extends BaseActivity implements View.OnClickListener {

    public JsmCommonTitleBar titleBar;
    public JsmTabLayout tabLayout;
    public ViewPager viewPager;
    public ContractPagerAdapter pagerAdapter;

    /**
     * Header views that show and hide restyle together: the outer view takes the expanded
     * background, the inner view takes the collapsed one, and filterText swaps its right-hand
     * arrow icon.
     */
    public RelativeLayout filterOuterContent;
    public RelativeLayout filterInnerContent;
    public TextView filterText;
    public FrameLayout filterContent;

    /**
     * True from showScreenPanel until hideScreenPanel. onClick toggles on it, and onActivityResult
     * forwards only while it is set.
     */
    public boolean screenExpanded = false;
    /** The filter panel shown in filterContent, one per tab. */
    public Fragment currentScreenFragment;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_contract_manager);
        StatusBarUtils.setupStatusBar(this);
        StatusBarUtils.setupStatusBarMode(this);
        // EventBus throws if a subscriber that is already registered registers again, so the check
        // guards against that; onDestroy unregisters.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        titleBar = findViewById(R.id.title_bar);
        tabLayout = findViewById(R.id.tb_contract_manager);
        viewPager = findViewById(R.id.vp_contract_manager);
        filterOuterContent = findViewById(R.id.rl_filter_outer_content);
        filterInnerContent = findViewById(R.id.rl_filter_inner_content);
        filterText = findViewById(R.id.tv_filter);
        filterContent = findViewById(R.id.fl_filter_content);

        titleBar.setTitleText("合同中心");
        titleBar.setDividerVisibility(View.GONE);

        pagerAdapter = new ContractPagerAdapter(getSupportFragmentManager());
        viewPager.addOnPageChangeListener(new JsmTabLayout.TabLayoutOnPageChangeListener(tabLayout) {
            @Override
            public void onPageSelected(int position) {
                super.onPageSelected(position);
                // The open panel filters the previous tab's list.
                hideScreenPanel();
            }
        });
        viewPager.setAdapter(pagerAdapter);
        tabLayout.setupWithViewPager(viewPager);
        // Titles are set after the pager and tabs are wired. Their order, manager then
        // createManager, is the list that showScreenPanel indexes by page position.
        pagerAdapter.setTitles(Arrays.asList(ContractTitleType.manager, ContractTitleType.createManager));

        filterOuterContent.setOnClickListener(this);
        // Touches that no view inside the panel consumes reach this listener and close the panel.
        // Returning true consumes them, so they go no further.
        filterContent.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                hideScreenPanel();
                return true;
            }
        });
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.rl_filter_outer_content) {
            if (screenExpanded) {
                hideScreenPanel();
            } else {
                showScreenPanel();
            }
        }
    }

    /**
     * Shows the current tab's panel, made once per tab and kept (hidden) with its choices.
     */
    private void showScreenPanel() {
        // The position indexes the titles list set in onCreate. For example, position 1 gives
        // createManager, so the tag becomes AgreementScreenFragment_createManager.
        ContractTitleType type = pagerAdapter.titles.get(viewPager.getCurrentItem());
        String tag = AgreementScreenFragment.class.getSimpleName() + "_" + type.name();
        FragmentManager manager = getSupportFragmentManager();
        FragmentTransaction transaction = manager.beginTransaction();
        // The previous tab's panel is hidden, not removed, so its selections survive. If it is the
        // same panel, the show() later in this transaction leaves it visible.
        if (currentScreenFragment != null) {
            transaction.hide(currentScreenFragment);
        }
        // Looking the panel up by tag, not through the field, finds one the manager already holds,
        // so each tab gets at most one panel.
        Fragment panel = manager.findFragmentByTag(tag);
        if (panel == null) {
            panel = AgreementScreenFragment.newInstance(type);
            transaction.add(R.id.fl_filter_content, panel, tag);
        }
        currentScreenFragment = panel;
        // commit() runs the transaction later, so the panel appears when the transaction executes;
        // the container is made visible below in this same call.
        transaction.show(panel).commit();

        filterOuterContent.setBackground(getResources().getDrawable(R.mipmap.ic_expandable_select_bg));
        filterInnerContent.setBackground(null);
        filterText.setCompoundDrawablesWithIntrinsicBounds(null, null, getResources().getDrawable(R.mipmap.ic_down_icon), null);
        filterContent.setVisibility(View.VISIBLE);
        screenExpanded = true;
    }

    /**
     * Only the container and header are changed. The panel fragment stays shown inside the hidden
     * container, so reopening the same tab needs no new transaction to reveal it.
     */
    private void hideScreenPanel() {
        filterOuterContent.setBackground(null);
        filterInnerContent.setBackground(getResources().getDrawable(R.drawable.shape_expandable_unselected_bg));
        filterText.setCompoundDrawablesWithIntrinsicBounds(null, null, getResources().getDrawable(R.mipmap.ic_up_icon), null);
        filterContent.setVisibility(View.GONE);
        screenExpanded = false;
        // Closing the panel also drops any keyboard that a text field in the panel raised.
        KeyboardUtils.hideKeyboard(getWindow().getDecorView());
    }

    /**
     * The panel starts the member search and the session picker through this activity: their
     * results go to it.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A result that arrives while the panel is collapsed goes only to super.
        if (screenExpanded && currentScreenFragment != null) {
            currentScreenFragment.onActivityResult(requestCode, resultCode, data);
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void receiveEvent(TradingMessageEvent event) {
        // Event 60000 carries the panel's filter in getObj(). Only the page showing when the event
        // arrives receives it, after the panel closes.
        if (event.getType() == 60000) {
            // 筛选结果：刷新当前标签页
            hideScreenPanel();
            Fragment fragment = pagerAdapter.getCurrentFragment();
            if (fragment instanceof ObjectListener) {
                ((ObjectListener) fragment).onChanged(event.getObj());
            }
        } else if (event.getType() == 60001) {
            // 合同已推送：订单离开需创建列表，合同进入合同列表
            for (int i = 0; i < pagerAdapter.fragmentCache.size(); i++) {
                // Each cached page that is currently added gets onChanged(null), so both tabs hear
                // of the push. Pages that are not added are skipped.
                Fragment fragment = pagerAdapter.fragmentCache.valueAt(i);
                if (fragment instanceof ObjectListener && fragment.isAdded()) {
                    ((ObjectListener) fragment).onChanged(null);
                }
            }
        }
    }
}
