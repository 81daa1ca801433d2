/*
 * Changes the actual amount and remark of one order. onCreate reads the order number from the
 * intent and shows it. A tap on confirm checks that an amount was typed, converts it from yuan to
 * fen and sends a ModifyOrderRequestBean through the presenter. The presenter answers through
 * setActionLoading or showActionError, and both hide the loading view that the tap showed.
 */
package com.jalnedor.renvoro.code.view;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.jalnedor.baselibrary.base.activity.BaseActivity;
import com.jalnedor.baselibrary.view.widget.JsmCommonTitleBar;
import com.jalnedor.renvoro.R;
import com.jalnedor.renvoro.code.bean.request.ModifyOrderRequestBean;

import app.activity.ActivityManager;
import app.presenter2.OrderPresenter;
import app.util.StatusBarUtils;
import app.util.ToastUtils;
import trading.contract.OrderContract;
import trading.event.TradingMessageEvent;

import org.greenrobot.eventbus.EventBus;

/**
 * 修改订单: the order of the row tapped ("enter_params_order_no") gets a new actual amount
 * (yuan typed, sent in fen) and a remark.
 */
public class ModifyOrderActivity extends BaseActivity implements View.OnClickListener, OrderContract.OrderActionView {

    public JsmCommonTitleBar titleBar;
    public TextView orderNoText;
    public EditText realAmountInput;
    public EditText remarkInput;
    public Button confirmButton;

    public String orderNo;
    public OrderPresenter presenter;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_modify_order);
        StatusBarUtils.initStatusBarColor(this);
        StatusBarUtils.initStatusBarStyle(this);

        presenter = new OrderPresenter(this);
        // Read as is from the extra, shown in the order number line and sent back unchanged in the
        // request.
        orderNo = getIntent().getStringExtra("enter_params_order_no");

        titleBar = findViewById(R.id.modify_order_title_bar);
        orderNoText = findViewById(R.id.tv_order_no_in_modify_order);
        realAmountInput = findViewById(R.id.et_real_amount_in_modify_order);
        remarkInput = findViewById(R.id.et_remark_in_modify_order);
        confirmButton = findViewById(R.id.btn_confirm_in_modify_order);

        titleBar.setTitleText("修改订单");
        orderNoText.setText(String.format(getString(R.string.string_order_no_text_in_trading_center), orderNo));
        confirmButton.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.btn_confirm_in_modify_order) {
            String realAmount = realAmountInput.getText().toString();
            // Only an empty amount is caught here; the remark may be left empty.
            if (TextUtils.isEmpty(realAmount)) {
                ToastUtils.showToast(this, "请输入实付金额");
                return;
            }
            ModifyOrderRequestBean requestBean = new ModifyOrderRequestBean();
            requestBean.setOrderNo(orderNo);
            // Math.round guards against double error: 19.9 × 100 is 1989.9999999999998 as a double
            // and rounds to 1990, where a plain cast would give 1989.
            requestBean.setRealAmount(String.valueOf(Math.round(Double.parseDouble(realAmount) * 100)));
            requestBean.setRemark(remarkInput.getText().toString());
            showLoading();
            presenter.modifyOrder(requestBean);
        }
    }

    @Override
    public void showActionError(String msg) {
        hideLoading();
        ToastUtils.showToast(this, msg);
    }

    @Override
    public void setActionLoading(boolean loading) {
        hideLoading();
        // A true flag is treated as success: the screen shows a toast, posts the event and closes.
        if (loading) {
            ToastUtils.showToast(this, getString(R.string.string_opeartion_success_text));
            // Event 10004 reloads the order list.
            EventBus.getDefault().post(new TradingMessageEvent(10004));
            ActivityManager.getInstance().finishCurrentActivity();
        } else {
            // On failure the screen stays open with the typed values, so the user can try again.
            ToastUtils.showToast(this, getString(R.string.string_operation_fail_text));
        }
    }
}
