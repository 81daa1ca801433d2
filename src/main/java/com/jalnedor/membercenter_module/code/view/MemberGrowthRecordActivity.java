/*
 * Shows a member's growth records, first capped to PREVIEW_COUNT rows, with a "look more" text
 * that expands to the full list. onCreate reads the member id from the launching intent, binds the
 * views, sets the title and then asks the presenter for the records. The callback sends a response
 * with code 10000 to onGrowthLoaded and every other outcome to onGrowthFail. growthList keeps the
 * full server list so the click listener can later hand all of it to the adapter.
 */
package com.jalnedor.membercenter_module.code.view;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.jalnedor.baselibrary.base.activity.BaseActivity;
import com.jalnedor.baselibrary.bean.BaseJsonBean;
import com.jalnedor.baselibrary.view.widget.JsmCommonTitleBar;
import com.jalnedor.baselibrary.view.widget.JsmLoadResultView;
import com.jalnedor.membercenter_module.R;
import com.jalnedor.membercenter_module.code.bean.MemberGrowthBean;
import com.jalnedor.membercenter_module.code.view.adapter.MemberGrowthRecordAdapter;

import app.util.Logger;
import app.util.LoginUtils;
import app.util.StatusBarUtils;
import app.util.ToastUtils;
import app.membercenter.contract.MemberContract;
import app.activity.DataCallback;
import app.membercenter.presenter.MemberPresenter;

import java.util.ArrayList;
import java.util.List;

/**
 * 会员成长记录列表
 */
public class MemberGrowthRecordActivity extends BaseActivity
    implements MemberContract.GrowthView {
  // 显示数量
  public static final int PREVIEW_COUNT = 4;

  public JsmCommonTitleBar titleBar;
  public RecyclerView recyclerView;
  public MemberGrowthRecordAdapter adapter;
  public TextView lookMoreText;
  public MemberPresenter presenter;
  /**
   * Full list from the last successful load; null until onGrowthLoaded gets a non-null list.
   */
  public ArrayList<MemberGrowthBean> growthList;
  public RelativeLayout contentLayout;
  public JsmLoadResultView loadResultView;

  public String memberId;
  public static final String ENTER_PARAMS_MEMBER_ID = "enter_params_member_id";

  // 解析跳转信息
  private void readIntentParams() {
    Intent intent = getIntent();
    if (intent != null) {
      // memberId stays null when the extra is absent, and is passed to the presenter as it is.
      memberId = intent.getStringExtra(ENTER_PARAMS_MEMBER_ID);
    }
  }

  @Override public void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setContentView(R.layout.activity_member_growth_record);
    StatusBarUtils.setTranslucentStatus(this);
    StatusBarUtils.setStatusBarDarkText(this);
    presenter = new MemberPresenter();
    // 初始化数据
    readIntentParams();
    // 初始化视图
    initViews();
    setupTitle();
    // Runs after initViews because both result callbacks write to the views bound there.
    requestGrowthRecords();
  }

  private void initViews() {
    titleBar = findViewById(R.id.title_bar_in_member_growth_record);
    recyclerView = findViewById(R.id.rv_growth_record);
    lookMoreText = findViewById(R.id.tv_open_look_more);
    contentLayout = findViewById(R.id.rl_growth_content);
    loadResultView = findViewById(R.id.load_result_in_growth);

    LinearLayoutManager layoutManager = new LinearLayoutManager(this,
        LinearLayoutManager.VERTICAL, false);
    recyclerView.setLayoutManager(layoutManager);
    adapter = new MemberGrowthRecordAdapter(this);
    recyclerView.setAdapter(adapter);
    lookMoreText.setOnClickListener(new View.OnClickListener() {
      @Override public void onClick(View v) {
        // The adapter switches to the full list only when the preview cut something off, but the
        // link is hidden either way, so it works once.
        if (growthList.size() > PREVIEW_COUNT) {
          adapter.setData(growthList);
        }
        lookMoreText.setVisibility(View.GONE);
      }
    });
  }

  private void requestGrowthRecords() {
    showLoading();
    presenter.loadGrowthList(memberId, new DataCallback<BaseJsonBean<ArrayList<MemberGrowthBean>>>() {
      @Override public void onSuccess(BaseJsonBean<ArrayList<MemberGrowthBean>> bean) {
        // 10000 is treated as success; any other code takes the failure path with the server's
        // message.
        if (bean.getCode() == 10000) {
          onGrowthLoaded(bean.getData());
        } else {
          onGrowthFail(bean.getMsg());
        }
      }

      @Override public void onFailure(String message) {
        onGrowthFail(message);
      }
    });
  }

  @Override public void onGrowthLoaded(ArrayList<MemberGrowthBean> growthBeanList) {
    hideLoading();
    if (growthBeanList != null) {
      this.growthList = growthBeanList;
      List<MemberGrowthBean> memberGrowthBeans = new ArrayList<>();
      // Example: 7 records show the first 4 and keep the link visible; 3 records show all 3 and
      // hide the link.
      if (!growthBeanList.isEmpty()) {
        //数量过多
        if (growthBeanList.size() > PREVIEW_COUNT) {
          memberGrowthBeans.addAll(
              growthBeanList.subList(0, PREVIEW_COUNT));
        } else {
          memberGrowthBeans.addAll(growthBeanList);
          lookMoreText.setVisibility(View.GONE);
        }
        contentLayout.setVisibility(View.VISIBLE);
        loadResultView.setState(1);
      } else {
        contentLayout.setVisibility(View.GONE);
        loadResultView.setState(2);
        loadResultView.setTvLoadResult(R.string.without_data);
      }
      // The adapter gets a new list holding the preview rows, not growthList, so the full list
      // stays whole for the link.
      adapter.setData(memberGrowthBeans);
    } else {
      contentLayout.setVisibility(View.GONE);
      loadResultView.setState(2);
      loadResultView.setTvLoadResult(R.string.without_data);
    }
  }

  @Override public void onGrowthFail(String errMsg) {
    hideLoading();
    ToastUtils.showToast(this, errMsg);
    Logger.getInstance().logError("getGrowthListFail:" + errMsg);
    contentLayout.setVisibility(View.GONE);
    // The result view state depends on login status: 3 when not logged in, 6 otherwise.
    if (!LoginUtils.isLoggedIn()) {
      loadResultView.setState(3);
    }else {
      loadResultView.setState(6);
    }
  }

  private void setupTitle() {
    titleBar.setTitleText(getString(R.string.string_member_growth_record_text));
  }
}
