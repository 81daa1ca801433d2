/*
 * Shows a read-only form of a member's details. The member comes in as a parcelable intent extra,
 * and FormUtils builds the form rows from a JSON form definition filled with that member. Agents
 * get the service form definition and all other members get the general one.
 */
package com.jalnedor.membercenter_module.code.view;

import android.content.Intent;
import android.os.Bundle;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.jalnedor.baselibrary.base.activity.BaseActivity;
import com.jalnedor.baselibrary.bean.FormBean;
import com.jalnedor.baselibrary.view.form.FormListAdapter;
import com.jalnedor.baselibrary.view.widget.JsmCommonTitleBar;
import com.jalnedor.membercenter_module.R;
import com.jalnedor.membercenter_module.code.bean.MemberBean;

import app.common.FormUtils;
import app.util.StatusBarUtils;

import java.util.List;

public class MemberInfoDetailActivity extends BaseActivity {
  public static final String ENTER_PARAMS_BEAN="enter_params_bean";

  public JsmCommonTitleBar titleBar;
  public RecyclerView recyclerView;
  public FormListAdapter adapter;
  /**
   * Taken from the intent. initViews dereferences it, so the launcher must supply the extra.
   */
  public MemberBean member;

  private void readIntentParams() {
    Intent intent = getIntent();
    if (intent != null) {
      member = intent.getParcelableExtra(ENTER_PARAMS_BEAN);
    }
  }

  /**
   * readIntentParams must run before initViews, because initViews reads member to choose the form.
   */
  @Override public void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setContentView(R.layout.activity_member_info_detail);
    StatusBarUtils.setStatusBarDarkText(this);
    StatusBarUtils.setTranslucentStatus(this);
    // 初始化数据
    readIntentParams();
    // 初始化视图
    initViews();
    setupTitle();
  }

  private void setupTitle() {
    titleBar.setTitleText(getString(R.string.string_member_detail_text));
  }

  private void initViews() {
    titleBar = findViewById(R.id.title_bar_in_member_info_detail);
    recyclerView = findViewById(R.id.rv_member_info);

    LinearLayoutManager layoutManager = new LinearLayoutManager(this,
        LinearLayoutManager.VERTICAL, false);
    recyclerView.setLayoutManager(layoutManager);
    adapter = new FormListAdapter(this, getSupportFragmentManager());
    recyclerView.setAdapter(adapter);

    // Chooses the form definition by agent status. Both branches pass the same member to
    // FormUtils, which fills the rows from it.
    if (this.member.isAgent()){
      List<FormBean> forms = FormUtils.loadFormBeans(this, "member_info_service_list_form.json", this.member);
      adapter.setItems(forms);
    }else {
      List<FormBean> forms = FormUtils.loadFormBeans(this, "member_info_list_form.json", this.member);
      adapter.setItems(forms);
    }
  }
}
