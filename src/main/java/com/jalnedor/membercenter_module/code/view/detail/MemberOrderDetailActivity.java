/*
 * Shows one member order as a read-only form, built from the order the launching intent carries as
 * a Parcelable and the layout rules in member_order_detail_form.json. The steps in onCreate must
 * stay in order: readIntentBean fills orderBean before initViews passes it to
 * FormUtils.loadFormBeans, and initViews assigns titleBar before setTitleText uses it. No request
 * is made; everything shown comes from the caller.
 */
package com.jalnedor.membercenter_module.code.view.detail;

import android.content.Intent;
import android.os.Bundle;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.jalnedor.baselibrary.base.activity.BaseActivity;
import com.jalnedor.baselibrary.bean.FormBean;
import com.jalnedor.baselibrary.view.form.FormListAdapter;
import com.jalnedor.baselibrary.view.widget.JsmCommonTitleBar;
import com.jalnedor.membercenter_module.R;
import com.jalnedor.membercenter_module.code.bean.MemberOrderBean;

import app.common.FormUtils;
import app.util.StatusBarUtils;

import java.util.List;

public class MemberOrderDetailActivity extends BaseActivity{
    public static final String ENTER_PARAMS_BEAN = "enter_params_bean";

    public JsmCommonTitleBar titleBar;
    public RecyclerView recyclerView;

    public MemberOrderBean orderBean;

    public FormListAdapter adapter;

    /**
     * If the intent has no extra under ENTER_PARAMS_BEAN, orderBean stays null and is still handed
     * to the form loader unchanged.
     */
    private void readIntentBean() {
        Intent intent = getIntent();
        if (intent != null) {
            orderBean = intent.getParcelableExtra(ENTER_PARAMS_BEAN);
        }
    }

    private void setTitleText() {
        titleBar.setTitleText(getString(R.string.string_look_detail_text));
    }

    private void initViews() {
        titleBar = findViewById(R.id.title_bar_in_member_order_detail);
        recyclerView = findViewById(R.id.rv_member_order_detail_form);

        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this,
                LinearLayoutManager.VERTICAL, false);
        recyclerView.setLayoutManager(linearLayoutManager);

        adapter = new FormListAdapter(this, getSupportFragmentManager());
        recyclerView.setAdapter(adapter);

        // The rows are built once at creation; later changes to orderBean are not shown.
        List<FormBean> formBeans = FormUtils.loadFormBeans(this, "member_order_detail_form.json", orderBean);
        adapter.setItems(formBeans);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_member_order_detail);
        StatusBarUtils.setFullScreenStatusBar(this);
        StatusBarUtils.setStatusBarDarkText(this);

        readIntentBean();
        initViews();
        setTitleText();
    }
}
