/*
 * Gives the coupon passed in the intent to one student. A tap on the student field opens the
 * student search for a result, and onActivityResult keeps the returned member and shows its name.
 * Confirm checks that a student is chosen and a count typed, then sends a GiftCouponRequestBean
 * through the presenter. The answer arrives in setLoading or showStatusError, and both hide the
 * loading shown at confirm. On success event 30008 is posted and the screen closes.
 */
package com.jalnedor.education_center.code.view.coupon;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.jalnedor.baselibrary.base.activity.BaseActivity;
import com.jalnedor.baselibrary.bean.MemberInfoBean;
import com.jalnedor.baselibrary.view.widget.JsmCommonTitleBar;
import com.jalnedor.baselibrary.view.widget.JsmInputPopupView;
import com.jalnedor.baselibrary.view.widget.JsmInputView;
import com.jalnedor.education_center.R;
import com.jalnedor.education_center.code.bean.CouponBean;
import com.jalnedor.education_center.code.bean.request.GiftCouponRequestBean;

import app.activity.ActivityManager;
import app.course.presenter.CouponPresenter;
import app.education.event.EduMessageEvent;
import app.education.presenter.CouponContract;
import app.router2.RouterNavigator;
import app.util.StatusBarUtils;
import app.util.ToastUtils;

import org.greenrobot.eventbus.EventBus;

/**
 * 赠送优惠券: the coupon of the row tapped ("key_enter_params_bean") is given to a member picked in
 * the member search, as many pieces as typed.
 */
public class GiftCouponActivity extends BaseActivity implements View.OnClickListener, CouponContract.CouponStatusView {
    /**
     * Request code for the student search screen.
     */
    public static final int REQUEST_CODE_SEARCH = 0x3336;

    public JsmCommonTitleBar titleBar;          // 标题栏
    public TextView couponNameView;             // 优惠券名称
    public JsmInputPopupView studentPopupView;  // 学员
    public JsmInputView numInput;               // 赠送数量
    public Button confirmButton;                // 确定

    /**
     * Must be present in the intent, since onCreate reads its title straight away and confirm
     * reads its id and course.
     */
    public CouponBean couponBean;               // 入参：优惠券
    /**
     * Null until the search returns a member; confirm sends nothing while it is null.
     */
    public MemberInfoBean memberInfo;           // 选中的学员信息
    public CouponPresenter presenter;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_gift_coupon);

        StatusBarUtils.initStatusBarColor(this);
        StatusBarUtils.initStatusBarStyle(this);

        presenter = new CouponPresenter(this);
        couponBean = getIntent().getParcelableExtra("key_enter_params_bean");

        titleBar = findViewById(R.id.gift_coupon_title_bar);
        couponNameView = findViewById(R.id.tv_coupon_name_in_gift_coupon);
        studentPopupView = findViewById(R.id.input_student_in_gift_coupon);
        numInput = findViewById(R.id.input_num_in_gift_coupon);
        confirmButton = findViewById(R.id.btn_confirm_in_gift_coupon);

        // The activity listens to both views, and onClick tells them apart by id.
        studentPopupView.setOnClickListener(this);
        confirmButton.setOnClickListener(this);
        titleBar.setTitleText("赠送优惠券");
        couponNameView.setText(couponBean.getTitle());
    }

    @Override
    public void onClick(View view) {
        int viewId = view.getId();
        if (viewId == R.id.input_student_in_gift_coupon) {
            Bundle bundle = new Bundle();
            // Only the title is put. No searcher type is put, so StudentOrServiceSearchActivity
            // falls back to Student and searches without the agent filter.
            bundle.putString("ENTER_PARAMS_TITLE", "学员搜索");
            // REQUEST_CODE_SEARCH comes back in onActivityResult together with the search screen's
            // result code.
            RouterNavigator.getInstance().navigateForResult(this, "/common_module/StudentOrServiceSearchActivity", bundle, REQUEST_CODE_SEARCH);
        } else if (viewId == R.id.btn_confirm_in_gift_coupon) {
            // Read as text. Only emptiness is checked here, so the typed string goes into the
            // request as it is.
            String total = numInput.getInputValue();
            // The student is checked before the count, so with both missing only the student
            // prompt shows.
            if (memberInfo == null) {
                ToastUtils.showToast(this, "请选择学员");
            } else if (TextUtils.isEmpty(total)) {
                ToastUtils.showToast(this, "请输入赠送数量");
            } else {
                GiftCouponRequestBean requestBean = new GiftCouponRequestBean();
                // The coupon's id is sent as a string, and the member's id goes out as memberNo.
                requestBean.setCouponId(String.valueOf(couponBean.getId()));
                requestBean.setCourseId(couponBean.getCourseId());
                requestBean.setMemberNo(memberInfo.getId());
                requestBean.setTotal(total);
                // Shown before the call; setLoading and showStatusError each hide it.
                showLoading();
                presenter.giftCoupon(requestBean);
            }
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Result code 630 from the search screen carries the chosen student.
        if (requestCode == REQUEST_CODE_SEARCH && resultCode == 630) {
            memberInfo = data.getParcelableExtra("RETURN_PARAMS_BEAN");
            // Only a non-null member writes its name into the field.
            if (memberInfo != null) {
                studentPopupView.setInputValue(memberInfo.getName());
            }
        }
    }

    /**
     * Presenter callback for the gift: true when the member now holds the coupon.
     */
    @Override
    public void setLoading(boolean loading) {
        // Hidden first in both branches, since confirm showed it.
        hideLoading();
        if (loading) {
            ToastUtils.showToast(this, getString(R.string.string_operation_success_text));
            // Event 30008 makes the coupon list reload.
            EventBus.getDefault().post(new EduMessageEvent(30008));
            // The event is posted before the screen closes.
            ActivityManager.getInstance().finishCurrentActivity();
        } else {
            ToastUtils.showToast(this, getString(R.string.string_operation_fail_text));
        }
    }

    @Override
    public void showStatusError(String message) {
        // Hides the loading and shows the presenter's message, much as the failure branch of
        // setLoading does.
        hideLoading();
        ToastUtils.showToast(this, message);
    }
}
