/*
 * Shows one refund's detail as a form list. onCreate reads the refund number from the intent, sets
 * up a vertical RecyclerView with a FormListAdapter, and fetches the refund through
 * RefundRepository. On code 10000, FormUtils builds the rows from the form description file and
 * the returned bean, and they go to the adapter. Any other code or a failure shows a toast.
 */
package com.jalnedor.renvoro.code.view.fragmet.refundmanager;

import android.os.Bundle;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.jalnedor.baselibrary.base.activity.BaseActivity;
import com.jalnedor.baselibrary.bean.BaseJsonBean;
import com.jalnedor.baselibrary.view.form.FormListAdapter;
import com.jalnedor.baselibrary.view.widget.JsmCommonTitleBar;
import com.jalnedor.renvoro.R;
import com.jalnedor.renvoro.code.bean.RefundManageDetailBean;

import app.activity.DataCallback;
import app.common.FormUtils;
import app.repository.RefundRepository;
import app.util.StatusBarUtils;
import app.util.ToastUtils;

/**
 * 退款详情 of the refund "enter_params_refund_no", in the form of TabPaymentListDetailActivity:
 * the rows come from tab_refund_list_detail_form.json filled from the refund.
 */
@Route(path = "/renvoro_module/TabRefundListDetailActivity", name = "TabRefundListDetailActivity")
public class TabRefundListDetailActivity extends BaseActivity {

    public JsmCommonTitleBar titleBar;
    public RecyclerView recyclerView;
    public FormListAdapter adapter;
    public String refundNo;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_tab_refund_list_detail);
        StatusBarUtils.setTranslucentStatus(this);
        StatusBarUtils.setLightStatusBar(this);
        refundNo = getIntent().getStringExtra("enter_params_refund_no");

        titleBar = findViewById(R.id.refund_list_detail_title_bar_in_tab);
        recyclerView = findViewById(R.id.rv_refund_list_detail_form);
        recyclerView.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
        // The adapter takes the fragment manager as well as the activity.
        adapter = new FormListAdapter(this, getSupportFragmentManager());
        recyclerView.setAdapter(adapter);
        titleBar.setTitleText(getString(R.string.string_refund_detail_text));

        // Loading is shown before the request, and both callbacks hide it first.
        showLoading();
        new RefundRepository().getRefundDetail(refundNo, new DataCallback<BaseJsonBean<RefundManageDetailBean>>() {
            @Override
            public void onSuccess(BaseJsonBean<RefundManageDetailBean> bean) {
                hideLoading();
                // Only the code is tested here; the data is passed to FormUtils as returned.
                if (bean.getCode() == 10000) {
                    // Replaces the adapter's rows with those built from the form file and this
                    // refund.
                    adapter.setItems(FormUtils.loadFormBeans(TabRefundListDetailActivity.this, "tab_refund_list_detail_form.json", bean.getData()));
                } else {
                    ToastUtils.showToast(TabRefundListDetailActivity.this, bean.getMsg());
                }
            }

            @Override
            public void onFailure(String msg) {
                hideLoading();
                ToastUtils.showToast(TabRefundListDetailActivity.this, msg);
            }
        });
    }
}
