/*
 * Holds the student filter for the diagnosis list. Tapping the student field opens the member
 * search for a result, and onActivityResult keeps the picked member and shows its name. The reset
 * and confirm buttons both build a PersonCheckRequest and pass it to the Callback set through
 * setCallback. The request carries only the chosen member's id as memberNo; after a reset
 * memberInfo is null, so the request is sent empty.
 */
package com.jalnedor.education_center.code.view.personcheck.filter;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.jalnedor.baselibrary.base.fragment.BaseFragment;
import com.jalnedor.baselibrary.bean.MemberInfoBean;
import com.jalnedor.baselibrary.callback.Callback;
import com.jalnedor.baselibrary.view.widget.JsmInputPopupView;
import com.jalnedor.education_center.R;
import com.jalnedor.education_center.code.bean.request.PersonCheckRequest;

import app.router2.RouterNavigator;

/**
 * 诊断信息 - 筛选: a student picked in the member search, handed to the centre as a
 * PersonCheckRequest; 重置 hands over an empty one.
 */
public class PersonCheckInfoFilterFragment extends BaseFragment implements View.OnClickListener {

    /**
     * Request code checked in onActivityResult to recognise the result of this fragment's search.
     */
    public static final int REQUEST_CODE_SEARCH = 0x3337;

    public JsmInputPopupView studentPopupView;
    public MemberInfoBean memberInfo;
    /**
     * Set by the host through setCallback. While it is null, confirm and reset still build a
     * request, but it goes nowhere.
     */
    public Callback callback;

    public static PersonCheckInfoFilterFragment newInstance() {
        PersonCheckInfoFilterFragment fragment = new PersonCheckInfoFilterFragment();
        fragment.setArguments(new Bundle());
        return fragment;
    }

    public void setCallback(Callback callback) {
        this.callback = callback;
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_person_check_info_filter, container, false);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        studentPopupView = view.findViewById(R.id.input_student_in_person_check_filter);
        studentPopupView.setOnClickListener(this);
        view.findViewById(R.id.btn_reset_in_person_check_filter).setOnClickListener(this);
        view.findViewById(R.id.btn_confirm_in_person_check_filter).setOnClickListener(this);
    }

    @Override
    public void onClick(View view) {
        // Only three views get this listener: the student field returns early, and both buttons
        // fall through to build and send a request.
        int viewId = view.getId();
        if (viewId == R.id.input_student_in_person_check_filter) {
            Bundle bundle = new Bundle();
            bundle.putString("ENTER_PARAMS_TITLE", "学员搜索");
            RouterNavigator.getInstance().navigateForResult(getActivity(), "/common_module/StudentOrServiceSearchActivity", bundle, REQUEST_CODE_SEARCH);
            return;
        }
        if (viewId == R.id.btn_reset_in_person_check_filter) {
            // Reset clears the field and the chosen member before the shared code below runs, so
            // the request it sends has no memberNo.
            studentPopupView.clearValue();
            memberInfo = null;
        }
        PersonCheckRequest request = new PersonCheckRequest();
        if (memberInfo != null) {
            request.memberNo = memberInfo.getId();
        }
        if (callback != null) {
            callback.invoke(request);
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A result is used only if it matches this request code, has result code 630 and carries
        // an intent; anything else leaves the current choice unchanged.
        if (requestCode == REQUEST_CODE_SEARCH && resultCode == 630 && data != null) {
            memberInfo = data.getParcelableExtra("RETURN_PARAMS_BEAN");
            if (memberInfo != null) {
                studentPopupView.setInputValue(memberInfo.getName());
            }
        }
    }
}
