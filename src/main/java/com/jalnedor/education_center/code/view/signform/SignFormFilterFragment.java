/*
 * Collects the sign-form filter: a member picked in the member search, plus a start and end time
 * from JsmSelectTimeView. Confirm and reset both end in submitQuery. submitQuery builds a fresh
 * SignFormFilter from the current state and posts it on the default EventBus with type 30015. This
 * fragment holds no reference to the list it filters, so any subscriber to that type receives the
 * filter.
 */
package com.jalnedor.education_center.code.view.signform;

import android.app.Activity;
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
import com.jalnedor.baselibrary.view.widget.JsmSelectTimeView;
import com.jalnedor.education_center.R;
import com.jalnedor.education_center.code.bean.request.SignFormFilter;

import app.education.event.EduMessageEvent;
import app.router2.RouterNavigator;

import org.greenrobot.eventbus.EventBus;

/**
 * 学员报名表 - 筛选条件: a student and a submission time range, sent as a SignFormFilter with event
 * 30015, as the other filter panels of the education centre send theirs.
 */
public class SignFormFilterFragment extends BaseFragment implements View.OnClickListener {

    /**
     * Request code checked in onActivityResult; it differs from the diagnosis filter's 0x3337.
     */
    public static final int REQUEST_CODE_SEARCH = 0x3336;

    public JsmInputPopupView studentPopupView;
    public JsmSelectTimeView timeView;
    public Button resetButton;
    public Button confirmButton;

    /**
     * Member picked from the search; null means there is no student filter.
     */
    public MemberInfoBean memberInfo;

    public static SignFormFilterFragment newInstance() {
        SignFormFilterFragment fragment = new SignFormFilterFragment();
        fragment.setArguments(new Bundle());
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_sign_form_filter, container, false);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        studentPopupView = view.findViewById(R.id.input_student_in_sign_form_filter);
        timeView = view.findViewById(R.id.input_time_in_sign_form_filter);
        resetButton = view.findViewById(R.id.btn_reset_in_sign_form_filter);
        confirmButton = view.findViewById(R.id.btn_confirm_in_sign_form_filter);
        timeView.setFragmentManager(getChildFragmentManager());
        studentPopupView.setOnClickListener(this);
        resetButton.setOnClickListener(this);
        confirmButton.setOnClickListener(this);
    }

    private void submitQuery() {
        // A new filter is built each time, so a field left unset here carries no value over from
        // an earlier query.
        SignFormFilter filter = new SignFormFilter();
        if (memberInfo != null) {
            filter.memberNo = memberInfo.getId();
        }
        // Empty times are not copied, so the filter carries only the bounds the user chose. For
        // example, a start time alone gives a filter with startTime set and endTime left at its
        // default.
        if (!TextUtils.isEmpty(timeView.getStartTime())) {
            filter.startTime = timeView.getStartTime();
        }
        if (!TextUtils.isEmpty(timeView.getEndTime())) {
            filter.endTime = timeView.getEndTime();
        }
        // Type 30015 is the only link between this panel and its list; a subscriber must match
        // that number and read the SignFormFilter from the event.
        EventBus.getDefault().post(new EduMessageEvent(30015, filter));
    }

    @Override
    public void onClick(View view) {
        int viewId = view.getId();
        if (viewId == R.id.btn_confirm_in_sign_form_filter) {
            submitQuery();
        } else if (viewId == R.id.btn_reset_in_sign_form_filter) {
            // Reset clears the student, both times and memberInfo, then submits at once. The list
            // is queried again with an empty filter, without a separate confirm.
            studentPopupView.clearValue();
            timeView.clearTimes();
            memberInfo = null;
            submitQuery();
        } else if (viewId == R.id.input_student_in_sign_form_filter) {
            Bundle bundle = new Bundle();
            bundle.putString("ENTER_PARAMS_TITLE", "学员搜索");
            Activity activity = getActivity();
            RouterNavigator.getInstance().navigateForResult(activity, "/common_module/StudentOrServiceSearchActivity", bundle, REQUEST_CODE_SEARCH);
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A result replaces the chosen member only if it matches this request code, has result
        // code 630 and carries data; any other result leaves the choice unchanged.
        if (requestCode == REQUEST_CODE_SEARCH && resultCode == 630 && data != null) {
            memberInfo = data.getParcelableExtra("RETURN_PARAMS_BEAN");
            if (memberInfo != null) {
                studentPopupView.setInputValue(memberInfo.getName());
            }
        }
    }
}
