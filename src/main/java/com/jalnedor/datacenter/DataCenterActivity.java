/*
 * Hosts the data-center screen: a title bar over a tab strip bound to a pager, with one chart page
 * per tab. The launching intent carries a list of functions under "extra_data". Each entry whose
 * id matches a known chart type renames that type and becomes a tab, and only those tabs are
 * shown. The filtered list goes to DataCenterPagerAdapter with a callback that reports the tab
 * strip's measured height. Activity results are forwarded to whichever page the adapter reports as
 * current.
 */
package com.jalnedor.datacenter;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.jalnedor.baselibrary.base.activity.BaseActivity;
import com.jalnedor.baselibrary.bean.common.WebFunctionBean;
import com.jalnedor.baselibrary.view.tablayout.JsmTabLayout;
import com.jalnedor.baselibrary.view.widget.JsmCommonTitleBar;
import com.jalnedor.datacenter.code.adapter.DataCenterPagerAdapter;
import com.jalnedor.datacenter.code.bean.ChartsType;
import com.jalnedor.datacenter.code.bean.TitleBean;
import com.jalnedor.datacenter.code.view.DataCenterFragment;

import app.util.StatusBarUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * 数据中心
 */
@Route(path = "/data_center/DataCenterActivity", name = "DataCenterActivity")
public class DataCenterActivity extends BaseActivity {

    /**
     * View references assigned in initViews; they stay null until onCreate has reached that step.
     */
    public JsmCommonTitleBar titleBar;
    public JsmTabLayout tabLayout;
    public ViewPager viewPager;

    /**
     * Created in initViewPager; onActivityResult asks it for the current page.
     */
    public DataCenterPagerAdapter pagerAdapter;
    /**
     * Catalogue of every chart this screen can show, filled once in the constructor; its order
     * does not decide tab order.
     */
    public List<TitleBean> allTitles = new ArrayList<>();
    /**
     * Tabs actually shown, in the order the intent listed them; empty when the intent carries no
     * list or no matching ids.
     */
    public List<TitleBean> selectedTitles = new ArrayList<>();

    /**
     * Builds one TitleBean per supported chart type; a type left out here can never become a tab,
     * even if the intent asks for it.
     */
    public DataCenterActivity() {
        allTitles.add(new TitleBean(ChartsType.DU_DAO));
        allTitles.add(new TitleBean(ChartsType.DU_DAO_DETAIL));
        allTitles.add(new TitleBean(ChartsType.TUAN_ZHANG));
        allTitles.add(new TitleBean(ChartsType.LECTURER));
        allTitles.add(new TitleBean(ChartsType.LECTURER_DETAIL));
        allTitles.add(new TitleBean(ChartsType.HOST));
        allTitles.add(new TitleBean(ChartsType.FU_WU_SHANG));
        allTitles.add(new TitleBean(ChartsType.YU_YING_CENTER));
        allTitles.add(new TitleBean(ChartsType.CHANG_CI));
        allTitles.add(new TitleBean(ChartsType.FEN_GONG_SI_YE_JI));
        allTitles.add(new TitleBean(ChartsType.FEN_GONG_SI_YIN_YE_E));
        allTitles.add(new TitleBean(ChartsType.STAFF_CHECK_IN));
        allTitles.add(new TitleBean(ChartsType.SHARE_DATA));
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_data_center);
        StatusBarUtils.initStatusBar(this);
        StatusBarUtils.applyStatusBarMode(this);

        // Filtering must run first, because setData copies selectedTitles when it is called, so
        // titles added later would never reach the pager.
        filterTitlesFromIntent();
        initViews();

        // Runs after initViews because titleBar is only looked up there; calling it earlier would
        // dereference a null view.
        initTitleBar();
    }

    /**
     * The outer loop walks the intent list, so tabs follow the intent's order: ids for LECTURER
     * then CHANG_CI give those two tabs in that order. A matching entry's title overwrites the
     * chart type's name, which then becomes the tab label. An id listed twice adds the same
     * TitleBean twice, and an absent list leaves no tabs.
     */
    private void filterTitlesFromIntent() {
        Intent intent = getIntent();
        if (null != intent) {
            ArrayList<WebFunctionBean> data = intent.getParcelableArrayListExtra("extra_data");
            if (null == data) {
                return;
            }
            for (WebFunctionBean bean : data) {
                String id = bean.getId();
                String name = bean.getTitle();
                for (TitleBean titleBean : allTitles) {
                    String localId = titleBean.chartsType.getId();
                    if (id.equals(localId)) {
                        titleBean.chartsType.setName(name);
                        selectedTitles.add(titleBean);
                    }
                }
            }
        }
    }

    private void initTitleBar() {
        titleBar.setTitleText(getString(R.string.string_data_center_text));
        titleBar.setDividerVisibility(View.GONE);//去除分割线
    }

    private void initViews() {
        titleBar = findViewById(R.id.title_bar_in_data_center);
        tabLayout = findViewById(R.id.tab_layout_in_data_center);
        viewPager = findViewById(R.id.vp_data_center);

        initViewPager();
    }

    private void initViewPager() {
        tabLayout.setupWithViewPager(viewPager);
        // Keeps up to 10 pages on each side of the current one alive instead of destroying and
        // recreating them while swiping.
        viewPager.setOffscreenPageLimit(10);

        pagerAdapter = new DataCenterPagerAdapter(getSupportFragmentManager());
        viewPager.setAdapter(pagerAdapter);
        // Each page calls the provider when it needs the value, so it gets the tab strip's height
        // as measured at that moment, which is 0 before the first layout pass.
        pagerAdapter.setData(selectedTitles, new DataCenterFragment.ValueProvider() {
            @Override
            public int getValue() {
                if (tabLayout != null) {
                    return tabLayout.getMeasuredHeight();
                } else {
                    return 0;
                }
            }
        });
    }

    /**
     * Only a DataCenterFragment page receives the result; if no page has become primary yet,
     * getCurrentFragment is null and the result is dropped.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        Fragment fragment = pagerAdapter.getCurrentFragment();
        if (fragment instanceof DataCenterFragment) {
            fragment.onActivityResult(requestCode, resultCode, data);
        }
    }
}
