/*
 * Shows one student's sign-in record, passed in through the Intent, and lets the user submit a new
 * group number for it. onCreate reads the CheckInBean extra, looks up the views and fills in the
 * name, phone and current group number. A click on the confirm button builds a
 * ChangeGroupIdRequestBean from the bean plus the typed number and hands it to
 * ManualSignPresenter. The presenter answers through setSubmitEnabled or showStatusError; both
 * close the loading indicator that onClick opened, and on success an event is posted on the
 * default EventBus and the screen is closed.
 */
package com.jalnedor.education_center.code.view.sign;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.jalnedor.baselibrary.base.activity.BaseActivity;
import com.jalnedor.baselibrary.view.widget.JsmCommonTitleBar;
import com.jalnedor.education_center.R;
import com.jalnedor.education_center.code.bean.CheckInBean;
import com.jalnedor.education_center.code.bean.request.ChangeGroupIdRequestBean;

import app.activity.ActivityManager;
import app.util.Logger;
import app.util.StatusBarUtils;
import app.util.ToastUtils;
import app.education.presenter.CheckInContract;
import app.education.event.EduMessageEvent;
import app.course.presenter.ManualSignPresenter;

import org.greenrobot.eventbus.EventBus;

/**
 * 修改小组号
 */
public class ModifyGroupNumActivity extends BaseActivity implements View.OnClickListener, CheckInContract.SignStatusView {
    /**
     * Extra key under which callers put the Parcelable CheckInBean; SignDetailActivity uses this
     * same constant when it starts this screen.
     */
    public static final String KEY_ENTER_PARAMS_BEAN = "key_enter_params_bean";

    public JsmCommonTitleBar titleBar;                // 标题栏
    public TextView studentNameView;               // 学员姓名
    public TextView studentPhoneView;              // 学员手机号
    public TextView currentGroupNumView;           // 当前小组号

    public EditText groupNumInput;                 // 待修改的小组号
    public Button confirmButton;                   // 确定按钮

    /**
     * Stays null when the Intent carries no such extra; in that case bindData and onClick both
     * return without doing anything.
     */
    public CheckInBean checkInBean;                // 入参：学员签到信息

    public ManualSignPresenter presenter;          // 签到逻辑处理类

    /**
     * 从传来的Intent对象中获得学员签到信息，赋予到 {@link ModifyGroupNumActivity#checkInBean} 上
     */
    private void loadBeanFromIntent() {
        Intent intent = getIntent();
        if (intent != null) {
            checkInBean = intent.getParcelableExtra(KEY_ENTER_PARAMS_BEAN);
        }
    }

    // 绑定参数数据到部件上
    private void bindData() {
        // Without a bean, the three labels keep whatever text the layout gives them.
        if (checkInBean == null) {
            return;
        }

        studentNameView.setText(checkInBean.getMemberName());
        studentPhoneView.setText(checkInBean.getMemberMobile());

        int groupId = checkInBean.getGroupId();                 // 获取小组号
        // The group id is an int, so it is turned into a string first; passing the int straight to
        // setText would make Android treat it as a string resource id.
        currentGroupNumView.setText(String.valueOf(groupId));
    }

    private void setupTitleBar() {
        titleBar.setTitleText(getString(R.string.string_modify_group_num_text));
    }

    private void initViews() {
        titleBar = findViewById(R.id.modify_group_num_title_bar);
        studentNameView = findViewById(R.id.tv_student_name_in_modify_group_num);
        studentPhoneView = findViewById(R.id.tv_student_phone_in_modify_group_num);
        currentGroupNumView = findViewById(R.id.tv_current_group_num);

        groupNumInput = findViewById(R.id.et_input_modify_group_num);
        confirmButton = findViewById(R.id.btn_confirm_in_modify_group_num);

        // Listeners and data binding run only after every findViewById above, because both read
        // these view fields.
        setListeners();
        bindData();
    }

    private void setListeners() {
        confirmButton.setOnClickListener(this);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_modify_group_num);

        StatusBarUtils.initStatusBarStyle(this);
        StatusBarUtils.initStatusBarColor(this);

        // Created before initViews so that it exists before the confirm button can be clicked; it
        // receives this activity, which implements CheckInContract.SignStatusView.
        presenter = new ManualSignPresenter(this);

        // The bean must be loaded before initViews, because initViews calls bindData.
        loadBeanFromIntent();
        initViews();
        // Must run after initViews, which is where titleBar is assigned; calling it earlier would
        // dereference a null field.
        setupTitleBar();
    }

    @Override
    public void setSubmitEnabled(boolean submitEnabled) {
        // Closes the loading indicator shown in onClick, whichever outcome arrives.
        hideLoading();
        if (submitEnabled) {
            ToastUtils.showToast(this, getString(R.string.string_operation_success_text));
            // Event code 30009 is posted with no object attached, and it is posted before the
            // screen is closed.
            EduMessageEvent messageEvent = new EduMessageEvent(30009);// 发送消息给订阅者
            EventBus.getDefault().post(messageEvent);
            ActivityManager.getInstance().finishCurrentActivity();
        } else {
            ToastUtils.showToast(this, getString(R.string.string_operation_fail_text));
        }
    }

    @Override
    public void showStatusError(String message) {
        hideLoading();
        // The failure text is logged with a "changeGroupIdFail:" prefix and also shown to the user
        // unchanged.
        Logger.getInstance().logError("changeGroupIdFail:" + message);
        ToastUtils.showToast(this, message);
    }

    @Override
    public void onClick(View view) {
        // Without a bean there is no record to identify, so the click is ignored and the user gets
        // no feedback.
        if (checkInBean == null) {
            return;
        }

        String newGroupNum = groupNumInput.getText().toString();
        // Empty input shows a prompt and sends no request.
        if (TextUtils.isEmpty(newGroupNum)) {
            ToastUtils.showToast(this, getString(R.string.string_please_input_modify_group_num_text));
        } else {
            ChangeGroupIdRequestBean requestBean = new ChangeGroupIdRequestBean();
            // Both the old and the new group number travel in the request: a current group 3 with
            // "5" typed gives groupId 3 and afterGroupId 5.
            requestBean.setAfterGroupId(Integer.parseInt(newGroupNum));
            requestBean.setCourseSessionName(checkInBean.getCourseSessionName());
            requestBean.setId(checkInBean.getId());
            requestBean.setGroupId(checkInBean.getGroupId());
            requestBean.setMemberNo(checkInBean.getMemberNo());
            // The bean's recommend number is sent under the referMemberNo field.
            requestBean.setReferMemberNo(checkInBean.getRecommendNo());
            requestBean.setCourseSessionId(checkInBean.getCourseSessionId());

            // The loading indicator is shown just before the call, and both presenter callbacks
            // hide it again.
            showLoading();
            presenter.changeGroupId(requestBean);
        }
    }
}
