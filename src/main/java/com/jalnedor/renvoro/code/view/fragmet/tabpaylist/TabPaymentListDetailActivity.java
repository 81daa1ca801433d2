/*
 * Shows a read-only detail form for one payment. onCreate reads the payment number from the
 * launching intent, wires a vertical list to a form adapter, sets the title, then shows a loading
 * indicator and asks the presenter for the detail. The presenter answers through one of the two
 * view callbacks. Both callbacks hide the loading indicator, and the success path turns the detail
 * into form rows and hands them to the adapter.
 */
package com.jalnedor.renvoro.code.view.fragmet.tabpaylist;

import android.content.Intent;
import android.os.Bundle;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.jalnedor.baselibrary.base.activity.BaseActivity;
import com.jalnedor.baselibrary.bean.FormBean;
import app.common.FormUtils;
import app.util.Logger;
import app.util.StatusBarUtils;
import app.util.ToastUtils;
import com.jalnedor.baselibrary.view.form.FormListAdapter;
import com.jalnedor.baselibrary.view.widget.JsmCommonTitleBar;
import com.jalnedor.renvoro.R;
import com.jalnedor.renvoro.code.bean.PaymentDetailBean;
import trading.contract.PaymentContract;
import app.presenter2.PaymentPresenter;

import java.util.List;

public class TabPaymentListDetailActivity extends BaseActivity implements PaymentContract.PaymentDetailView {

    /**
     * Intent extra key that callers must use to pass the payment number; without it payNo stays
     * null and null is what gets passed to the presenter.
     */
    public static final String PAY_NO_PARAM_KEY = "enter_params_pay_no";
    public JsmCommonTitleBar titleBar;
    public RecyclerView recyclerView;

    public PaymentPresenter presenter;
    public String payNo;

    public FormListAdapter adapter;


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_tab_payment_list_detail);
        StatusBarUtils.setTranslucentStatus(this);
        StatusBarUtils.setLightStatusBar(this);
        presenter = new PaymentPresenter(this);

        // 读取页面传递进来参数
        readPayNoFromIntent();

        // Must run before setupTitle and the request, because it assigns titleBar and creates the
        // adapter that the success callback fills.
        initViews();

        setupTitle();

        requestPayItems();
    }

    private void readPayNoFromIntent() {
        Intent intent = getIntent();
        if (null != intent) {
            payNo = intent.getStringExtra(PAY_NO_PARAM_KEY);
        }
    }

    private void requestPayItems() {
        showLoading();
        presenter.loadPaymentDetail(this.payNo);
    }

    private void setupTitle() {
        titleBar.setTitleText(getString(R.string.string_payment_list_detail_text));
    }

    private void initViews() {
        titleBar = findViewById(R.id.payment_list_detail_title_bar);
        recyclerView = findViewById(R.id.rv_payment_list_detail_form);
        LinearLayoutManager layoutManager = new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false);
        recyclerView.setLayoutManager(layoutManager);
        adapter = new FormListAdapter(this, getSupportFragmentManager());
        recyclerView.setAdapter(adapter);
    }

    @Override
    public void showDetailError(String errMsg) {
        hideLoading();
        Logger.getInstance().logError("queryPayItemsDataFail:" + errMsg);
        ToastUtils.showToast(this, errMsg);
    }

    @Override
    public void showPaymentDetail(PaymentDetailBean paymentDetailBean) {
        hideLoading();
        // The row list is built from the named form file together with the loaded bean, then given
        // to the adapter created in initViews.
        List<FormBean> formBeans = FormUtils.loadFormBeans(this, "tab_pay_list_detail_form.json", paymentDetailBean);
        adapter.setItems(formBeans);
    }
}
