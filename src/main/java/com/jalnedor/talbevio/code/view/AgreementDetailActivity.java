/*
 * Shows one contract as a read-only form. launch() packs the bean into the intent as a
 * Serializable under KEY_PARAMS_BEAN. onCreate reads it back under the same key and fills a
 * FormListAdapter with the items built from agreement_detail_form.json and that bean.
 */
package com.jalnedor.talbevio.code.view;

import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.jalnedor.baselibrary.base.activity.BaseActivity;
import com.jalnedor.baselibrary.view.form.FormListAdapter;
import com.jalnedor.baselibrary.view.widget.JsmCommonTitleBar;
import com.jalnedor.talbevio.R;
import com.jalnedor.talbevio.code.bean.AgreementBean;

import app.common.FormUtils;
import app.util.StatusBarUtils;

/**
 * 合同详情：列表项传入的合同，以只读表单展示（不再请求服务器）。
 */
public class AgreementDetailActivity extends BaseActivity {

    public static final String KEY_PARAMS_BEAN = "key_params_bean";

    public JsmCommonTitleBar titleBar;
    public RecyclerView recyclerView;
    public FormListAdapter adapter;
    public AgreementBean agreementBean;

    public static void launch(Context context, AgreementBean bean) {
        Intent intent = new Intent(context, AgreementDetailActivity.class);
        // An Application context has no task to join, so starting an activity from it needs
        // FLAG_ACTIVITY_NEW_TASK. Activity contexts start the detail in their own task.
        if (context instanceof Application) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        intent.putExtra(KEY_PARAMS_BEAN, bean);
        context.startActivity(intent);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_agreement_detail);
        StatusBarUtils.setTransparentStatusBar(this);
        StatusBarUtils.setLightStatusBar(this);
        // This is cast back from the Serializable extra written by launch(). It is null if the
        // activity was started without that extra, and the null is then passed on to the form
        // loader.
        agreementBean = (AgreementBean) getIntent().getSerializableExtra(KEY_PARAMS_BEAN);

        titleBar = findViewById(R.id.title_bar);
        titleBar.setTitleText("合同详情");
        recyclerView = findViewById(R.id.rv_agreement_detail_form);
        recyclerView.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
        adapter = new FormListAdapter(this, getSupportFragmentManager());
        recyclerView.setAdapter(adapter);
        // The named JSON file and the bean go to FormUtils together. The items it returns replace
        // the adapter's whole list.
        adapter.setItems(FormUtils.loadFormBeans(this, "agreement_detail_form.json", agreementBean));
    }
}
