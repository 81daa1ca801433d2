/*
 * Shows a student's sign-in record as a vertical list of form rows, and on confirm opens
 * ModifyGroupNumActivity with the same record. onCreate reads the CheckInBean extra first, because
 * setupList passes it, together with the name sign_detail_form.json, to FormUtils.loadFormBeans.
 * That call builds the rows that FormListAdapter renders.
 */
package com.jalnedor.education_center.code.view.sign;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.jalnedor.baselibrary.base.activity.BaseActivity;
import com.jalnedor.baselibrary.bean.FormBean;
import com.jalnedor.baselibrary.view.form.FormListAdapter;
import com.jalnedor.baselibrary.view.widget.JsmCommonTitleBar;
import com.jalnedor.education_center.R;
import com.jalnedor.education_center.code.bean.CheckInBean;

import app.common.FormUtils;
import app.util.StatusBarUtils;

import java.util.List;

/**
 * 签到详情
 */
public class SignDetailActivity extends BaseActivity implements View.OnClickListener {
    /**
     * Same key string as ModifyGroupNumActivity's constant, so both screens read the extra under
     * one name.
     */
    public static final String KEY_ENTER_PARAMS_BEAN = "key_enter_params_bean";

    public JsmCommonTitleBar titleBar;             // 标题栏
    public RecyclerView recyclerView;              // 表单
    public FormListAdapter formAdapter;            // 表单数据适配器
    public Button confirmButton;                   // 「确定」按钮

    /**
     * May be null when the Intent lacks the extra; even then it is still handed to FormUtils and
     * forwarded unchanged to the next screen.
     */
    public CheckInBean checkInBean;                // 入参：学员签到信息

    /**
     * 从传来的Intent对象中获得学员签到信息，赋予到 {@link SignDetailActivity#checkInBean} 上
     */
    private void loadBeanFromIntent() {
        Intent intent = getIntent();
        if (intent != null) {
            checkInBean = intent.getParcelableExtra(KEY_ENTER_PARAMS_BEAN);
        }
    }

    /**
     * 设置标题栏
     */
    private void setupTitleBar() {
        titleBar.setTitleText(getString(R.string.string_sign_detail_text));
    }

    private void initViews() {
        titleBar = findViewById(R.id.sign_detail_title_bar);
        recyclerView = findViewById(R.id.rv_sign_detail_list);
        confirmButton = findViewById(R.id.btn_confirm_in_sign_detail);

        setListeners();
        setupList();
    }

    private void setListeners() {
        confirmButton.setOnClickListener(this);
    }

    /**
     * 绑定表单到列表部件上
     */
    private void setupList() {
        LinearLayoutManager layoutManager = new LinearLayoutManager(this, RecyclerView.VERTICAL, false);
        recyclerView.setLayoutManager(layoutManager);

        formAdapter = new FormListAdapter(this, getSupportFragmentManager());
        recyclerView.setAdapter(formAdapter);

        // The rows are built only once, from onCreate; nothing here rebuilds the list after a
        // group number is changed on the next screen.
        List<FormBean> formBeans = FormUtils.loadFormBeans(this, "sign_detail_form.json", checkInBean);
        formAdapter.setItems(formBeans);
    }

    @Override
    public void onClick(View view) {
        // Only the confirm button has this listener, so the clicked view is not checked.
        Intent intent = new Intent(this, ModifyGroupNumActivity.class);
        intent.putExtra(ModifyGroupNumActivity.KEY_ENTER_PARAMS_BEAN, checkInBean);
        startActivity(intent);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_sign_detail);

        StatusBarUtils.initStatusBarColor(this);
        StatusBarUtils.initStatusBarStyle(this);

        // Order matters here: the bean must be loaded before initViews, whose setupList uses it,
        // and initViews must run before setupTitleBar, which needs titleBar assigned.
        loadBeanFromIntent();
        initViews();
        setupTitleBar();
    }
}
