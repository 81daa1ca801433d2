/*
 * Collects filter conditions for the offline student course list and posts them on the EventBus.
 * Student and contact are picked in StudentOrServiceSearchActivity, opened for a result and read
 * back in onActivityResult. The course list comes from CouponPresenter through showCouponTypes,
 * and the issue list comes from CustomerOrderApi; each is offered in a SinglePickerDialogFragment.
 * Picks are held as indexes into courseList and whatIssueList, with -1 for none. A course must be
 * picked before issues can load, and picking another course clears the issue. submitQuery turns
 * whatever is held into a StudentCourseRequestBean.
 */
package com.jalnedor.education_center.code.view.course.screen;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.jalnedor.baselibrary.base.fragment.BaseFragment;
import com.jalnedor.baselibrary.bean.BaseJsonBean;
import com.jalnedor.baselibrary.bean.MemberInfoBean;
import com.jalnedor.baselibrary.bean.MemberTypeEnum;
import com.jalnedor.baselibrary.bean.common.SpinnerBean;
import com.jalnedor.baselibrary.view.widget.JsmInputPopupView;
import com.jalnedor.baselibrary.view.widget.SinglePickerDialogFragment;
import com.jalnedor.common_module.code.bean.StudentCourseRequestBean;
import com.jalnedor.common_module.code.bean.StudentCourseType;
import com.jalnedor.education_center.R;
import com.jalnedor.education_center.code.bean.customer.WhatIssueBean;
import com.jalnedor.education_center.code.bean.enumbean.CourseRequestType;

import app.activity.DataCallback;
import app.callback.IntCallback;
import app.course.presenter.CouponPresenter;
import app.education.event.EduMessageEvent;
import app.education.presenter.CouponContract;
import app.education.repository.CustomerOrderApi;
import app.router2.RouterNavigator;
import app.util.ToastUtils;

import org.greenrobot.eventbus.EventBus;

import java.util.ArrayList;
import java.util.List;

/**
 * 线下课程的筛选view, as StudentCourseOnlineScreenFragment is the online one's: student, contact,
 * an offline course and (when shown) its issue. 确定 sends the condition with event 30006, 重置
 * clears the form and sends 30007 (no condition).
 */
public class StudentCourseOfflineScreenFragment extends BaseFragment implements View.OnClickListener, CouponContract.CouponTypeView {

    /**
     * Argument key for the boolean set by newInstance. onCreate reads it with a default of false,
     * so a fragment built without it hides the issue input.
     */
    public static final String KEY_PARAMS_SHOW_ISSUE = "params_show_issue";

    /**
     * Request codes for the two searches; onActivityResult tells the student answer from the
     * contact answer by these alone.
     */
    public int studentSearchRequestCode = 13120;
    public int serviceSearchRequestCode = 13123;

    public JsmInputPopupView studentInfoInput;
    public JsmInputPopupView serviceInfoInput;
    public JsmInputPopupView courseNameInput;
    public JsmInputPopupView whatIssueInput;

    /**
     * Set only from search results and cleared by reset; submitQuery adds memberNo or recommendNo
     * only when the matching field is non-null.
     */
    public MemberInfoBean studentInfo;
    public MemberInfoBean recommendedMember;
    public CouponPresenter courseRequestPresenter;
    public List<SpinnerBean> courseList = new ArrayList<>();
    /**
     * Index into courseList for the picked course, -1 for none. It only means something against
     * the list it was picked from; showCouponTypes drops it when a new list is too short.
     */
    public int courseIndex = -1;
    public boolean showWhatIssue;
    public List<WhatIssueBean> whatIssueList = new ArrayList<>();
    /**
     * Index into whatIssueList, -1 for none; it is cleared whenever a different course is picked.
     */
    public int whatIssueIndex = -1;

    public static StudentCourseOfflineScreenFragment newInstance(boolean show) {
        StudentCourseOfflineScreenFragment fragment = new StudentCourseOfflineScreenFragment();
        Bundle data = new Bundle();
        data.putBoolean(KEY_PARAMS_SHOW_ISSUE, show);
        fragment.setArguments(data);
        return fragment;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The presenter gets this fragment as its view, so its answers come back through
        // showCouponTypes and showTypeError.
        courseRequestPresenter = new CouponPresenter(this);
        if (getArguments() != null) {
            showWhatIssue = getArguments().getBoolean(KEY_PARAMS_SHOW_ISSUE, false);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_student_course_offline_screen, container, false);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        studentInfoInput = view.findViewById(R.id.input_student_info_in_offline_student_course_screen);
        serviceInfoInput = view.findViewById(R.id.input_service_info_in_offline_student_course_screen);
        courseNameInput = view.findViewById(R.id.input_course_name_in_offline_student_course_screen);
        whatIssueInput = view.findViewById(R.id.input_what_issue_in_offline_student_course_screen);
        Button resetButton = view.findViewById(R.id.btn_reset_in_offline_student_course_screen);
        Button confirmButton = view.findViewById(R.id.btn_confirm_in_offline_student_course_screen);
        // GONE rather than INVISIBLE, so the hidden issue row takes no space; its click listener
        // is still set below.
        whatIssueInput.setVisibility(showWhatIssue ? View.VISIBLE : View.GONE);
        studentInfoInput.setOnClickListener(this);
        serviceInfoInput.setOnClickListener(this);
        courseNameInput.setOnClickListener(this);
        whatIssueInput.setOnClickListener(this);
        resetButton.setOnClickListener(this);
        confirmButton.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        int i = v.getId();
        if (i == R.id.input_student_info_in_offline_student_course_screen) {
            Bundle data = new Bundle();
            data.putString("ENTER_PARAMS_TITLE", "学员搜索");
            // Both searches open the same route. The student search sends only a title, and the
            // contact search adds the Service member type.
            RouterNavigator.getInstance().navigateForResult(getActivity(),
                    "/common_module/StudentOrServiceSearchActivity", data, studentSearchRequestCode);
        } else if (i == R.id.input_service_info_in_offline_student_course_screen) {
            Bundle data = new Bundle();
            data.putInt("ENTER_PARAMS_SEARCHER_TYPE", MemberTypeEnum.Service.getType());
            data.putString("ENTER_PARAMS_TITLE", "联系人搜索");
            RouterNavigator.getInstance().navigateForResult(getActivity(),
                    "/common_module/StudentOrServiceSearchActivity", data, serviceSearchRequestCode);
        } else if (i == R.id.input_course_name_in_offline_student_course_screen) {
            // Courses are fetched again on every tap, not cached; the answer arrives later in
            // showCouponTypes, which opens the picker.
            courseRequestPresenter.loadCouponTypes(CourseRequestType.OFFLINE.getTypeId());
        } else if (i == R.id.input_what_issue_in_offline_student_course_screen) {
            loadWhatIssues();
        } else if (i == R.id.btn_reset_in_offline_student_course_screen) {
            // Reset clears both the shown values and the held picks, so a later confirm sends only
            // the offline type.
            studentInfoInput.clearValue();
            serviceInfoInput.clearValue();
            courseNameInput.clearValue();
            whatIssueInput.clearValue();
            courseIndex = -1;
            whatIssueIndex = -1;
            studentInfo = null;
            recommendedMember = null;
            EventBus.getDefault().post(new EduMessageEvent(30007));
        } else if (i == R.id.btn_confirm_in_offline_student_course_screen) {
            submitQuery();
        }
    }

    private void submitQuery() {
        StudentCourseRequestBean condition = new StudentCourseRequestBean();
        // The offline type is always set, so even an empty form yields a condition that filters by
        // course type.
        condition.setOffOnline(StudentCourseType.OFFLINE.getType());
        // The issue is sent only together with a course, and only while the issue row is shown.
        // For example, courseIndex 2 and whatIssueIndex 0 send the id of courseList entry 2 plus
        // whatIssueList entry 0's whatIssue as a string.
        if (courseIndex != -1) {
            condition.setCourseId(courseList.get(courseIndex).getId());
            if (showWhatIssue && whatIssueIndex != -1) {
                condition.setWhatIssue(String.valueOf(whatIssueList.get(whatIssueIndex).whatIssue));
            }
        }
        if (studentInfo != null) {
            condition.setMemberNo(studentInfo.getId());
        }
        if (recommendedMember != null) {
            condition.setRecommendNo(recommendedMember.getId());
        }
        EventBus.getDefault().post(new EduMessageEvent(30006, condition));
    }

    private void loadWhatIssues() {
        // Issues are fetched per course id, so without a picked course no request is made.
        if (courseIndex == -1) {
            ToastUtils.show(getContext(), "请先选择课程");
            return;
        }
        new CustomerOrderApi().getWhatIssues(courseList.get(courseIndex).getId(), new DataCallback<BaseJsonBean<List<WhatIssueBean>>>() {
            @Override
            public void onSuccess(BaseJsonBean<List<WhatIssueBean>> bean) {
                // Any code other than 10000 shows the server message and leaves the previous issue
                // list untouched.
                if (bean.getCode() != 10000) {
                    ToastUtils.show(getContext(), bean.getMsg());
                    return;
                }
                // The list is replaced, not appended to, so whatIssueIndex indexes the latest
                // answer. Null data leaves it empty and ends in the toast below.
                whatIssueList.clear();
                if (bean.getData() != null) {
                    whatIssueList.addAll(bean.getData());
                }
                ArrayList<String> items = new ArrayList<>();
                for (WhatIssueBean issue : whatIssueList) {
                    items.add(String.valueOf(issue.whatIssue));
                }
                if (items.isEmpty()) {
                    ToastUtils.show(getContext(), "没有可以选择的期数");
                    return;
                }
                // The current pick is passed so the picker opens on it. The returned value indexes
                // both items and whatIssueList, which share the same order.
                showPicker("选择期数", items, whatIssueIndex, new IntCallback() {
                    @Override
                    public void onValue(int value) {
                        whatIssueIndex = value;
                        whatIssueInput.setInputValue(items.get(value));
                    }
                });
            }

            @Override
            public void onFailure(String errMsg) {
                ToastUtils.show(getContext(), errMsg);
            }
        });
    }

    private void showPicker(String title, ArrayList<String> items, int selected, IntCallback callback) {
        SinglePickerDialogFragment.SinglePickerBuilder builder = new SinglePickerDialogFragment.SinglePickerBuilder();
        // -1 means nothing is picked, so the builder keeps its own default selection.
        if (selected != -1) {
            builder.setSelectedIndex(selected);
        }
        SinglePickerDialogFragment picker = builder.setTitle(title).setItems(items).build();
        picker.setItemClickListener(callback);
        // The child fragment manager ties the dialog to this fragment rather than to the activity.
        picker.show(getChildFragmentManager(), SinglePickerDialogFragment.class.getSimpleName());
    }

    @Override
    public void showCouponTypes(ArrayList<SpinnerBean> courses) {
        // A null or empty answer keeps the previous courseList and picks.
        if (courses == null || courses.isEmpty()) {
            ToastUtils.show(getContext(), "没有可以选择的课程");
            return;
        }
        // The new list replaces the old one. If the old index no longer fits, for example index 5
        // against 3 courses, the course pick is dropped.
        courseList = courses;
        if (courseIndex >= courseList.size()) {
            courseIndex = -1;
            courseNameInput.clearValue();
        }
        ArrayList<String> items = new ArrayList<>();
        for (SpinnerBean course : courses) {
            items.add(course.getName());
        }
        showPicker(getString(R.string.string_please_select_course_name_text), items, courseIndex, new IntCallback() {
            @Override
            public void onValue(int value) {
                // Picking the same course again keeps the issue pick; any other course clears it,
                // because issues are per course.
                if (value != courseIndex) {
                    whatIssueIndex = -1;
                    whatIssueInput.clearValue();
                }
                courseIndex = value;
                courseNameInput.setInputValue(items.get(value));
            }
        });
    }

    @Override
    public void showTypeError(String errMsg) {
        ToastUtils.show(getContext(), errMsg);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only result code 630 with data is taken; any other code leaves the form as it was.
        if (resultCode != 630 || data == null) {
            return;
        }
        MemberInfoBean info = data.getParcelableExtra("RETURN_PARAMS_BEAN");
        if (info == null) {
            return;
        }
        // A result with neither request code is ignored.
        if (requestCode == studentSearchRequestCode) {
            studentInfo = info;
            studentInfoInput.setInputValue(info.getName());
        } else if (requestCode == serviceSearchRequestCode) {
            recommendedMember = info;
            serviceInfoInput.setInputValue(info.getName());
        }
    }
}
