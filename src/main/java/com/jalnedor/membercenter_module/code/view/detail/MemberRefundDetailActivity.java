/*
 * Shows the detail of one refund, fetched from the server by its refund number. The number arrives
 * as a string extra, MemberPresenter.loadRefundDetail requests the record, and the callback sends
 * the result to showRefundDetail or showLoadError, the two methods of
 * MemberContract.RefundDetailView. onCreate creates the presenter and builds the views before
 * loading, since the load needs presenter and the success path writes into adapter. A loading
 * state is shown before the request and cleared on each outcome.
 */
package com.jalnedor.membercenter_module.code.view.detail;

import android.content.Intent;
import android.os.Bundle;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.jalnedor.baselibrary.base.activity.BaseActivity;
import com.jalnedor.baselibrary.bean.BaseJsonBean;
import com.jalnedor.baselibrary.bean.FormBean;
import com.jalnedor.baselibrary.view.form.FormListAdapter;
import com.jalnedor.baselibrary.view.widget.JsmCommonTitleBar;
import com.jalnedor.membercenter_module.R;
import com.jalnedor.membercenter_module.code.bean.MemberRefundDetailBean;

import app.common.FormUtils;
import app.util.Logger;
import app.util.StatusBarUtils;
import app.util.ToastUtils;
import app.membercenter.contract.MemberContract;
import app.activity.DataCallback;
import app.membercenter.presenter.MemberPresenter;

import java.util.List;

public class MemberRefundDetailActivity extends BaseActivity implements MemberContract.RefundDetailView {
    public static final String ENTER_PARAMS_REFUND_NO = "enter_params_refund_no";

    public JsmCommonTitleBar titleBar;
    public RecyclerView recyclerView;

    public String refundNo;

    public MemberPresenter presenter;

    public FormListAdapter adapter;

    /**
     * A missing extra leaves refundNo null, and that null is still passed to the presenter.
     */
    private void readIntentRefundNo() {
        Intent intent = getIntent();
        if (intent != null) {
            refundNo = intent.getStringExtra(ENTER_PARAMS_REFUND_NO);
        }
    }

    private void loadRefundDetail() {
        showLoading();
        presenter.loadRefundDetail(refundNo, new DataCallback<BaseJsonBean<MemberRefundDetailBean>>() {
            @Override
            public void onSuccess(BaseJsonBean<MemberRefundDetailBean> bean) {
                // Only a response code of 10000 leads to the form; any other code goes to the
                // error path with the server's message, even if data is present.
                if (bean.getCode() == 10000) {
                    showRefundDetail(bean.getData());
                } else {
                    showLoadError(bean.getMsg());
                }
            }

            @Override
            public void onFailure(String message) {
                // A failed request ends in the same place as a rejected response, so the user sees
                // a toast in both cases.
                showLoadError(message);
            }
        });
    }

    private void setTitleText() {
        titleBar.setTitleText(getString(R.string.string_member_refund_detail_text));
    }

    private void initViews() {
        titleBar = findViewById(R.id.title_bar_in_member_refund_detail);
        recyclerView = findViewById(R.id.rv_member_refund_detail_form);

        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this,
                LinearLayoutManager.VERTICAL, false);
        recyclerView.setLayoutManager(linearLayoutManager);

        adapter = new FormListAdapter(this, getSupportFragmentManager());
        recyclerView.setAdapter(adapter);
    }

    @Override
    public void showRefundDetail(MemberRefundDetailBean memberRefundDetailBean) {
        // Clears the loading state started in loadRefundDetail; showLoadError clears it on the
        // other path.
        hideLoading();
        List<FormBean> formBeans = FormUtils.loadFormBeans(this, "member_refund_detail_form.json",
                memberRefundDetailBean);
        adapter.setItems(formBeans);
    }

    @Override
    public void showLoadError(String message) {
        hideLoading();
        // The message is both shown to the user and written to the error log with a fixed prefix,
        // so a failed load can be traced.
        ToastUtils.showToast(this, message);
        Logger.getInstance().logError("getMemberRefundDetailFail:" + message);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_member_refund_detail);
        StatusBarUtils.setFullScreenStatusBar(this);
        StatusBarUtils.setStatusBarDarkText(this);
        presenter = new MemberPresenter();

        readIntentRefundNo();
        initViews();
        setTitleText();
        loadRefundDetail();
    }
}
