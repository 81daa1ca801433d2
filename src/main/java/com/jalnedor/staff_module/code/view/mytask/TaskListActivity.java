/*
 * Shows the user's tasks as four tabs over a ViewPager: all, to be checked in, checked in and not
 * checked in, each labelled with its count. onCreate finds the views and wires the tab layout to
 * the pager through an initially empty TaskFragmentPagerAdapter. It then shows a loading indicator
 * and asks the presenter for the counts. The presenter answers through onTaskCountLoaded, which
 * builds the four pages and hands them to the adapter, or through onTaskCountError, which only
 * logs; both hide the indicator. Activity results are passed on to the page currently shown.
 */
package com.jalnedor.staff_module.code.view.mytask;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import com.jalnedor.baselibrary.base.activity.BaseActivity;
import com.jalnedor.baselibrary.view.tablayout.JsmTabLayout;
import com.jalnedor.baselibrary.view.widget.JsmCommonTitleBar;
import com.jalnedor.staff_module.R;
import com.jalnedor.staff_module.code.bean.home.TaskCountBean;
import com.jalnedor.staff_module.code.bean.home.TaskType;
import com.jalnedor.staff_module.code.view.mytask.adapter.TaskFragmentPagerAdapter;
import com.jalnedor.staff_module.code.view.mytask.fragment.TaskPagerFragment;

import app.util.Logger;
import app.util.StatusBarUtils;
import app.contract2.TaskContract;
import app.presenter.TaskPresenter;

import java.util.ArrayList;
import java.util.List;

/**
 * 我的任务列表
 */
public class TaskListActivity extends BaseActivity implements TaskContract.TaskCountPresenter {
    public JsmCommonTitleBar titleBar;
    public JsmTabLayout tabLayout;
    public ViewPager viewPager;

    public TaskFragmentPagerAdapter pagerAdapter;
    public List<TaskFragmentPagerAdapter.TaskPage> tabItems = new ArrayList<>();
    public int selectedIndex = -1;

    public TaskPresenter presenter;

    private void initViewPager() {
        initTitleBar();
        // A limit of 3 keeps three pages on either side of the current one, so with four tabs
        // every created page stays alive from any position.
        viewPager.setOffscreenPageLimit(3);
        pagerAdapter = new TaskFragmentPagerAdapter(getSupportFragmentManager());
        viewPager.setAdapter(pagerAdapter);
        // The tab layout takes its tabs from the adapter, which holds no pages until
        // onTaskCountLoaded supplies them.
        tabLayout.setupWithViewPager(viewPager);
    }

    private void initData() {
        showLoading();
        presenter.showTaskLoading();
    }

    private void initViews() {
        titleBar = findViewById(R.id.task_title_bar);
        tabLayout = findViewById(R.id.tab_layout_in_task);
        viewPager = findViewById(R.id.vp_task);
    }

    private void initTitleBar() {
        titleBar.setTitleText(getString(R.string.string_my_task_text));
        titleBar.setDividerVisibility(View.GONE);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_task_list);

        StatusBarUtils.setTranslucentStatus(this);
        StatusBarUtils.setStatusBarLightMode(this);

        presenter = new TaskPresenter(this);

        // initViews must run first, because initViewPager and initTitleBar use the views it finds;
        // the adapter must also exist before a count result calls setPages.
        initViews();
        initViewPager();
        initData();
    }

    @Override
    public void onTaskCountLoaded(TaskCountBean taskCountBean) {
        hideLoading();
        String totalName = "全部（" + taskCountBean.getTotalCount() + "）";
        TaskFragmentPagerAdapter.TaskPage totalPage = new TaskFragmentPagerAdapter.TaskPage(
                totalName,
                TaskType.TOTAL_CHECK);
        // Pages are appended in the order all, to be checked in, checked in, not checked in, which
        // is the tab order the adapter receives; each label wraps its count in full-width
        // parentheses, so a total of 5 reads 全部（5）.
        tabItems.add(totalPage);

        String toBeCheckInName = "待签到（" + taskCountBean.getToBeCheckInCount() + "）";
        TaskFragmentPagerAdapter.TaskPage toBeCheckInPage = new TaskFragmentPagerAdapter.TaskPage(
                toBeCheckInName,
                TaskType.TO_BE_CHECK_IN);
        tabItems.add(toBeCheckInPage);

        String checkInName = "已签到（" + taskCountBean.getCheckInCount() + "）";
        TaskFragmentPagerAdapter.TaskPage checkInPage = new TaskFragmentPagerAdapter.TaskPage(
                checkInName,
                TaskType.CHECK_IN);
        tabItems.add(checkInPage);

        String unCheckInName = "未签到（" + taskCountBean.getUnCheckInCount() + "）";
        TaskFragmentPagerAdapter.TaskPage unCheckInPage = new TaskFragmentPagerAdapter.TaskPage(
                unCheckInName,
                TaskType.UN_CHECK_IN);
        tabItems.add(unCheckInPage);

        pagerAdapter.setPages(tabItems);
    }

    @Override
    public void onTaskCountError(String msg) {
        hideLoading();
        // On failure no pages are set, so the pager stays empty.
        Logger.getInstance().logError("getTaskCountFail:" + msg);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A null result, or a page of another type, fails the instanceof check and the result is
        // not forwarded.
        Fragment fragment = pagerAdapter.getPrimaryFragment();
        if (fragment instanceof TaskPagerFragment) {
            ((TaskPagerFragment) fragment).onActivityResult(requestCode, resultCode, data);
        }
    }
}
