/*
 * Creates a new course reservation through a chain of picks: a student from a search screen, then
 * one of that student's courses from a picker filled by the presenter, then a session from a
 * session picker screen, and finally a group from a picker filled with the session's groups. Each
 * pick is held as a member bean, a list index or an id, with -1 meaning not chosen, and changing
 * an earlier pick clears the picks after it. Submit checks the four picks in order, builds a
 * ReserveCourseRequestBean from them and calls presenter.saveReserve. setStateLoading reports the
 * result and posts an EduMessageEvent on success.
 */
package com.jalnedor.education_center.code.view.reserve;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.jalnedor.baselibrary.base.activity.BaseActivity;
import com.jalnedor.baselibrary.bean.MemberInfoBean;
import com.jalnedor.baselibrary.bean.common.RequestSpinnerBean;
import com.jalnedor.baselibrary.bean.common.SessionBean;
import com.jalnedor.baselibrary.bean.common.SpinnerBean;
import com.jalnedor.baselibrary.view.widget.JsmCommonTitleBar;
import com.jalnedor.baselibrary.view.widget.SinglePickerDialogFragment;
import com.jalnedor.education_center.R;
import com.jalnedor.education_center.code.bean.GroupNumberBean;
import com.jalnedor.education_center.code.bean.request.ReserveCourseRequestBean;

import app.callback.IntCallback;
import app.util.Logger;
import app.util.StatusBarUtils;
import app.util.ToastUtils;
import app.education.presenter.ReserveContract;
import app.education.event.EduMessageEvent;
import app.course.presenter.ReservePresenter;
import app.router2.RouterNavigator;

import java.util.ArrayList;

/**
 * Acts as list view and state view for one ReservePresenter: course options and group lists arrive
 * through the list callbacks, and the save result through the state callbacks.
 */
public class ReserveCourseActivity extends BaseActivity implements View.OnClickListener,
        ReserveContract.ReserveListView, ReserveContract.ReserveStateView {
    public JsmCommonTitleBar titleBar;
    public Button submitButton;

    public LinearLayout studentInfoContainer;
    public TextView studentInfoText;

    public LinearLayout courseContainer;
    public TextView courseText;

    public LinearLayout sessionContainer;
    public TextView sessionText;

    public TextView groupNumText;

    /**
     * Course options from the last non-empty showStatusOptions call; selectedCourseIndex points
     * into this list.
     */
    public ArrayList<SpinnerBean> courses;
    /**
     * Index into courses, -1 until a course is picked. It is reset when the student changes.
     */
    public int selectedCourseIndex = -1;
    public ReservePresenter presenter;
    /**
     * Student returned by the search screen. The course, session and group rows do nothing while
     * it is null, and submit asks for it first.
     */
    public MemberInfoBean member;

    /**
     * Matched in onActivityResult to recognize the student search result.
     */
    public int REQUEST_CODE_STUDENT_SEARCH = 0x3344;
    public static final int REQUEST_CODE_SELECT_SESSION = 0x1242;

    /**
     * -1 until a session is picked. It is cleared when the course or student changes.
     */
    public int sessionId = -1;

    public ArrayList<GroupNumberBean> groupNumbers;
    /**
     * Index into groupNumbers, -1 until picked. It is cleared when the session changes.
     */
    public int selectedGroupIndex = -1;

    private void setupTitleBar() {
        titleBar.setTitleText(getString(R.string.string_reserve_text));
    }

    private void initViews() {
        titleBar = findViewById(R.id.reserve_title_bar);
        submitButton = findViewById(R.id.btn_reserve_submit);
        studentInfoContainer = findViewById(R.id.ll_student_info_in_reserve_course);
        studentInfoText = findViewById(R.id.tv_input_name_or_phone);
        courseContainer = findViewById(R.id.ll_select_course_content);
        courseText = findViewById(R.id.tv_select_course);
        sessionContainer = findViewById(R.id.ll_select_session_content);
        sessionText = findViewById(R.id.tv_select_session);
        groupNumText = findViewById(R.id.tv_reserve_group_num);
        bindClickListeners();
    }

    private void bindClickListeners() {
        studentInfoContainer.setOnClickListener(this);
        submitButton.setOnClickListener(this);
        courseContainer.setOnClickListener(this);
        sessionContainer.setOnClickListener(this);
        groupNumText.setOnClickListener(this);
    }

    /**
     * Course option load failed: hides the dialog, then shows and logs the message.
     */
    @Override
    public void showListError(String message) {
        hideLoadingDialog();
        ToastUtils.showToast(this, message);
        Logger.getInstance().logError("queryAppointmentInfoFail:" + message);
    }

    /**
     * Receives the student's courses. A null or empty list shows a toast and opens no picker,
     * which leaves any earlier courses and course pick as they were.
     */
    @Override
    public void showStatusOptions(ArrayList<SpinnerBean> data) {
        hideLoadingDialog();
        if (data == null || data.isEmpty()) {
            ToastUtils.showToast(this, "该学员没有预约课程");
            return;
        }
        courses = data;
        ArrayList<String> courseList = new ArrayList<>();
        for (SpinnerBean bean : courses) {
            courseList.add(bean.getName());
        }
        SinglePickerDialogFragment.SinglePickerBuilder builder = new SinglePickerDialogFragment.SinglePickerBuilder();
        builder.setTitle("请选择课程").setItems(courseList);
        if (selectedCourseIndex != -1) {
            builder.setSelectedIndex(selectedCourseIndex);
        }
        SinglePickerDialogFragment fragment = builder.build();

        fragment.setItemClickListener(new IntCallback() {
            @Override
            public void onValue(int index) {
                // Picking a different course clears the session and group, because the session was
                // chosen for the old course; reselecting the same index keeps them. Example: with
                // index 0 chosen, picking 1 resets sessionId and selectedGroupIndex to -1.
                if (index != selectedCourseIndex) {
                    sessionId = -1;
                    selectedGroupIndex = -1;
                    sessionText.setText("");
                    groupNumText.setText("");
                }
                selectedCourseIndex = index;
                // Shows the name from the list this picker was built with.
                courseText.setText(courseList.get(selectedCourseIndex));
            }
        });

        fragment.show(getSupportFragmentManager(), SinglePickerDialogFragment.class.getSimpleName());
    }

    /**
     * Null or empty results become a single group 0, the picker shows the group ids, and the
     * picked index is stored in selectedGroupIndex while its id is shown in groupNumText.
     */
    @Override
    public void showReserveList(ArrayList<GroupNumberBean> groupNumberBeans) {
        hideLoadingDialog();
        // No groups for the session: offer group 0 as the only choice
        if (groupNumberBeans == null || groupNumberBeans.isEmpty()) {
            GroupNumberBean bean = new GroupNumberBean();
            bean.setGroupId(0);
            ArrayList<GroupNumberBean> temp = new ArrayList<>();
            temp.add(bean);
            groupNumberBeans = temp;
        }
        this.groupNumbers = groupNumberBeans;
        ArrayList<String> numbers = new ArrayList<>();
        for (GroupNumberBean bean : groupNumbers) {
            numbers.add(String.valueOf(bean.getGroupId()));
        }

        SinglePickerDialogFragment.SinglePickerBuilder builder = new SinglePickerDialogFragment.SinglePickerBuilder();
        // Highlights the earlier pick when the group row is tapped again for the same session.
        if (selectedGroupIndex != -1) {
            builder.setSelectedIndex(selectedGroupIndex);
        }
        SinglePickerDialogFragment fragment = builder.setTitle("请选择组号")
                .setItems(numbers)
                .build();

        fragment.setItemClickListener(new IntCallback() {
            @Override
            public void onValue(int index) {
                GroupNumberBean bean = groupNumbers.get(index);
                if (bean != null) {
                    selectedGroupIndex = index;
                    int id = bean.getGroupId();
                    groupNumText.setText(String.valueOf(id));
                }
            }
        });

        fragment.show(getSupportFragmentManager(), SinglePickerDialogFragment.class.getSimpleName());
    }

    /**
     * A group query failure is only logged here; no toast is shown.
     */
    @Override
    public void showReserveError(String message) {
        hideLoadingDialog();
        Logger.getInstance().logError("queryGroupBySessionIdFail:" + message);
    }

    /**
     * Save failed: hides the dialog shown by submit, then logs the message and shows it.
     */
    @Override
    public void showStateError(String message) {
        hideLoadingDialog();
        Logger.getInstance().logError("addAppointmentFail:" + message);
        ToastUtils.showToast(this, message);
    }

    /**
     * Handles two results: the session picker with result code 564, and the student search with
     * result code 630.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == 564 && requestCode == REQUEST_CODE_SELECT_SESSION) {
            SessionBean bean = data.getParcelableExtra("result_data");
            if (bean != null) {
                sessionText.setText(bean.getName());
                // A different session clears the group pick, because group indexes belong to the
                // old session's list.
                if (bean.getId() != sessionId) {
                    selectedGroupIndex = -1;
                    groupNumText.setText("");
                }
                sessionId = bean.getId();
            }
        } else if (requestCode == REQUEST_CODE_STUDENT_SEARCH && resultCode == 630) {
            // A student result clears every later pick and its text before the bean is checked; a
            // null bean leaves member null and the student name text unchanged.
            MemberInfoBean bean = data.getParcelableExtra("RETURN_PARAMS_BEAN");
            member = bean;
            selectedCourseIndex = -1;
            sessionId = -1;
            selectedGroupIndex = -1;
            courseText.setText("");
            sessionText.setText("");
            groupNumText.setText("");
            if (bean != null) {
                studentInfoText.setText(bean.getName());
            }
        }
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.ll_student_info_in_reserve_course) {
            Bundle bundle = new Bundle();
            bundle.putString("ENTER_PARAMS_TITLE", "学员搜索");
            RouterNavigator.getInstance().navigateForResult(this,
                    "/common_module/StudentOrServiceSearchActivity", bundle,
                    REQUEST_CODE_STUDENT_SEARCH);
        } else if (id == R.id.ll_select_course_content) {
            // Courses are loaded per student, keyed by the member's id.
            if (member != null) {
                showLoadingDialog();
                RequestSpinnerBean requestSpinnerBean = new RequestSpinnerBean();
                requestSpinnerBean.setMemberNo(member.getId());
                presenter.loadSpinnerOptions(requestSpinnerBean, 1);
            }
        } else if (id == R.id.ll_select_session_content) {
            // The session picker needs the picked course's id, so a student and a course must both
            // be chosen; otherwise the tap is ignored.
            if (member != null && selectedCourseIndex != -1) {
                SpinnerBean bean = courses.get(selectedCourseIndex);
                if (bean != null) {
                    Bundle bundle = new Bundle();
                    bundle.putBoolean("key_show_natural_params", false);
                    bundle.putString("key_enter_params_course_id", bean.getId());
                    RouterNavigator.getInstance().navigateForResult(this,
                            "/common_module/SelectSessionActivity", bundle, REQUEST_CODE_SELECT_SESSION);
                } else {
                    Logger.getInstance().logError("studentCourseBean is null.");
                }
            }
        } else if (id == R.id.tv_reserve_group_num) {
            // The group list needs all three earlier picks; a tap before then returns without any
            // message.
            if (member == null || selectedCourseIndex == -1 || sessionId == -1) {
                return;
            }
            showLoadingDialog();
            presenter.loadReserveDetail(String.valueOf(sessionId));
        } else if (id == R.id.btn_reserve_submit) {
            // Checks run in pick order, so the toast names the first missing step.
            if (member == null) {
                ToastUtils.showToast(this, "请输入学员信息");
                return;
            }
            if (selectedCourseIndex == -1) {
                ToastUtils.showToast(this, "请选择预约课程");
                return;
            }
            if (sessionId == -1) {
                ToastUtils.showToast(this, "请选择预约场次");
                return;
            }
            if (selectedGroupIndex == -1) {
                ToastUtils.showToast(this, "请选择预约组号");
                return;
            }
            // A fresh request is built on each submit from the course, session, group and student
            // picks; the member's value field is sent as the mobile number.
            ReserveCourseRequestBean requestBean = new ReserveCourseRequestBean();
            SpinnerBean spinnerBean = courses.get(selectedCourseIndex);
            if (spinnerBean != null) {
                requestBean.setCourseId(spinnerBean.getId());
            }
            requestBean.setCourseSessionId(String.valueOf(sessionId));
            GroupNumberBean bean = groupNumbers.get(selectedGroupIndex);
            if (bean != null) {
                int groupId = bean.getGroupId();
                requestBean.setGroupId(groupId);
            }
            if (member != null) {
                requestBean.setMemberMobile(member.getValue());
                requestBean.setMemberNo(member.getId());
            }
            showLoadingDialog();
            presenter.saveReserve(requestBean);
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_reserve_course);
        StatusBarUtils.setStatusBarTransparent(this);
        StatusBarUtils.setStatusBarLightMode(this);
        // The presenter is created before initViews attaches click listeners, so any tap can reach
        // it.
        presenter = new ReservePresenter(this);
        initViews();
        setupTitleBar();
    }

    /**
     * Called when the save finishes. True shows a success toast and posts EduMessageEvent 30001 on
     * the default EventBus; false shows a failure toast. Either way the picks stay in place.
     */
    @Override
    public void setStateLoading(boolean complete) {
        hideLoadingDialog();
        if (complete) {
            ToastUtils.showToast(this, getString(R.string.string_operation_success_text));
            EduMessageEvent messageEvent = new EduMessageEvent(30001);
            org.greenrobot.eventbus.EventBus.getDefault().post(messageEvent);
        } else {
            ToastUtils.showToast(this, getString(R.string.string_operation_fail_text));
        }
    }
}
