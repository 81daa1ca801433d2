/*
 * Shows the fields of one payment or refund record as a form list. The type and the record bean
 * come in through the Intent extras defined here. onCreate reads them, builds the views, picks the
 * title from the type, and then fills the form. It fills the form by passing a JSON form file and
 * the bean to FormUtils.loadFormBeans. Both list adapters open this screen when a row is tapped.
 */
package com.jalnedor.renvoro.code.view.fragmet.ordermanager.child;

import android.content.Intent;
import android.os.Bundle;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.jalnedor.baselibrary.base.activity.BaseActivity;
import com.jalnedor.baselibrary.bean.FormBean;
import com.jalnedor.baselibrary.view.form.FormListAdapter;
import com.jalnedor.baselibrary.view.widget.JsmCommonTitleBar;
import com.jalnedor.renvoro.R;
import com.jalnedor.renvoro.code.bean.OrderPayInfoRespBean;
import com.jalnedor.renvoro.code.bean.OrderRefundInfoRespBean;

import app.common.FormUtils;
import app.util.StatusBarUtils;

import java.util.List;

/**
 * 支付流水或退款流水详情
 */
public class RefundOrPayListDetailsActivity extends BaseActivity{
    // 进入参数的TYPE
    public static final String EXTRA_ENTER_PARAMS_TYPE = "enter_params_type";
    // 退款详情Key
    public static final String EXTRA_REFUND_DETAIL_BEAN = "refund_detail_bean";
    // 缴费详情Key
    public static final String EXTRA_PAY_DETAIL_BEAN = "pay_detail_bean";
    // 支付明细类型
    public static final int TYPE_PAY = 1;
    // 退款明细类型
    public static final int TYPE_REFUND = 2;
    /**
     * TYPE_PAY or TYPE_REFUND. Any other value leaves the title unchanged and the form empty.
     */
    public int type;
    public JsmCommonTitleBar titleBar;
    public RecyclerView detailRecyclerView;
    public OrderRefundInfoRespBean refundDetail;
    public OrderPayInfoRespBean payDetail;
    // 列表的适配器
    public FormListAdapter formAdapter;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // The order of the steps matters. The content view must be set before initViews looks up
        // views. readIntent must run before setTitleText and loadFormData, which read type.
        // initViews must run before loadFormData, which uses formAdapter.
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_refund_list_details);
        StatusBarUtils.initStatusBar(this);
        StatusBarUtils.applyStatusBarStyle(this);
        // 读取进入参数
        readIntent();
        // 初始化组件
        initViews();
        setTitleText();
        // 加载列表数据
        loadFormData();
    }

    /**
     * 从Intent中获取传过来的对象
     */
    private void readIntent() {
        Intent intent = getIntent();
        if (intent != null) {
            // A missing type extra falls back to TYPE_PAY. Both beans are read whatever the type,
            // and whichever one was not sent stays null.
            type = intent.getIntExtra(EXTRA_ENTER_PARAMS_TYPE, TYPE_PAY);
            refundDetail = intent.getParcelableExtra(EXTRA_REFUND_DETAIL_BEAN);
            payDetail = intent.getParcelableExtra(EXTRA_PAY_DETAIL_BEAN);
        }
    }

    /**
     * 初始化组件
     */
    private void initViews() {
        titleBar = (JsmCommonTitleBar) findViewById(R.id.refund_list_detail_title_bar);
        detailRecyclerView = (RecyclerView) findViewById(R.id.rv_refund_list_detail);
        // 初始化RecyclerView
        LinearLayoutManager layoutManager = new LinearLayoutManager(this, RecyclerView.VERTICAL, false);
        detailRecyclerView.setLayoutManager(layoutManager);
        formAdapter = new FormListAdapter(this, getSupportFragmentManager());
        detailRecyclerView.setAdapter(formAdapter);
    }

    /**
     * 设置标题栏
     */
    private void setTitleText() {
        // The title bar is only found in initViews, so this call has to come after it.
        if (type == TYPE_PAY) {
            titleBar.setTitleText(getString(R.string.string_pay_detail_text));
        } else if (type == TYPE_REFUND) {
            titleBar.setTitleText(getString(R.string.string_refund_detail_text));
        }
    }

    /**
     * 加载表单数据
     */
    private void loadFormData() {
        // If the bean matching the type is null, nothing is loaded and the list stays empty.
        if (type == TYPE_PAY) {
            if (payDetail != null) {
                // The bean's values are combined with the field layout described in the named JSON
                // file. The result becomes the adapter's rows.
                List<FormBean> formBeans = FormUtils.loadFormBeans(this, "pay_list_detail_form.json", payDetail);
                formAdapter.setItems(formBeans);
            }
        } else if (type == TYPE_REFUND) {
            if (refundDetail != null) {
                List<FormBean> formBeans = FormUtils.loadFormBeans(this, "refund_list_detail_form.json", refundDetail);
                formAdapter.setItems(formBeans);
            }
        }
    }
}
