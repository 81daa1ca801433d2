/*
 * Shows the payment QR code, amount, course list and merchant name for an order that has just been
 * placed, all read from the launching Intent. start() packs the order result and merchant name as
 * extras, and onCreate reads them back before binding views and filling them in showData. The home
 * button opens the staff main screen. The return button resets the order-entry screens it finds
 * through ActivityManager, then closes this page and the order detail page.
 */
package com.jalnedor.staff_module.code.view.collectmoney;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.jalnedor.baselibrary.base.activity.BaseActivity;
import com.jalnedor.baselibrary.view.widget.JsmCommonTitleBar;
import com.jalnedor.staff_module.R;
import com.jalnedor.staff_module.StaffMainActivity;
import com.jalnedor.staff_module.code.bean.receivemoney.BuyCourseBean;
import com.jalnedor.staff_module.code.bean.receivemoney.PayOrderResultBean;

import app.activity.ActivityManager;
import app.util.ImageLoader;
import app.util.StatusBarUtils;

import java.util.List;

/**
 * 收款码  收款页面
 */
public class ReceiveMoneyCodeActivity extends BaseActivity implements View.OnClickListener {

    /**
     * Extra keys shared by start() and initParams, so the writer and reader must use the same
     * constant or the lookup returns null.
     */
    public static final String ENTER_PARAMS_BEAN = "enter_params_bean";
    public static final String MERCHANT_NAME = "merchant_name";

    public JsmCommonTitleBar titleBar;
    public ImageView qrCodeImage;
    public TextView amountText;
    public TextView courseText;
    public TextView homeButton;
    public TextView returnButton;
    public TextView merchantNameText;

    /**
     * Stays null when there is no Intent or no such extra, and showData then leaves the QR code,
     * amount and course text unfilled.
     */
    public PayOrderResultBean payOrderResult;
    public String merchantName;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_receive_money_code);

        StatusBarUtils.setStatusBarColor(this, getResources().getColor(R.color.color_4C8EFF), 0);
        // Order matters: initParams fills the fields that showData reads, and initViews assigns
        // titleBar before initTitleBar uses it.
        initParams();
        initViews();
        initTitleBar();
        showData();
    }

    private void initParams() {
        Intent intent = getIntent();
        if (intent != null) {
            payOrderResult = intent.getParcelableExtra(ENTER_PARAMS_BEAN);
            merchantName = intent.getStringExtra(MERCHANT_NAME);
        }
    }

    private void initViews() {
        titleBar = (JsmCommonTitleBar) findViewById(R.id.receive_money_code_title_bar);
        qrCodeImage = findViewById(R.id.iv_receive_money_code);
        amountText = findViewById(R.id.tv_receive_money_num);
        courseText = findViewById(R.id.tv_receive_money_course_name_and_num);
        homeButton = findViewById(R.id.tv_goto_home);
        returnButton = findViewById(R.id.tv_return_back);
        merchantNameText = findViewById(R.id.tv_merchant_name);

        initListeners();
    }

    private void initTitleBar() {
        titleBar.setTitleText(getString(R.string.string_receive_money_title_text))
                .setTitleTextColor(getResources().getColor(R.color.white) )
                .setBackIcon(R.mipmap.ic_white_back);
    }

    private void initListeners() {
        homeButton.setOnClickListener(this);
        returnButton.setOnClickListener(this);
    }

    /**
     * When the context is the Application rather than an Activity, FLAG_ACTIVITY_NEW_TASK is
     * added, because a non-Activity context has no task to start the new page in.
     */
    public static void start(Context context, PayOrderResultBean payOrderResultBean, String mchtName) {
        Intent starter = new Intent(context, ReceiveMoneyCodeActivity.class);
        if (context instanceof Application) {
            starter.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        starter.putExtra(ENTER_PARAMS_BEAN, payOrderResultBean);
        starter.putExtra(MERCHANT_NAME, mchtName);
        context.startActivity(starter);
    }

    @Override
    public void onClick(View view) {
        int id = view.getId();
        // One Intent is built per click, but only the home branch uses it.
        Intent intent = new Intent();
        if (id == R.id.tv_goto_home) {
            // 回到首页
            intent.setClass(this, StaffMainActivity.class);
            startActivity(intent);
        } else if (id == R.id.tv_return_back) {
            // 返回，并关闭下单相关页面
            finishOrderPages();
        }
    }

    private void showData() {
        if (payOrderResult != null) {
            // 收款码
            ImageLoader.getInstance().loadImageWithPlaceholder(this
                    , payOrderResult.getPaymentQRCode(), -1, qrCodeImage);

            // 收款金额
            amountText.setText("￥" + payOrderResult.getRealAmountStr());

            // 课程内容
            List<BuyCourseBean> buyCourseList = payOrderResult.getBuyCourseList();
            // courseText is appended to, not set, so each bean adds a line; beans "Yoga" with
            // count 2 and "Swim" with count 1 give "Yoga*2\nSwim*1\n", keeping the trailing
            // newline. showData runs once from onCreate, so nothing is appended twice.
            if (buyCourseList != null && !buyCourseList.isEmpty()) {
                for (BuyCourseBean courseBean : buyCourseList) {
                    int courseCount = courseBean.getCourseCount();
                    String courseName = courseBean.getCourseName();
                    courseText.append(courseName + "*" + courseCount + "\n");
                }
            }
        }

        // 商户名称
        if (!TextUtils.isEmpty(merchantName)) {
            // When the name is null or empty the view keeps whatever text the layout gives it.
            merchantNameText.setText(merchantName);
        }
    }

    /**
     * The instanceof checks also reject null, so any order-entry screen not present in
     * ActivityManager is skipped. Screens that are present keep their instance but have their
     * course counts, member search or selection cleared, ready for the next order.
     */
    private void finishOrderPages() {
        Activity needFinishActivity1 = ActivityManager.getInstance().findActivity(CollectMoneyActivity.class);
        if (needFinishActivity1 instanceof CollectMoneyActivity) {
            ((CollectMoneyActivity) needFinishActivity1).resetCourseCounts();
        }
        Activity needFinishActivity2 = ActivityManager.getInstance().findActivity(SupplementOrderActivity.class);
        if (needFinishActivity2 instanceof SupplementOrderActivity) {
            ((SupplementOrderActivity) needFinishActivity2).resetSearch();
        }
        Activity needFinishActivity3 = ActivityManager.getInstance().findActivity(UpgradeOrderActivity.class);
        if (needFinishActivity3 instanceof UpgradeOrderActivity) {
            ((UpgradeOrderActivity) needFinishActivity3).clearSelection();
        }
        // This runs from a click on this page, so the top tracked activity is expected to be this
        // page. OrderPayDetailActivity is then closed by class, so that returning lands on the
        // order-entry screen.
        ActivityManager.getInstance().finishTop();
        ActivityManager.getInstance().finishActivityByClass(OrderPayDetailActivity.class);
    }

}
