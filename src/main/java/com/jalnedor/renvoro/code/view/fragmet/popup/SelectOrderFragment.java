/*
 * Collects order search filters for a student and a contact by opening a shared search screen for
 * each and reading its result in onActivityResult. The chosen ids are kept in studentId and
 * referId. Confirm posts them inside an OrderManagerScreenRequestBean on EventBus with code 10000.
 * Reset clears them and posts the empty filter the same way.
 */
package com.jalnedor.renvoro.code.view.fragmet.popup;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.jalnedor.baselibrary.base.fragment.BaseFragment;
import com.jalnedor.baselibrary.bean.MemberInfoBean;
import com.jalnedor.baselibrary.bean.MemberTypeEnum;
import com.jalnedor.baselibrary.view.widget.JsmInputPopupView;
import com.jalnedor.renvoro.R;
import com.jalnedor.renvoro.code.bean.OrderManagerScreenRequestBean;

import app.router2.RouterNavigator;

import org.greenrobot.eventbus.EventBus;

import trading.event.TradingMessageEvent;

/**
 * Class description：
 * <p>选择搜索条件</p>
 */
public class SelectOrderFragment extends BaseFragment implements View.OnClickListener {
    // 请求码(学员搜索)
    public static final int REQUEST_STUDENT_SEARCH = 0x789;
    // 请求码(服务人员搜索)
    public static final int REQUEST_SERVICE_SEARCH = 0x788;
    // 学员搜索输入框
    public JsmInputPopupView studentNameInput;
    // 服务人员搜索输入框
    public JsmInputPopupView serviceNameInput;
    //重置按钮
    public Button resetButton;
    // 确认按钮
    public Button confirmButton;
    // 学员id
    public String studentId;
    // 服务人员id
    public String referId;

    public Activity activity;

    public static SelectOrderFragment newInstance() {
        SelectOrderFragment fragment = new SelectOrderFragment();
        Bundle bundle = new Bundle();
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public void onAttach(@NonNull Context context) {
        super.onAttach(context);
        // Kept for RouterNavigator, which launches the search screen from this activity.
        this.activity = getActivity();
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getArguments();
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {

        return inflater.inflate(R.layout.fragment_select_order, container, false);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        initViews(view);
    }

    private void initViews(View view) {
        serviceNameInput = view.findViewById(R.id.input_service_name);
        studentNameInput = view.findViewById(R.id.input_student_name);
        resetButton = view.findViewById(R.id.btn_select_order_reset);
        confirmButton = view.findViewById(R.id.btn_select_order_confirm);
        resetButton.setOnClickListener(this);
        confirmButton.setOnClickListener(this);
        studentNameInput.setOnClickListener(this);
        serviceNameInput.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        // Built fresh on each click, and only filled and posted for confirm and reset.
        OrderManagerScreenRequestBean currentRequestBean = new OrderManagerScreenRequestBean();
        if (id == R.id.input_student_name) {
            Bundle bundle = new Bundle();
            bundle.putString("ENTER_PARAMS_TITLE", "学员搜索");
            // The student search sends only a title; the contact search below also passes a
            // searcher type from MemberTypeEnum.Service.
            RouterNavigator.getInstance().navigateForResult(activity, "/common_module/StudentOrServiceSearchActivity", bundle, REQUEST_STUDENT_SEARCH);
        } else if (id == R.id.input_service_name) {
            Bundle bundle = new Bundle();
            bundle.putInt("ENTER_PARAMS_SEARCHER_TYPE", MemberTypeEnum.Service.getType());
            bundle.putString("ENTER_PARAMS_TITLE", "联系人搜索");
            RouterNavigator.getInstance().navigateForResult(activity, "/common_module/StudentOrServiceSearchActivity", bundle, REQUEST_SERVICE_SEARCH);
        } else if (id == R.id.btn_select_order_confirm) {
            // Sends the ids as they stand, so a filter that was never picked goes out as null, or
            // as an empty string after a reset.
            currentRequestBean.setMemberPhoneOrName(studentId);
            currentRequestBean.setReferPhoneOrName(referId);
            TradingMessageEvent message = new TradingMessageEvent(10000, currentRequestBean);
            // 更新条件
            EventBus.getDefault().post(message);
        } else if (id == R.id.btn_select_order_reset) {
            // Clearing the inputs and ids, then posting, lets listeners drop both filters at once.
            serviceNameInput.clearValue();
            studentNameInput.clearValue();
            studentId = "";
            referId = "";
            currentRequestBean.setMemberPhoneOrName(studentId);
            currentRequestBean.setReferPhoneOrName(referId);
            TradingMessageEvent message = new TradingMessageEvent(10000, currentRequestBean);
            // 更新条件
            EventBus.getDefault().post(message);
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        // 630 is the result code accepted from the search screen; any other code or request code
        // changes nothing. The input shows the member as value(name), and the id is kept for the
        // next confirm.
        if (requestCode == REQUEST_STUDENT_SEARCH && resultCode == 630) {
            MemberInfoBean enterParams = data.getParcelableExtra("RETURN_PARAMS_BEAN");
            studentNameInput.setInputValue(enterParams.getValue() + "(" + enterParams.getName() + ")");
            // 记录学员id
            studentId = enterParams.getId();
        } else if (requestCode == REQUEST_SERVICE_SEARCH && resultCode == 630) {
            MemberInfoBean enterParams = data.getParcelableExtra("RETURN_PARAMS_BEAN");
            serviceNameInput.setInputValue(enterParams.getValue() + "(" + enterParams.getName() + ")");
            // 记录服务人员id
            referId = enterParams.getId();
        }
    }

}
