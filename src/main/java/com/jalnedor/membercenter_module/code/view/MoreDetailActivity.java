/*
 * Shows a tabbed detail screen for one member. The member id comes from the intent. A ViewPager
 * with a MoreDetailFragmentAdapter is tied to the tab layout. Tab titles from a string-array
 * resource are passed to the adapter together with the member id.
 */
package com.jalnedor.membercenter_module.code.view;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.viewpager.widget.ViewPager;

import com.jalnedor.baselibrary.base.activity.BaseActivity;
import com.jalnedor.baselibrary.view.tablayout.JsmTabLayout;
import com.jalnedor.baselibrary.view.widget.JsmCommonTitleBar;
import com.jalnedor.membercenter_module.R;
import com.jalnedor.membercenter_module.code.view.adapter.MoreDetailFragmentAdapter;

import app.util.StatusBarUtils;

import java.util.Arrays;
import java.util.List;

public class MoreDetailActivity extends BaseActivity {
  public JsmCommonTitleBar titleBar;
  public JsmTabLayout tabLayout;
  public ViewPager viewPager;
  public MoreDetailFragmentAdapter pagerAdapter;
  public String memberId;
  public static final String ENTER_PARAMS_MEMBER_ID = "enter_params_member_id";

  // 解析跳转信息
  private void readIntentParams() {
    Intent intent = getIntent();
    if (intent != null) {
      // Left null if the launcher passes no id; it goes to the adapter unchanged.
      memberId = intent.getStringExtra(ENTER_PARAMS_MEMBER_ID);
    }
  }

  @Override public void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setContentView(R.layout.activity_more_detail);
    StatusBarUtils.setStatusBarDarkText(this);
    StatusBarUtils.setTranslucentStatus(this);
    // 初始化数据
    readIntentParams();
    // 初始化视图
    initViews();
    setupTitle();
  }

  private void setupTitle() {
    titleBar.setTitleText(getString(R.string.string_look_detail_text));
    // The title bar divider is hidden on this screen.
    titleBar.setDividerVisibility(View.GONE);
  }

  private void initViews() {
    titleBar = findViewById(R.id.title_bar_in_more_detail);
    tabLayout = findViewById(R.id.tab_layout_more_detail);
    viewPager = findViewById(R.id.vp_more_detail);
    setupViewPager();
  }

  private void setupViewPager() {
    pagerAdapter = new MoreDetailFragmentAdapter(context,getSupportFragmentManager());
    viewPager.setAdapter(pagerAdapter);
    // Keeps up to five pages on each side of the current one alive, so switching tabs does not
    // recreate their fragments.
    viewPager.setOffscreenPageLimit(5);
    tabLayout.setupWithViewPager(viewPager);
    List<String> titles = Arrays.asList(this.getResources()
        .getStringArray(R.array.more_detail_tab));
    // Titles and memberId are handed over in one call, so the adapter gets the id together with
    // the tabs.
    pagerAdapter.setTitles(titles, memberId);
  }

}
