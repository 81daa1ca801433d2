/*
 * Shows one settlement record as a read-only form, built from the record the launching intent
 * carries as a Parcelable and the layout in member_settlement_detail_form.json. In onCreate the
 * bean is read before initViews passes it to FormUtils.loadFormBeans, and initViews runs before
 * setTitleText because that is where titleBar is looked up. No request is made; the screen shows
 * only what the caller passed in.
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
import com.jalnedor.membercenter_module.code.bean.SettlementBean;

import app.common.FormUtils;
import app.util.StatusBarUtils;

import java.util.List;

public class MemberSettlementDetailActivity extends BaseActivity {
    public static final String ENTER_PARAMS_BEAN = "enter_params_bean";

    public JsmCommonTitleBar titleBar;
    public RecyclerView recyclerView;

    public SettlementBean settlementBean;

    public FormListAdapter adapter;

    /**
     * Without an extra under ENTER_PARAMS_BEAN, settlementBean remains null and is passed to the
     * form loader unchanged.
     */
    private void readIntentBean() {
        Intent intent = getIntent();
        if (intent != null) {
            settlementBean = intent.getParcelableExtra(ENTER_PARAMS_BEAN);
        }
    }

    private void setTitleText() {
        titleBar.setTitleText(getString(R.string.string_member_settlement_detail_text));
    }

    private void initViews() {
        titleBar = findViewById(R.id.title_bar_in_member_settlement_detail);
        recyclerView = findViewById(R.id.rv_member_settlement_detail_form);

        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this,
                LinearLayoutManager.VERTICAL, false);
        recyclerView.setLayoutManager(linearLayoutManager);

        adapter = new FormListAdapter(this, getSupportFragmentManager());
        recyclerView.setAdapter(adapter);

        // The form is loaded once at creation; later changes to settlementBean are not reflected.
        List<FormBean> formBeans = FormUtils.loadFormBeans(this, "member_settlement_detail_form.json",
                settlementBean);
        adapter.setItems(formBeans);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_member_settlement_detail);
        StatusBarUtils.setStatusBarDarkText(this);
        StatusBarUtils.setFullScreenStatusBar(this);

        readIntentBean();
        initViews();
        setTitleText();
    }
}
