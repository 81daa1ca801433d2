/*
 * Displays one transaction record, passed in through the launching Intent, as a vertical form
 * list. onCreate sets the layout and status bar, then reads the record, builds the list and sets
 * the title, in that order. The form items are built from the record, and the title bar field only
 * exists once the views are bound.
 */
package com.jalnedor.education_center.code.view.session;

import android.content.Intent;
import android.os.Bundle;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.jalnedor.baselibrary.base.activity.BaseActivity;
import com.jalnedor.baselibrary.bean.FormBean;
import com.jalnedor.baselibrary.view.form.FormListAdapter;
import com.jalnedor.baselibrary.view.widget.JsmCommonTitleBar;
import com.jalnedor.education_center.R;
import com.jalnedor.education_center.code.bean.TransactionDetailBean;

import app.common.FormUtils;
import app.util.StatusBarUtils;

import java.util.List;

public class TransactionItemDetailActivity extends BaseActivity {
    /**
     * Intent extra key under which callers put the detail bean, which is read back with
     * getParcelableExtra.
     */
    public static final String ENTER_PARAMS_KEY = "key_enter_params_bean";

    public JsmCommonTitleBar titleBar;
    public RecyclerView recyclerView;
    public FormListAdapter formAdapter;
    public TransactionDetailBean detailBean;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_transaction_item_detail);
        StatusBarUtils.initStatusBar(this);
        StatusBarUtils.applyStatusBarMode(this);

        // Must run before initViews, which passes detailBean to the form builder; swapping the two
        // would build the form from null.
        loadDetailBean();
        initViews();
        // Runs after initViews because titleBar is assigned there; calling it earlier would
        // dereference null.
        setupTitleBar();
    }

    private void loadDetailBean(){
        Intent intent = getIntent();
        if(intent != null){
            // If the extra is absent, detailBean stays null and that null is what the form builder
            // receives.
            detailBean = intent.getParcelableExtra(ENTER_PARAMS_KEY);
        }
    }

    private void setupTitleBar() {
        titleBar.setTitleText(getString(R.string.string_transaction_item_detail_text));
    }

    private void initViews() {
        titleBar = findViewById(R.id.transaction_item_detail_title_bar);
        recyclerView = findViewById(R.id.rv_transaction_item_form);
        RecyclerView.LayoutManager layoutManager = new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false);
        recyclerView.setLayoutManager(layoutManager);
        formAdapter = new FormListAdapter(this, getSupportFragmentManager());
        recyclerView.setAdapter(formAdapter);

        // 填充数据
        List<FormBean> list = FormUtils.loadFormBeans(this, "transaction_item_detail_form.json", detailBean);
        // The items come from the named JSON form description combined with detailBean, and
        // replace the adapter's items in one call.
        formAdapter.setItems(list);
    }

}
