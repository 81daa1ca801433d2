/*
 * Shows a screen that holds one FillWaterFragment for a single order. launch puts the order number
 * in the intent under ORDER_NO_EXTRA_KEY, and onCreate reads it back with loadOrderNo. initViews
 * then builds the fragment with that number, and initTitle sets the title, so loadOrderNo must run
 * before initViews, and initViews before initTitle.
 */
package com.jalnedor.renvoro.code.view.fragmet;

import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.jalnedor.baselibrary.base.activity.BaseActivity;
import com.jalnedor.baselibrary.view.widget.JsmCommonTitleBar;
import com.jalnedor.renvoro.R;
import com.jalnedor.renvoro.code.view.fragmet.ordermanager.child.popup.FillWaterFragment;

import app.util.StatusBarUtils;

public class FillPayWaterActivity extends BaseActivity {
    /**
     * Both launch and loadOrderNo use this key, so the two sides of the hand-off stay matched.
     */
    public static final String ORDER_NO_EXTRA_KEY = "enter_params_order_no";

    public String orderNo;
    public JsmCommonTitleBar titleBar;

    private void loadOrderNo() {
        Intent intent = getIntent();
        if (null != intent) {
            orderNo = intent.getStringExtra(ORDER_NO_EXTRA_KEY);
        }
    }

    private void initTitle() {
        titleBar.setTitleText(getString(R.string.string_fill_pay_water_text));
    }

    private void initViews() {
        titleBar = (JsmCommonTitleBar) findViewById(R.id.title_bar_in_fill_pay_water);
        // The fragment is added only when the container is empty; after the activity is recreated
        // the fragment manager already holds the old one, and adding again would stack a second
        // copy.
        if (getSupportFragmentManager().findFragmentById(R.id.fl_fill_pay_water_content) == null) {
            FillWaterFragment fillWaterFragment = FillWaterFragment.newInstance(orderNo);
            getSupportFragmentManager().beginTransaction().add(R.id.fl_fill_pay_water_content, fillWaterFragment).show(fillWaterFragment).commit();
        }
    }

    /**
     * 提供该页面启动的入口方法
     * @param context Context
     * @param orderNo 订单编号
     */
    public static void launch(Context context, String orderNo) {
        Intent intent = new Intent(context, FillPayWaterActivity.class);
        // An Application context has no task of its own, and Android requires
        // FLAG_ACTIVITY_NEW_TASK to start an activity from it.
        if (context instanceof Application) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }

        intent.putExtra(ORDER_NO_EXTRA_KEY, orderNo);
        context.startActivity(intent);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_fill_pay_water);
        StatusBarUtils.setStatusBarTransparent(this);
        StatusBarUtils.setStatusBarLightMode(this);
        // 加载订单编号
        loadOrderNo();
        // 初始化视图
        initViews();
        // 初始化标题
        initTitle();
    }
}
