/*
 * Records a manual check-in in two steps, driven by ManualSignPresenter. The query button sends
 * the typed mobile number to loadManualSignForm, and the presenter answers through
 * showManualSignForm or showSignError, which set or clear formBean. Once a form is present, the
 * session field opens a picker over the form's sessions. Confirm then copies the member and the
 * chosen session into a RequestManualSignInBean for submitManualSign, and the outcome comes back
 * through showLoading(boolean). Each presenter callback hides the loading indicator first, because
 * each request shows it before calling the presenter.
 */
package com.jalnedor.education_center.code.view.sign;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.jalnedor.baselibrary.base.activity.BaseActivity;
import com.jalnedor.baselibrary.view.widget.JsmCommonTitleBar;
import com.jalnedor.baselibrary.view.widget.JsmInputPopupView;
import com.jalnedor.baselibrary.view.widget.SinglePickerDialogFragment;
import com.jalnedor.education_center.R;
import com.jalnedor.education_center.code.bean.ManualSignFormBean;
import com.jalnedor.education_center.code.bean.request.RequestManualSignInBean;

import app.activity.ActivityManager;
import app.callback.IntCallback;
import app.course.presenter.ManualSignPresenter;
import app.education.event.EduMessageEvent;
import app.education.presenter.CheckInContract;
import app.util.StatusBarUtils;
import app.util.ToastUtils;

import org.greenrobot.eventbus.EventBus;

import java.util.ArrayList;
import java.util.List;

/**
 * 手动签到: the member is found by mobile, with the sessions of the member's courses where the
 * member may still check in; one of them is picked and the check-in submitted.
 */
public class ManualSignInActivity extends BaseActivity implements View.OnClickListener, CheckInContract.ManualSignView {

    public JsmCommonTitleBar titleBar;          // 标题栏
    public EditText mobileInput;                // 学员手机号
    public Button queryButton;                  // 查询
    public TextView memberNameView;             // 学员姓名
    public JsmInputPopupView sessionPopup;      // 签到场次
    public Button confirmButton;                // 确定

    public ManualSignPresenter presenter;       // 签到逻辑处理类
    public ManualSignFormBean formBean;         // 查到的学员及其可签到的场次
    /**
     * -1 means no session is chosen; otherwise it is an index into formBean.getList(). It is reset
     * to -1 whenever formBean changes, because an old index would point into the previous member's
     * list.
     */
    public int selectedIndex = -1;              // 选中的场次

    public static void start(Context context) {
        context.startActivity(new Intent(context, ManualSignInActivity.class));
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_manual_sign_in);

        StatusBarUtils.initStatusBarColor(this);
        StatusBarUtils.initStatusBarStyle(this);

        // Created before any click listener is set, so onClick never sees a null presenter.
        presenter = new ManualSignPresenter(this);

        titleBar = findViewById(R.id.manual_sign_in_title_bar);
        mobileInput = findViewById(R.id.et_input_mobile_in_manual_sign_in);
        queryButton = findViewById(R.id.btn_query_in_manual_sign_in);
        memberNameView = findViewById(R.id.tv_member_name_in_manual_sign_in);
        sessionPopup = findViewById(R.id.input_session_in_manual_sign_in);
        confirmButton = findViewById(R.id.btn_confirm_in_manual_sign_in);

        queryButton.setOnClickListener(this);
        sessionPopup.setOnClickListener(this);
        confirmButton.setOnClickListener(this);
        titleBar.setTitleText("手动签到");
    }

    @Override
    public void onClick(View view) {
        int viewId = view.getId();
        if (viewId == R.id.btn_query_in_manual_sign_in) {
            // Trimmed, so input made only of spaces counts as empty and is not sent.
            String mobile = mobileInput.getText().toString().trim();
            if (TextUtils.isEmpty(mobile)) {
                ToastUtils.showToast(this, "请输入学员手机号");
            } else {
                showLoading();
                presenter.loadManualSignForm(mobile);
            }
        } else if (formBean == null) {
            ToastUtils.showToast(this, "请先查询学员");
        } else if (viewId == R.id.input_session_in_manual_sign_in) {
            pickSession();
        } else if (viewId == R.id.btn_confirm_in_manual_sign_in) {
            if (selectedIndex == -1) {
                ToastUtils.showToast(this, "请选择签到场次");
                return;
            }
            // selectedIndex was set by the picker from this same list, so it stays in range as
            // long as formBean is unchanged.
            ManualSignFormBean.ListBean session = formBean.getList().get(selectedIndex);
            RequestManualSignInBean signInBean = new RequestManualSignInBean();
            signInBean.setMemberNo(formBean.getMemberNo());
            signInBean.setMemberName(formBean.getMemberName());
            signInBean.setReferMemberNo(formBean.getReferMemberNo());
            // The session and group ids are converted with String.valueOf; for example, a session
            // id of 12 is sent as "12".
            signInBean.setCourseSessionId(String.valueOf(session.getCourseSessionId()));
            signInBean.setCourseSessionName(session.getCourseSessionName());
            signInBean.setGroupId(String.valueOf(session.getGroupId()));
            // The loading indicator shown here is hidden by whichever presenter callback answers.
            showLoading();
            presenter.submitManualSign(signInBean);
        }
    }

    /**
     * 选择签到场次
     */
    private void pickSession() {
        List<ManualSignFormBean.ListBean> sessions = formBean.getList();
        // A member with no sessions gets a toast and no picker.
        if (sessions == null || sessions.isEmpty()) {
            ToastUtils.showToast(this, "该学员暂无可签到的场次");
            return;
        }
        // Names are added in list order, so the picker's index is also the index into
        // formBean.getList().
        final ArrayList<String> names = new ArrayList<>();
        for (ManualSignFormBean.ListBean session : sessions) {
            names.add(session.getCourseSessionName());
        }
        SinglePickerDialogFragment.SinglePickerBuilder builder = new SinglePickerDialogFragment.SinglePickerBuilder();
        // Only a real earlier choice is passed on, so the picker reopens on it; with -1 the picker
        // keeps its own default.
        if (selectedIndex != -1) {
            builder.setSelectedIndex(selectedIndex);
        }
        SinglePickerDialogFragment dialogFragment = builder.setTitle("签到场次").setItems(names).build();
        dialogFragment.setItemClickListener(new IntCallback() {
            @Override
            public void onValue(int value) {
                // value is the tapped row. The field shows that row's name, and confirm will
                // submit that session.
                selectedIndex = value;
                sessionPopup.setInputValue(names.get(value));
            }
        });
        dialogFragment.show(getSupportFragmentManager(), SinglePickerDialogFragment.class.getSimpleName());
    }

    @Override
    public void showManualSignForm(ManualSignFormBean bean) {
        hideLoading();
        formBean = bean;
        // A new form makes the earlier choice invalid, so the index and the session field are
        // cleared.
        selectedIndex = -1;
        sessionPopup.clearValue();
        memberNameView.setText(bean.getMemberName());
    }

    @Override
    public void showSignError(String message) {
        hideLoading();
        // The failure drops the form, so session and confirm clicks ask for a new query.
        formBean = null;
        selectedIndex = -1;
        sessionPopup.clearValue();
        memberNameView.setText("");
        ToastUtils.showToast(this, message);
    }

    /**
     * Presenter callback for the submitted check-in: true when it was recorded.
     */
    @Override
    public void showLoading(boolean visible) {
        hideLoading();
        if (visible) {
            ToastUtils.showToast(this, getString(R.string.string_operation_success_text));
            // Event 30009 makes the check-in list reload, so the new check-in is listed.
            EventBus.getDefault().post(new EduMessageEvent(30009));
            // The screen closes only after a recorded check-in. On failure it stays open with the
            // same form and choice, so the user can try again.
            ActivityManager.getInstance().finishCurrentActivity();
        } else {
            ToastUtils.showToast(this, getString(R.string.string_operation_fail_text));
        }
    }

    @Override
    public void showToast(String message) {
        hideLoading();
        ToastUtils.showToast(this, message);
    }
}
