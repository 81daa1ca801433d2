/*
 * Filters the order list by student. Tapping the student field opens the shared student search
 * screen, and its result fills the field and memberId. Confirm posts an EduMessageEvent with code
 * 30008 carrying an OrderFilterRequestBean built from memberId and referKeyword. Reset clears both
 * to empty strings and posts the same event, so the list reloads without filters.
 */
package com.jalnedor.education_center.code.view.customer.screen;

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
import com.jalnedor.baselibrary.view.widget.JsmInputPopupView;
import com.jalnedor.education_center.R;
import com.jalnedor.education_center.code.bean.request.OrderFilterRequestBean;

import app.router2.RouterNavigator;

import app.education.event.EduMessageEvent;

import org.greenrobot.eventbus.EventBus;

public class OrderFilterFragment extends BaseFragment implements View.OnClickListener {
    // 学员名称搜索框
    public JsmInputPopupView studentNameView;
    // 重置按钮
    public Button resetButton;
    // 确定按钮
    public Button confirmButton;
    public Activity activity;

    // 学员id搜索关键字
    public String memberId;
    // 推荐人搜索关键字
    public String referKeyword;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getArguments();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_order_filter, container, false);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState){
        super.onViewCreated(view,savedInstanceState);
        bindViews(view);
    }

    public static OrderFilterFragment newInstance() {
        OrderFilterFragment fragment = new OrderFilterFragment();
        Bundle args = new Bundle();
        fragment.setArguments(args);
        return fragment;
    }

    private void bindViews(View view) {
        studentNameView = view.findViewById(R.id.input_student_name);
        resetButton = view.findViewById(R.id.btn_select_order_reset);
        confirmButton = view.findViewById(R.id.btn_select_order_confirm);

        resetButton.setOnClickListener(this);
        confirmButton.setOnClickListener(this);
        studentNameView.setOnClickListener(this);
    }

    @Override
    public void onAttach(@NonNull Context context) {
        super.onAttach(context);
        // The activity is kept for the router call that starts the student search.
        this.activity = getActivity();
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        // A new bean is built on every click, but only the confirm and reset branches fill and
        // post it.
        OrderFilterRequestBean bean = new OrderFilterRequestBean();
        if (id == R.id.input_student_name){
            // 点击搜索
            Bundle bundle = new Bundle();
            bundle.putString("ENTER_PARAMS_TITLE","学员搜索");
            // This fragment uses its own request code, which onActivityResult checks.
            RouterNavigator.getInstance().navigateForResult(activity,"/common_module/StudentOrServiceSearchActivity",bundle,STUDENT_SEARCH_REQUEST_CODE);
        } else if (id == R.id.btn_select_order_confirm){
            // 点击确定筛选
            bean.setMemberPhoneOrName(memberId);
            bean.setReferPhoneOrName(referKeyword);
            EduMessageEvent messageEvent = new EduMessageEvent(30008,bean);
            EventBus.getDefault().post(messageEvent);
        } else if (id == R.id.btn_select_order_reset){
            // 点击重置
            studentNameView.clearValue();
            // After a reset, empty strings rather than null are sent for both keywords.
            referKeyword = "";
            memberId = "";

            bean.setMemberPhoneOrName(memberId);
            bean.setReferPhoneOrName(referKeyword);
            EduMessageEvent messageEvent = new EduMessageEvent(30008,bean);
            EventBus.getDefault().post(messageEvent);
        }
    }

    public static final int STUDENT_SEARCH_REQUEST_CODE = 1929;

    @Override
    public void onActivityResult(int requestCode, int resultCode,@Nullable Intent data) {
        if (requestCode == STUDENT_SEARCH_REQUEST_CODE) {
            // Only result code 630 is read as carrying a member; any other result is ignored.
            if (resultCode == 630){
                MemberInfoBean result = data.getParcelableExtra("RETURN_PARAMS_BEAN");
                // The field shows the member's value followed by the name in parentheses: a value
                // x with name y shows as "x(y)".
                studentNameView.setInputValue(result.getValue() + "("+ result.getName()+")");
                memberId = result.getId();
            }
        }
    }
}
