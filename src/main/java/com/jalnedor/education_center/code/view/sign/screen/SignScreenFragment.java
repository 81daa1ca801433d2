/*
 * Filter panel for the sign-in list. A session-name text input and a student picker feed a
 * CheckListRequestBean, which is posted on the default EventBus as event 30003. Tapping the
 * student field opens a search screen through RouterNavigator with REQUEST_CODE_SEARCH, and
 * onActivityResult stores the returned MemberInfoBean in memberInfo and shows its name. Reset
 * clears both inputs and memberInfo and then posts an empty query, while confirm posts whatever is
 * filled in. Views are looked up in onViewCreated, and the hosting Activity used for navigation is
 * captured in onAttach.
 */
package com.jalnedor.education_center.code.view.sign.screen;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.jalnedor.baselibrary.base.fragment.BaseFragment;
import com.jalnedor.baselibrary.bean.MemberInfoBean;
import com.jalnedor.baselibrary.view.widget.JsmInputPopupView;
import com.jalnedor.baselibrary.view.widget.JsmInputView;
import com.jalnedor.education_center.R;
import com.jalnedor.education_center.code.bean.request.CheckListRequestBean;

import app.education.event.EduMessageEvent;
import app.router2.RouterNavigator;

import org.greenrobot.eventbus.EventBus;

/**
 * 签到列表 - 筛选条件
 */
public class SignScreenFragment extends BaseFragment implements View.OnClickListener {
    /**
     * Request code passed to navigateForResult and matched again in onActivityResult.
     */
    public static final int REQUEST_CODE_SEARCH = 0x3335;

    public JsmInputView inputView;             // 课程会话名称
    public JsmInputPopupView studentPopupView; // 学员
    public Button resetButton;      // 重置按钮
    public Button confirmButton;    // 确定按钮

    public Activity activity;
    public Context context;

    /**
     * Set only from onActivityResult; its id becomes the query's memberNo.
     */
    public MemberInfoBean memberInfo;          // 选中的学员信息

    /**
     * Replaced by a new instance on every submit, so values from an earlier query never carry into
     * a later one.
     */
    public CheckListRequestBean requestBean;   // 查询条件Bean

    public static SignScreenFragment newInstance() {

        SignScreenFragment fragment = new SignScreenFragment();
        Bundle args = new Bundle();

        fragment.setArguments(args);
        return fragment;
    }

    /**
     * 重置 - 查询条件栏
     */
    private void resetFields() {
        studentPopupView.clearValue();
        inputView.clearInput();

        // memberInfo must be cleared as well; otherwise the next submit would still filter by the
        // old student while the field looks empty.
        memberInfo = null;
    }

    /**
     * 确定 - 把提交条件整合成一个Bean，并向订阅者发送该Bean
     */
    private void submitQuery() {
        // A fresh bean starts with both filters unset, and each one below is filled only when it
        // has a value.
        requestBean = new CheckListRequestBean();

        String sessionName = inputView.getInputValue();
        // An empty session name leaves the field unset instead of sending an empty string.
        if (!TextUtils.isEmpty(sessionName)) {
            requestBean.setCourseSessionName(sessionName);
        }

        if (memberInfo != null) {
            String memberNo = memberInfo.getId();
            // A picked student whose id is empty adds no member filter.
            if (!TextUtils.isEmpty(memberNo)) {
                requestBean.setMemberNo(memberNo);
            }
        }

        // With "Math" typed and no student picked, the posted bean holds only the session name;
        // with neither filled in, it holds nothing.
        EduMessageEvent messageEvent = new EduMessageEvent(30003);// 发送消息给订阅者
        messageEvent.setObj(requestBean);
        EventBus.getDefault().post(messageEvent);
    }

    private void setListeners() {
        studentPopupView.setOnClickListener(this);
        resetButton.setOnClickListener(this);
        confirmButton.setOnClickListener(this);
    }

    private void initViews(View rootView) {
        inputView = rootView.findViewById(R.id.input_session_name_in_sign_screen);              // 课程会话名称
        studentPopupView = rootView.findViewById(R.id.input_student_name_or_phone_in_sign_screen);  // 用户 - 选择
        resetButton = rootView.findViewById(R.id.btn_reset_in_sign_screen);                         // 重置
        confirmButton = rootView.findViewById(R.id.btn_confirm_in_sign_screen);                     // 确定

        setListeners();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Only the search request coming back with result code 630 is handled; any other request
        // or result code is ignored.
        if (requestCode == REQUEST_CODE_SEARCH && resultCode == 630) {
            MemberInfoBean memberInfoBean = data.getParcelableExtra("RETURN_PARAMS_BEAN");
            // Assigned even when the extra is missing, so such a result clears the previously
            // chosen student while the field keeps its old text.
            memberInfo = memberInfoBean;
            if (memberInfoBean != null) {
                studentPopupView.setInputValue(memberInfoBean.getName());
            }
        }
    }

    @Override
    public void onAttach(@NonNull Context context) {
        super.onAttach(context);
        this.context = context;
        // This Activity is used as the starting point when the student search screen is opened.
        activity = getActivity();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_sign_screen, container, false);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        initViews(view);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getArguments();
    }

    @Override
    public void onClick(View view) {
        int viewId = view.getId();
        if (viewId == R.id.btn_confirm_in_sign_screen) {
            submitQuery();
        } else if (viewId == R.id.btn_reset_in_sign_screen) {
            resetFields();
            // Reset also submits, so subscribers receive a query with neither filter set.
            submitQuery();
        } else if (viewId == R.id.input_student_name_or_phone_in_sign_screen) {
            Bundle bundle = new Bundle();
            bundle.putString("ENTER_PARAMS_TITLE", "学员搜索");
            RouterNavigator.getInstance().navigateForResult(activity, "/common_module/StudentOrServiceSearchActivity", bundle, REQUEST_CODE_SEARCH);
        }
    }
}
