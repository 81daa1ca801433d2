/*
 * Shows a course session that arrives in the intent as a Parcelable SessionBean; no network
 * request is made. initViews edits the bean for display, then fills the form from one of two JSON
 * layouts, chosen by whether the session type is exclusive.
 */
package com.jalnedor.education_center.code.view.session;

import android.content.Intent;
import android.os.Bundle;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.jalnedor.baselibrary.base.activity.BaseActivity;
import com.jalnedor.baselibrary.bean.FormBean;
import com.jalnedor.baselibrary.bean.common.SessionBean;
import com.jalnedor.baselibrary.view.form.FormListAdapter;
import com.jalnedor.baselibrary.view.widget.JsmCommonTitleBar;
import com.jalnedor.education_center.R;
import com.jalnedor.education_center.code.bean.enumbean.SessionType;

import app.common.FormUtils;
import app.util.StatusBarUtils;

import java.util.List;

/**
 * 类描述：班次详情页
 */

public class SessionDetailActivity extends BaseActivity {

    /**
     * 此Activity依赖的参数Key
     */
    public static final String KEY_SESSION_BEAN = "type_enter_params_bean";

    /**
     * 标题栏
     */
    public JsmCommonTitleBar titleBar;

    /**
     * 列表视图
     */
    public RecyclerView recyclerView;

    /**
     * 适配器
     */
    public FormListAdapter adapter;

    /**
     * 班次数据
     */
    public SessionBean session;

    /**
     * 从Intent中读取参数
     */
    private void readSessionFromIntent() {
        Intent intent = getIntent();
        if (intent != null) {
            // getParcelableExtra gives null when the extra is absent; initViews dereferences
            // session, so the extra must be present.
            session = intent.getParcelableExtra(KEY_SESSION_BEAN);
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_session_detail);
        StatusBarUtils.initStatusBar(this);
        StatusBarUtils.applyStatusBarMode(this);
        readSessionFromIntent();
        initViews();
        setupTitle();
    }

    /**
     * 初始化标题栏
     */
    private void setupTitle() {
        titleBar.setTitleText(getString(R.string.string_session_detail_text));
    }

    /**
     * 初始化控件
     */
    private void initViews() {
        titleBar = findViewById(R.id.session_detail_title_bar);
        recyclerView = findViewById(R.id.rv_session_detail);
        final LinearLayoutManager layoutManager = new LinearLayoutManager(this, RecyclerView.VERTICAL, false);
        recyclerView.setLayoutManager(layoutManager);
        adapter = new FormListAdapter(this, getSupportFragmentManager());
        recyclerView.setAdapter(adapter);
        // 改造省市区字段，将市级以下信息包含在内
        session.setProvinceName(session.getProvinceName() + session.getLocationName());
        // Exclusive sessions also list their members. The names are joined with commas into
        // referMemberInfos: members A, B and C give "A,B,C", and no members give an empty string.
        if (session.getType() == SessionType.exclusive.getType()) {
            List<SessionBean.SessionMemberInfo> sessionMemberInfoResps = session.getSessionMemberInfoResps();
            StringBuilder memberNames = new StringBuilder();
            if (sessionMemberInfoResps != null && !sessionMemberInfoResps.isEmpty()) {
                for (int i = 0; i < sessionMemberInfoResps.size(); i++) {
                    memberNames.append(sessionMemberInfoResps.get(i).getName());
                    if (i != sessionMemberInfoResps.size() - 1) {
                        memberNames.append(",");
                    }
                }
            }
            session.setReferMemberInfos(memberNames.toString());
            // The form rows come from the named JSON layout, filled from the session bean as
            // edited above.
            List<FormBean> data = FormUtils.loadFormBeans(this, "session_exclusive_detail_form.json", session);
            adapter.setItems(data);
        } else {
            List<FormBean> data = FormUtils.loadFormBeans(this, "session_detail_form.json", session);
            adapter.setItems(data);
        }
    }
}
