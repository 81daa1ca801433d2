/*
 * A filter panel for an online student-course list: the user picks a student, a contact, a course,
 * a diag state and, when enabled, a whatIssue, and the chosen values go out as a
 * StudentCourseRequestBean inside an EduMessageEvent posted on EventBus. The student and contact
 * come back from a search screen through onActivityResult. Courses load through CouponPresenter,
 * which answers in showCouponTypes or showTypeError. WhatIssues load through CustomerOrderApi and
 * need a course to be chosen first. Each selection is kept as an index field where -1 means
 * nothing chosen, and submitQuery reads them all when confirm or reset is pressed.
 */
package com.jalnedor.education_center.code.view.course.screen;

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
import com.jalnedor.baselibrary.bean.MemberTypeEnum;
import com.jalnedor.baselibrary.bean.common.SpinnerBean;
import com.jalnedor.baselibrary.view.widget.JsmInputPopupView;
import com.jalnedor.baselibrary.view.widget.SinglePickerDialogFragment;
import com.jalnedor.common_module.code.bean.StudentCourseRequestBean;
import com.jalnedor.education_center.R;
import com.jalnedor.education_center.code.bean.customer.WhatIssueBean;
import com.jalnedor.education_center.code.bean.enumbean.CourseRequestType;
import com.jalnedor.education_center.code.bean.enumbean.DiagType;

import app.activity.DataCallback;
import app.callback.IntCallback;
import app.util.Logger;
import app.util.ToastUtils;
import app.education.presenter.CouponContract;
import app.education.event.EduMessageEvent;
import app.course.presenter.CouponPresenter;
import app.education.repository.CustomerOrderApi;
import app.router2.RouterNavigator;

import org.greenrobot.eventbus.EventBus;

import java.util.ArrayList;
import java.util.List;

/**
 * 线上课程的筛选view
 */
public class StudentCourseOnlineScreenFragment extends BaseFragment implements View.OnClickListener, CouponContract.CouponTypeView {

    /**
     * Argument key read in onCreate; it decides whether the whatIssue row is visible and whether a
     * whatIssue can enter the query.
     */
    public static final String KEY_PARAMS_SHOW_ISSUE = "params_show_issue";

    /**
     * Set in onAttach; activity is the launching activity passed to navigateForResult for both
     * search screens.
     */
    public Context context;
    public Activity activity;

    // 学员搜索
    public int studentSearchRequestCode = 13110;
    // 联系人搜索
    public int serviceSearchRequestCode = 13113;

    /**
     * Filled from the student search result; null means no student filter, otherwise its id
     * becomes memberNo in the query.
     */
    public MemberInfoBean studentInfo;
    /**
     * Filled from the contact search result; its id becomes recommendNo in the query.
     */
    public MemberInfoBean recommendedMember;
    /**
     * Created in onCreate with this fragment as its view, so course loads report back through
     * showCouponTypes or showTypeError.
     */
    public CouponPresenter courseRequestPresenter;

    public Button resetButton;
    public Button confirmButton;
    /**
     * Bound in bindViews, so these stay null until onViewCreated has run.
     */
    public JsmInputPopupView studentInfoInput;
    public JsmInputPopupView serviceInfoInput;
    public JsmInputPopupView courseNameInput;
    public JsmInputPopupView diagInput;
    public JsmInputPopupView whatIssueInput;
    // 课程索引
    public int courseIndex = -1;
    // 课程列表
    public List<SpinnerBean> courseList = new ArrayList<>();

    /**
     * Defaults to false when the argument is absent.
     */
    public boolean showWhatIssue = false;
    /**
     * Holds the whatIssues of the currently chosen course; whatIssueIndex is a position in this
     * list, or -1 for none.
     */
    public List<WhatIssueBean> whatIssueList = new ArrayList<>();
    public int whatIssueIndex = -1;
    /**
     * Created lazily on the first whatIssue load and reused afterwards.
     */
    public CustomerOrderApi whatIssuePresenter;

    /**
     * Position in DiagType.values() order, mapped through DiagType.getTypeStr at submit time; -1
     * means no diag filter.
     */
    public int diagIndex = -1;

    /**
     * The flag travels in the arguments Bundle, which the framework restores along with the
     * fragment.
     */
    public static StudentCourseOnlineScreenFragment newInstance(boolean show) {
        StudentCourseOnlineScreenFragment fragment = new StudentCourseOnlineScreenFragment();
        Bundle data = new Bundle();
        data.putBoolean(KEY_PARAMS_SHOW_ISSUE, show);
        fragment.setArguments(data);
        return fragment;
    }

    @Override
    public void onAttach(@NonNull Context context) {
        super.onAttach(context);
        this.context = context;
        this.activity = getActivity();
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        courseRequestPresenter = new CouponPresenter(this);
        if (getArguments() != null) {
            showWhatIssue = getArguments().getBoolean(KEY_PARAMS_SHOW_ISSUE, false);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_student_course_online_screen, container, false);
        return view;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        bindViews(view);
    }

    private void bindViews(View view) {
        studentInfoInput = view.findViewById(R.id.input_student_info_in_online_student_course_screen);
        serviceInfoInput = view.findViewById(R.id.input_service_info_in_student_course_screen);
        courseNameInput = view.findViewById(R.id.input_course_name_in_online_student_course_screen);
        whatIssueInput = view.findViewById(R.id.input_what_issue);
        diagInput = view.findViewById(R.id.input_diag);
        // 按钮
        resetButton = view.findViewById(R.id.btn_reset_in_online_student_course_screen);
        confirmButton = view.findViewById(R.id.btn_confirm_in_online_student_course_screen);

        // A GONE view receives no clicks, so the whatIssue picker can only be reached when the
        // flag is true.
        if (showWhatIssue) {
            whatIssueInput.setVisibility(View.VISIBLE);
        } else {
            whatIssueInput.setVisibility(View.GONE);
        }
        setClickListeners();
    }

    /**
     * 设置点击监听
     */
    private void setClickListeners() {
        // 输入框
        courseNameInput.setOnClickListener(this);
        serviceInfoInput.setOnClickListener(this);
        studentInfoInput.setOnClickListener(this);
        whatIssueInput.setOnClickListener(this);
        diagInput.setOnClickListener(this);

        // 按钮
        confirmButton.setOnClickListener(this);
        resetButton.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        // Dispatches on the view id; every input and both buttons share this listener.
        int i = v.getId();
        if (i == R.id.input_student_info_in_online_student_course_screen) {
            // 学员姓名输入框点击
            Bundle data = new Bundle();
            // Both search branches open the same route, and the contact branch also passes the
            // Service searcher type; the request code tells onActivityResult which field the
            // returned member fills.
            data.putString("ENTER_PARAMS_TITLE", "学员搜索");
            RouterNavigator.getInstance().navigateForResult(activity,
                    "/common_module/StudentOrServiceSearchActivity", data, studentSearchRequestCode);

        } else if (i == R.id.input_service_info_in_student_course_screen) {
            // 联系人选择
            Bundle data = new Bundle();
            data.putInt("ENTER_PARAMS_SEARCHER_TYPE", MemberTypeEnum.Service.getType());
            data.putString("ENTER_PARAMS_TITLE", "联系人搜索");
            RouterNavigator.getInstance().navigateForResult(activity,
                    "/common_module/StudentOrServiceSearchActivity", data, serviceSearchRequestCode);

        } else if (i == R.id.input_course_name_in_online_student_course_screen) {
            // 课程搜索
            courseRequestPresenter.loadCouponTypes(CourseRequestType.ONLINE.getTypeId());

        } else if (i == R.id.input_what_issue) {
            //what issue
            loadWhatIssues();

        } else if (i == R.id.input_diag) {
            // 诊断状态选择
            showDiagDialog();

        } else if (i == R.id.btn_reset_in_online_student_course_screen) {
            // 重置按钮点击
            resetForm();
            // Reset clears every selection first, so the query posted here carries an empty
            // condition.
            submitQuery(); // 点击重置的时候，直接查询

        } else if (i == R.id.btn_confirm_in_online_student_course_screen) {
            // 确定按钮点击
            submitQuery();

        }
    }

    private void loadWhatIssues() {
        // WhatIssues are fetched per course id, so without a course only a toast is shown.
        if (courseIndex == -1) {
            ToastUtils.show(context, "请先选择课程");
        } else {
            SpinnerBean spinnerBean = courseList.get(courseIndex);
            if (spinnerBean != null) {
                if (whatIssuePresenter == null) {
                    whatIssuePresenter = new CustomerOrderApi();
                }
                whatIssuePresenter.getWhatIssues(spinnerBean.getId(), new DataCallback<BaseJsonBean<List<WhatIssueBean>>>() {
                    @Override
                    public void onSuccess(BaseJsonBean<List<WhatIssueBean>> bean) {
                        // Only code 10000 counts as success; any other code shows the server
                        // message and leaves the list untouched.
                        if (bean.getCode() == 10000) {
                            whatIssueList.clear();
                            List<WhatIssueBean> data = bean.getData();
                            if (data != null) {
                                whatIssueList.addAll(data);
                            }
                            // The old selection is kept if it still fits the new list; for
                            // example, index 4 with a new list of size 3 resets to -1 and clears
                            // the shown value.
                            if (whatIssueIndex >= whatIssueList.size()) {
                                whatIssueIndex = -1;
                                whatIssueInput.clearValue();
                            }

                            // The picker opens only after a successful load, and an empty list
                            // ends in a toast instead.
                            openWhatIssueDialog();
                        } else {
                            ToastUtils.show(context, bean.getMsg());
                        }
                    }

                    @Override
                    public void onFailure(String errMsg) {
                        // On failure the message is shown, and the list and selection keep their
                        // previous values.
                        ToastUtils.show(context, errMsg);
                    }
                });

            }
        }
    }

    // 重置页面
    private void resetForm() {
        // Both the shown texts and the backing state are cleared; courseList and whatIssueList
        // themselves keep their contents until the next load.
        serviceInfoInput.clearValue();
        studentInfoInput.clearValue();
        courseNameInput.clearValue();
        whatIssueInput.clearValue();
        diagInput.clearValue();

        diagIndex = -1;
        courseIndex = -1;
        whatIssueIndex = -1;

        studentInfo = null;
        recommendedMember = null;
    }

    // 提交查询
    private void submitQuery() {
        // Only the chosen criteria are set; every other field keeps whatever default the bean has.
        StudentCourseRequestBean condition = new StudentCourseRequestBean();
        if (courseIndex != -1) {
            SpinnerBean spinnerBean = courseList.get(courseIndex);
            if (spinnerBean != null) {
                condition.setCourseId(spinnerBean.getId());

                // A whatIssue is sent only when the row is shown, a course is chosen and a
                // whatIssue is selected.
                if (showWhatIssue) {
                    if (whatIssueIndex != -1) {
                        WhatIssueBean whatIssueBean = whatIssueList.get(whatIssueIndex);
                        if (whatIssueBean != null) {
                            // The whatIssue value is sent as text through String.valueOf, the same
                            // text the picker displays.
                            condition.setWhatIssue(String.valueOf(whatIssueBean.whatIssue));
                        }
                    }
                }
            }
        }
        if (diagIndex != -1) {
            // The picker position is turned into the value the query expects, relying on the
            // picker following DiagType.values() order.
            condition.setDiagYn(DiagType.getTypeStr(diagIndex));
        }
        if (studentInfo != null) {
            condition.setMemberNo(studentInfo.getId());
        }
        if (recommendedMember != null) {
            condition.setRecommendNo(recommendedMember.getId());
        }

        // Any EventBus subscriber for code 30005 gets the condition; this fragment does not handle
        // the result itself.
        EduMessageEvent messageEvent = new EduMessageEvent(30005);
        messageEvent.setObj(condition);
        EventBus.getDefault().post(messageEvent);
    }

    @Override
    public void showCouponTypes(ArrayList<SpinnerBean> couponTypes) {
        // On a null or empty list, the previous courseList and selection stay as they were.
        if (couponTypes == null || couponTypes.isEmpty()) {
            ToastUtils.show(context, "没有可以选择的课程");
        } else {
            // The course list is replaced by each new load, but courseIndex is kept if it still
            // fits and reused below as the preselected position, so it points into whichever list
            // was loaded last.
            courseList = couponTypes;
            if (courseIndex >= courseList.size()) {
                courseIndex = -1;
                courseNameInput.clearValue();
            }
            // 弹出对话框
            ArrayList<String> itemArr = new ArrayList<>();
            // Names are added in list order, so a picker position is also an index into
            // courseList.
            for (SpinnerBean spinnerBean : couponTypes) {
                itemArr.add(spinnerBean.getName());
            }

            SinglePickerDialogFragment.SinglePickerBuilder builder = new SinglePickerDialogFragment.SinglePickerBuilder();
            if (courseIndex != -1) {
                builder.setSelectedIndex(courseIndex);
            }

            SinglePickerDialogFragment wheelFragment = builder.setTitle(getString(R.string.string_please_select_course_name_text))
                    .setItems(itemArr)
                    .build();
            wheelFragment.setItemClickListener(new IntCallback() {
                @Override
                public void onValue(int value) {
                    // WhatIssues belong to a course, so picking a different course drops the
                    // loaded whatIssues and the selection, while picking the same course again
                    // keeps them.
                    if (value != courseIndex) {
                        whatIssueIndex = -1;
                        whatIssueList.clear();
                        whatIssueInput.clearValue();
                    }
                    courseIndex = value;
                    courseNameInput.setInputValue(itemArr.get(courseIndex));
                }
            });
            wheelFragment.show(getFragmentManager(), SinglePickerDialogFragment.class.getSimpleName());
        }

    }

    @Override
    public void showTypeError(String errMsg) {
        // A failed course load changes no state; the error is only shown and logged.
        ToastUtils.show(context, errMsg);
        // 课程类型查询失败
        Logger.getInstance().logError("queryCourseBoxFail:" + errMsg);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only result code 630 is handled, and any other result leaves both member fields
        // unchanged.
        if (requestCode == studentSearchRequestCode && resultCode == 630) {
            // 学员账户搜索返回
            MemberInfoBean info = data.getParcelableExtra("RETURN_PARAMS_BEAN");
            // studentInfo takes the returned value even when it is null, but the shown name is
            // updated only for a non-null member.
            studentInfo = info;
            if (info != null) {
                studentInfoInput.setInputValue(info.getName());
            }
        } else if (requestCode == serviceSearchRequestCode && resultCode == 630) {
            // 联系人搜索返回
            MemberInfoBean info = data.getParcelableExtra("RETURN_PARAMS_BEAN");
            // Replaces the contact filter; submitQuery reads recommendedMember when building the
            // condition.
            recommendedMember = info;
            serviceInfoInput.setInputValue(info.getName());
        }
    }

    private void openWhatIssueDialog() {
        if (!whatIssueList.isEmpty()) {
            ArrayList<String> itemArr = new ArrayList<>();
            for (WhatIssueBean whatIssueBean : whatIssueList) {
                // Titles follow whatIssueList order, so a picker position indexes straight into
                // that list.
                String title = String.valueOf(whatIssueBean.whatIssue);
                itemArr.add(title);
            }

            SinglePickerDialogFragment.SinglePickerBuilder builder = new SinglePickerDialogFragment.SinglePickerBuilder();
            builder.setTitle("选择期数")
                    .setItems(itemArr);
            // Preselects the current whatIssue, which is still in range because loadWhatIssues
            // resets an out-of-range index before opening the picker.
            if (whatIssueIndex != -1) {
                builder.setSelectedIndex(whatIssueIndex);
            }

            SinglePickerDialogFragment wheelFragment = builder.build();
            wheelFragment.setItemClickListener(new IntCallback() {
                @Override
                public void onValue(int value) {
                    // The value is a position in itemArr, and submitQuery later reads the same
                    // position from whatIssueList.
                    whatIssueIndex = value;
                    whatIssueInput.setInputValue(itemArr.get(whatIssueIndex));
                }
            });
            wheelFragment.show(getChildFragmentManager(), "IssueDialog");
        } else {
            ToastUtils.show(context, "没有可以选择的期数");
        }
    }

    private void showDiagDialog() {
        SinglePickerDialogFragment.SinglePickerBuilder builder = new SinglePickerDialogFragment.SinglePickerBuilder();
        ArrayList<String> itemArr = new ArrayList<>();
        // The options are built from the enum with no network call, so this picker always has
        // items.
        for (DiagType diagType : DiagType.values()) {
            itemArr.add(diagType.getDesc());
        }
        builder.setTitle("请选择诊断状态").setItems(itemArr);
        if (diagIndex != -1) {
            builder.setSelectedIndex(diagIndex);
        }
        SinglePickerDialogFragment wheelFragment = builder.build();
        wheelFragment.setItemClickListener(new IntCallback() {
            @Override
            public void onValue(int value) {
                diagIndex = value;
                diagInput.setInputValue(itemArr.get(diagIndex));
            }
        });
        // Shown through the child fragment manager under its own tag; the choice only takes effect
        // on the next submit.
        wheelFragment.show(getChildFragmentManager(), "DiagPicker");

    }
}
