/*
 * Collects filter choices for live-course students (a student picked from a search screen, a
 * course, and an issue for that course) and posts them on the EventBus as a
 * StudentCourseRequestBean. Tapping a field starts its selection. The student field opens a search
 * activity whose answer arrives in onActivityResult. The course and issue fields fetch lists
 * through CustomerOrderApi and show a single-choice picker. Choices are held as indexes into the
 * courses and whatIssues lists, with -1 meaning nothing chosen. Issues depend on the course, so a
 * course must be chosen first, and choosing one clears the issue choice.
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
import com.jalnedor.baselibrary.bean.BaseJsonBean;
import com.jalnedor.baselibrary.bean.MemberInfoBean;
import com.jalnedor.baselibrary.bean.common.SpinnerBean;
import com.jalnedor.baselibrary.view.widget.JsmInputPopupView;
import com.jalnedor.baselibrary.view.widget.SinglePickerDialogFragment;
import com.jalnedor.common_module.code.bean.StudentCourseRequestBean;
import com.jalnedor.education_center.R;
import com.jalnedor.education_center.code.bean.customer.ScreenCourseType;
import com.jalnedor.education_center.code.bean.customer.WhatIssueBean;

import app.callback.IntCallback;
import app.activity.DataCallback;
import app.util.ToastUtils;
import app.education.event.EduMessageEvent;
import app.education.repository.CustomerOrderApi;
import app.router2.RouterNavigator;

import org.greenrobot.eventbus.EventBus;

import java.util.ArrayList;
import java.util.List;

public class StudentCourseLiveScreenFragment extends BaseFragment implements View.OnClickListener {

    /**
     * Request code passed when launching the student search and checked again in onActivityResult
     * to recognise that screen's result.
     */
    public static final int REQUEST_CODE_STUDENT_SEARCH = 13112;

    /**
     * Captured in onAttach and used as the launching activity for the student search route.
     */
    public Activity activity;

    public JsmInputPopupView studentInfoView;
    public JsmInputPopupView courseView;
    public JsmInputPopupView whatIssueView;
    public Button resetButton;
    public Button confirmButton;


    /**
     * Created lazily by the first loadCourses or loadWhatIssues call and reused afterwards.
     */
    public CustomerOrderApi customerOrderApi;

    /**
     * Student returned by the search screen; null until one is picked and again after reset, in
     * which case submitScreen sends no member number.
     */
    public MemberInfoBean memberInfo;
    /**
     * Courses fetched once and then cached; stays null until the course field is first tapped.
     * selectedCourseIndex indexes into this list, with -1 meaning no course is chosen.
     */
    public List<SpinnerBean> courses;
    public int selectedCourseIndex = -1;
    /**
     * Issues of the currently selected course, refilled on every tap of the issue field and
     * emptied whenever a different course is picked; selectedIssueIndex indexes into it.
     */
    public List<WhatIssueBean> whatIssues = new ArrayList<>();
    public int selectedIssueIndex = -1;

    public static StudentCourseLiveScreenFragment newInstance() {
        Bundle args = new Bundle();
        StudentCourseLiveScreenFragment fragment = new StudentCourseLiveScreenFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getArguments();
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_studen_course_live_screen, container, false);
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        initViews(view);
        setListeners();
    }

    private void initViews(View view) {
        studentInfoView = view.findViewById(R.id.input_student_info);
        courseView = view.findViewById(R.id.input_course_name);
        whatIssueView = view.findViewById(R.id.input_what_issue);
        resetButton = view.findViewById(R.id.btn_reset);
        confirmButton = view.findViewById(R.id.btn_confirm);
    }

    /**
     * Returns the form to its empty state: both indexes go back to -1 and no student is held, so
     * the next submitScreen sends a request with none of the three filters set.
     */
    private void reset() {
        studentInfoView.clearValue();
        courseView.clearValue();
        whatIssueView.clearValue();
        selectedCourseIndex = -1;
        selectedIssueIndex = -1;
        memberInfo = null;
    }

    /**
     * Builds the request from whatever is selected, setting each filter only if it was chosen. The
     * issue is read only when a course is also selected. For example, course index 2 and issue
     * index 0 send the id of courses[2] and the first issue's whatIssue as a string, while with no
     * course both stay unset.
     */
    private void submitScreen() {
        StudentCourseRequestBean token = new StudentCourseRequestBean();

        if (selectedCourseIndex != -1) {
            SpinnerBean spinnerBean = courses.get(selectedCourseIndex);
            if (spinnerBean != null) {
                token.setCourseId(spinnerBean.getId());
                if (selectedIssueIndex != -1) {
                    WhatIssueBean whatIssueBean = whatIssues.get(selectedIssueIndex);
                    if (whatIssueBean != null) {
                        token.setWhatIssue(String.valueOf(whatIssueBean.whatIssue));
                    }
                }
            }
        }

        // 学员编号
        if (this.memberInfo != null) {
            token.setMemberNo(memberInfo.getId());
        }
        // The request is delivered as event 30009 to whoever subscribes to that event code; this
        // fragment does not wait for any reply.
        EduMessageEvent eduMessageEvent = new EduMessageEvent(30009);
        eduMessageEvent.setObj(token);
        EventBus.getDefault().post(eduMessageEvent);
    }

    private void setListeners() {
        studentInfoView.setOnClickListener(this);
        courseView.setOnClickListener(this);
        whatIssueView.setOnClickListener(this);
        resetButton.setOnClickListener(this);
        confirmButton.setOnClickListener(this);
    }

    @Override
    public void onAttach(@NonNull Context context) {
        super.onAttach(context);
        activity = getActivity();
    }

    /**
     * Dispatches by view id. Reset both clears the form and submits, so subscribers also receive
     * the emptied request; confirm submits the current choices.
     */
    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.input_student_info) {
            Bundle bundle = new Bundle();
            bundle.putString("ENTER_PARAMS_TITLE", "学员搜索");
            // The search screen is opened for a result, and the chosen student comes back through
            // onActivityResult tagged with this request code.
            RouterNavigator.getInstance().navigateForResult(activity, "/common_module/StudentOrServiceSearchActivity", bundle, REQUEST_CODE_STUDENT_SEARCH);
        } else if (id == R.id.input_course_name) {
            loadCourses();
        } else if (id == R.id.input_what_issue) {
            loadWhatIssues();
        } else if (id == R.id.btn_reset) {
            reset();
            submitScreen();
        } else if (id == R.id.btn_confirm) {
            submitScreen();
        }
    }

    /**
     * Requires a selected course because issues are fetched by course id; without one it only
     * shows a toast and makes no request. Unlike courses, the issue list is fetched again on each
     * tap.
     */
    private void loadWhatIssues() {
        if (selectedCourseIndex == -1) {
            ToastUtils.showToast(context, "请先选择课程");
            return;
        }
        SpinnerBean spinnerBean = courses.get(selectedCourseIndex);
        if (spinnerBean == null) {
            return;
        }
        if (customerOrderApi == null) {
            customerOrderApi = new CustomerOrderApi();
        }
        customerOrderApi.getWhatIssues(spinnerBean.getId(), new DataCallback<BaseJsonBean<List<WhatIssueBean>>>() {
            @Override
            public void onSuccess(BaseJsonBean<List<WhatIssueBean>> jsonBean) {
                // On code 10000 the old list is replaced. An absent data list leaves it empty,
                // which showIssuePicker reports by toast. Any other code shows the server message
                // instead.
                if (jsonBean.getCode() == 10000) {
                    whatIssues.clear();
                    List<WhatIssueBean> list = jsonBean.getData();
                    if (list != null) {
                        whatIssues.addAll(list);
                    }
                    showIssuePicker();
                } else {
                    ToastUtils.showToast(context, jsonBean.getMsg());
                }
            }

            @Override
            public void onFailure(String msg) {
                ToastUtils.showToast(context, msg);
            }
        });
    }

    /**
     * Fetches live-course types only when the cache is empty; a non-empty cache is shown straight
     * away. An empty response keeps the cache empty, so the next tap asks the server again.
     */
    private void loadCourses() {
        if (customerOrderApi == null) {
            customerOrderApi = new CustomerOrderApi();
        }
        if (courses == null) {
            courses = new ArrayList<>();
        }
        if (!courses.isEmpty()) {
            showCoursePicker();
            return;
        }
        customerOrderApi.getScreenCourseTypes(ScreenCourseType.LIVE, new DataCallback<BaseJsonBean<List<SpinnerBean>>>() {
            @Override
            public void onSuccess(BaseJsonBean<List<SpinnerBean>> jsonBean) {
                if (jsonBean.getCode() == 10000) {
                    List<SpinnerBean> list = jsonBean.getData();
                    courses.clear();
                    if (list != null) {
                        courses.addAll(list);
                    }
                    showCoursePicker();
                } else {
                    ToastUtils.showToast(context, jsonBean.getMsg());
                }
            }

            @Override
            public void onFailure(String msg) {
                ToastUtils.showToast(context, msg);
            }
        });
    }

    /**
     * Shows the course names in a single-choice dialog and preselects the previous choice, if
     * there is one.
     */
    private void showCoursePicker() {
        if ((courses == null) || (courses.isEmpty())) {
            ToastUtils.showToast(context, "没有可以选择的课程");
            return;
        }

        final ArrayList<String> list = new ArrayList<>();
        for (SpinnerBean item : courses) {
            list.add(item.getName());
        }
        SinglePickerDialogFragment.SinglePickerBuilder builder = new SinglePickerDialogFragment.SinglePickerBuilder();
        if (selectedCourseIndex != -1) {
            builder.setSelectedIndex(selectedCourseIndex);
        }
        SinglePickerDialogFragment singlePickerDialogFragment = builder.setItems(list).setTitle("选择课程").build();
        singlePickerDialogFragment.setItemClickListener(new IntCallback() {
            @Override
            public void onValue(int res) {
                // Changing course invalidates the issue choice because issues belong to a course:
                // the index returns to -1, the cached issues are dropped and the field is blanked.
                selectedCourseIndex = res;
                courseView.setInputValue(list.get(selectedCourseIndex));
                // 期数信息设置为未选择
                selectedIssueIndex = -1;
                whatIssues.clear();
                whatIssueView.setInputValue("");
            }
        });
        singlePickerDialogFragment.show(getChildFragmentManager(), "CourseDialog");
    }

    /**
     * Same dialog pattern as showCoursePicker, listing each issue's whatIssue value as text.
     */
    private void showIssuePicker() {
        if (whatIssues.isEmpty()) {
            ToastUtils.showToast(context, "没有可以选择的期数");
            return;
        }

        final ArrayList<String> list = new ArrayList<>();
        for (WhatIssueBean item : whatIssues) {
            list.add(String.valueOf(item.whatIssue));
        }

        SinglePickerDialogFragment.SinglePickerBuilder builder = new SinglePickerDialogFragment.SinglePickerBuilder();
        builder.setTitle("选择期数").setItems(list);
        if (selectedIssueIndex != -1) {
            builder.setSelectedIndex(selectedIssueIndex);
        }
        SinglePickerDialogFragment dialog = builder.build();
        dialog.setItemClickListener(new IntCallback() {
            @Override
            public void onValue(int res) {
                selectedIssueIndex = res;
                whatIssueView.setInputValue(list.get(selectedIssueIndex));
            }
        });
        dialog.show(getChildFragmentManager(), "IssueDialog");
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only the student-search result with result code 630 is taken. The student bean is read
        // from the RETURN_PARAMS_BEAN extra and its name is shown in the field.
        if (requestCode == REQUEST_CODE_STUDENT_SEARCH && resultCode == 630) {
            MemberInfoBean returnMemberInfoBean = data.getParcelableExtra("RETURN_PARAMS_BEAN");
            memberInfo = returnMemberInfoBean;
            if (memberInfo != null) {
                studentInfoView.setInputValue(returnMemberInfoBean.getName());
            }
        }
    }
}
