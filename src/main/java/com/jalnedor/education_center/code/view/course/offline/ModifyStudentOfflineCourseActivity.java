/*
 * Creates a new offline course enrollment for a student, or edits an existing one, depending on
 * the type extra. In add mode the user picks a student on a search screen, which answers in
 * onActivityResult. The user also picks a course from options the presenter delivers to
 * showCourseOptions. In modify mode the student and course are fixed by the passed
 * StudentCourseBean. Both modes accept an optional intended study time from a date-time picker and
 * an optional remark, and the confirm button builds a request bean for CoursePresenter. The
 * presenter answers through the CourseOptionsView callbacks, which clear the loading indicator
 * and, on success, post an event and finish the top activity.
 */
package com.jalnedor.education_center.code.view.course.offline;

import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.jalnedor.baselibrary.base.activity.BaseActivity;
import com.jalnedor.baselibrary.bean.MemberInfoBean;
import com.jalnedor.baselibrary.bean.common.SpinnerBean;
import com.jalnedor.baselibrary.view.widget.JsmCommonTitleBar;
import com.jalnedor.baselibrary.view.widget.SinglePickerDialogFragment;
import com.jalnedor.baselibrary.view.widget.TimePickerDialogFragment;
import com.jalnedor.common_module.code.bean.StudentCourseBean;
import com.jalnedor.education_center.R;
import com.jalnedor.education_center.code.bean.enumbean.CourseRequestType;
import com.jalnedor.education_center.code.bean.request.ModifyOrAddCourseRequestBean;

import app.activity.ActivityManager;
import app.callback.IntCallback;
import app.callback.IntSextetCallback;
import app.util.DateUtils;
import app.util.Logger;
import app.util.StatusBarUtils;
import app.util.ToastUtils;
import app.education.presenter.StudentCourseContract;
import app.education.event.EduMessageEvent;
import app.course.presenter.CoursePresenter;
import app.router2.RouterNavigator;

import org.greenrobot.eventbus.EventBus;

import java.util.ArrayList;
import java.util.Calendar;

/**
 * 创建或者修改学员课程
 */
@Route(path = "/education_center/ModifyStudentOfflineCourseActivity", name = "ModifyStudentOfflineCourseActivity")
public class ModifyStudentOfflineCourseActivity extends BaseActivity implements View.OnClickListener, StudentCourseContract.CourseOptionsView {
    // 修改
    public static final int TYPE_MODIFY = 1;
    // 添加
    public static final int TYPE_ADD = 2;
    /**
     * The type extra selects TYPE_MODIFY or TYPE_ADD. If it is missing the value is -1, which sets
     * no title and submits nothing on confirm.
     */
    public static final String ENTER_PARAMS_TYPE_KEY = "key_enter_params_type";
    public static final String ENTER_PARAMS_BEAN_KEY = "key_enter_params_bean";
    // 来源
    public static final String ENTER_PARAMS_FROM_KEY = "key_enter_params_from";
    /**
     * Request code for the student search screen; onActivityResult matches it together with the
     * result code the search screen returns.
     */
    public static final int REQUEST_CODE_SELECT_MEMBER = 0X366;
    public JsmCommonTitleBar titleBar;
    public LinearLayout studentInfoLayout;
    public TextView studentInfoText;
    public LinearLayout signUpCourseLayout;
    public TextView signUpCourseText;
    public LinearLayout studyTimeLayout;
    public TextView studyTimeText;
    public EditText remarkInput;
    public TextView inputCountText;
    public Button confirmButton;

    // 操作类型与需要修改的学员课程参数
    public int operationType = -1;
    public StudentCourseBean studentCourse;
    // 选择的学员
    public MemberInfoBean selectedMember;
    // 选择的课程
    public int selectedCourseIndex = -1;
    // 想要上课的时间
    public String studyTime;
    public CoursePresenter presenter;
    /**
     * Options from the last successful course load. selectedCourseIndex indexes into this list and
     * is read against it at submit time.
     */
    public ArrayList<SpinnerBean> courseOptions;
    /**
     * Passed unchanged to modifyCourse; it defaults to 1 when the extra is absent.
     */
    public int fromSource = 1;

    private void readIntentParams() {
        Intent intent = getIntent();
        if (intent != null) {
            operationType = intent.getIntExtra(ENTER_PARAMS_TYPE_KEY, -1);
            studentCourse = intent.getParcelableExtra(ENTER_PARAMS_BEAN_KEY);
            fromSource = intent.getIntExtra(ENTER_PARAMS_FROM_KEY, 1);
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_modify_student_offline_course);
        StatusBarUtils.setTransparent(this);
        StatusBarUtils.setLightMode(this);
        presenter = new CoursePresenter(this);
        // Extras must be read before initViews. bindListeners checks operationType to decide which
        // rows are clickable, and bindStudentCourse fills the fields from studentCourse.
        readIntentParams();
        initViews();
        updateTitle();
    }

    /**
     * Prefills visible text only. The studyTime field is not set from the bean, so the time picker
     * opens at the current time until the user picks one.
     */
    private void bindStudentCourse() {
        if (studentCourse != null) {
            studentInfoText.setText(studentCourse.getMemberName());
            signUpCourseText.setText(studentCourse.getCourseName());
            studyTimeText.setText(studentCourse.getIntentionTime());
            remarkInput.setText(studentCourse.getRemark());
        }
    }

    private void updateTitle() {
        if (operationType == TYPE_MODIFY) {
            titleBar.setTitleText(getString(R.string.string_modify_info_text));
        } else if (operationType == TYPE_ADD) {
            titleBar.setTitleText(getString(R.string.string_add_student_course_text));
        }
    }

    private void initViews() {
        titleBar = findViewById(R.id.modify_student_offline_course_title_bar);
        studentInfoLayout = findViewById(R.id.rl_student_info_in_modify_offline);
        studentInfoText = findViewById(R.id.tv_student_info_in_modify_offline);
        signUpCourseLayout = findViewById(R.id.rl_sign_up_course_in_modify_offline);
        signUpCourseText = findViewById(R.id.tv_selected_sign_up_course);
        studyTimeLayout = findViewById(R.id.rl_want_study_time);
        studyTimeText = findViewById(R.id.tv_selected_want_study_time);
        remarkInput = findViewById(R.id.et_input_remark_in_modify_offline);
        inputCountText = findViewById(R.id.tv_input_count_tips);
        confirmButton = findViewById(R.id.btn_confirm_in_modify_course_offline);
        bindListeners();
        bindStudentCourse();
    }

    private void bindListeners() {
        // The student and course rows respond only in add mode; in modify mode they stay fixed to
        // the passed course.
        if (operationType == TYPE_ADD) {
            studentInfoLayout.setOnClickListener(this);
            signUpCourseLayout.setOnClickListener(this);
        }
        studyTimeLayout.setOnClickListener(this);
        confirmButton.setOnClickListener(this);

        remarkInput.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                String inputString = s.toString();
                // Shows the current length against 200; for example, 37 characters gives "37/200".
                // The count is only displayed here.
                inputCountText.setText(inputString.length() + "/200");
            }
        });
    }

    private void showTimePicker() {
        // Starts from now, or from the previously chosen studyTime, so reopening the picker shows
        // the last choice.
        Calendar tmpDate = Calendar.getInstance();
        if (!TextUtils.isEmpty(studyTime)) {
            tmpDate.setTime(DateUtils.parseDateTime(studyTime));
        }
        TimePickerDialogFragment timePickerDialogFragment = new TimePickerDialogFragment.TimePickerBuilder()
                .setYear(tmpDate.get(Calendar.YEAR))
                .setMonth(tmpDate.get(Calendar.MONTH) + 1)
                .setDay(tmpDate.get(Calendar.DAY_OF_MONTH))
                .setHour(tmpDate.get(Calendar.HOUR_OF_DAY))
                .setMinute(tmpDate.get(Calendar.MINUTE))
                .setSecond(tmpDate.get(Calendar.SECOND))
                .build();
        timePickerDialogFragment.setSelectListener(new IntSextetCallback() {
            @Override
            public void onResult(int year, int month, int day, int hour, int minuter, int second) {
                // Builds "yyyy-MM-dd HH:mm:ss" with zero padding; for example, month 3, day 5,
                // hour 9, minute 7, second 0 gives "-03-05 09:07:00" after the year.
                // showTimePicker parses this string back when the picker is reopened.
                StringBuilder sb = new StringBuilder();
                sb.append(year).append("-");
                if (month < 10) {
                    sb.append("0");
                }
                sb.append(month).append("-");
                if (day < 10) {
                    sb.append("0");
                }
                sb.append(day).append(" ");

                if (hour < 10) {
                    sb.append("0");
                }
                sb.append(hour).append(":");

                if (minuter < 10) {
                    sb.append("0");
                }
                sb.append(minuter).append(":");

                if (second < 10) {
                    sb.append("0");
                }
                sb.append(second);
                studyTime = sb.toString();
                studyTimeText.setText(studyTime);

            }
        });
        timePickerDialogFragment.show(getSupportFragmentManager(), TimePickerDialogFragment.class.getSimpleName());
    }

    @Override
    public void showOptionsError(String tips) {
        // Clears the loading indicator that onClick showed before asking for the course list.
        hideLoading();
        ToastUtils.show(this, tips);
        Logger.getInstance().logError("queryCourseBoxFail:" + tips);
    }

    @Override
    public void showCourseOptions(final ArrayList<SpinnerBean> loadCourseOptions) {
        hideLoading();
        // A null or empty list shows a toast and leaves courseOptions and selectedCourseIndex
        // unchanged.
        if (loadCourseOptions != null && !loadCourseOptions.isEmpty()) {
            this.courseOptions = loadCourseOptions;
            final ArrayList<String> titles = new ArrayList<>();
            for (SpinnerBean tmpSpinner : this.courseOptions) {
                titles.add(tmpSpinner.getName());
            }

            SinglePickerDialogFragment.SinglePickerBuilder singlePickerBuilder = new SinglePickerDialogFragment.SinglePickerBuilder();
            // Preselects the earlier choice when the picker is reopened; -1 means nothing has been
            // chosen yet.
            if (selectedCourseIndex != -1) {
                singlePickerBuilder.setSelectedIndex(selectedCourseIndex);
            }
            SinglePickerDialogFragment singlePickerDialogFragment = singlePickerBuilder.setTitle(getString(R.string.string_please_select_course_name_text))
                    .setItems(titles).build();
            singlePickerDialogFragment.setItemClickListener(new IntCallback() {
                @Override
                public void onValue(int index) {
                    // titles was built in the same order as courseOptions, so this index also
                    // picks the course id used at submit.
                    selectedCourseIndex = index;
                    signUpCourseText.setText(titles.get(selectedCourseIndex));
                }
            });
            singlePickerDialogFragment.show(getSupportFragmentManager(), SinglePickerDialogFragment.class.getSimpleName());
        } else {
            ToastUtils.show(this, "没有可以选择的课程");
        }
    }

    @Override
    public void setOptionsLoading(boolean success) {
        hideLoading();
        // On success, shows a toast, posts an EduMessageEvent on the default EventBus and finishes
        // the top activity held by ActivityManager. On failure, only a toast is shown and the
        // screen stays open.
        if (success) {
            ToastUtils.show(this, getString(R.string.string_operation_success_text));
            EduMessageEvent eventMessage = new EduMessageEvent(30007);
            EventBus.getDefault().post(eventMessage);
            ActivityManager.getInstance().finishTop();
        } else {
            ToastUtils.show(this, getString(R.string.string_operation_fail_text));
        }
    }

    @Override
    public void showSubmitError(String tips) {
        hideLoading();
        Logger.getInstance().logError("updateOfflineCourseFail:" + tips);
        ToastUtils.show(this, tips);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only the search request with its matching result code is accepted. selectedMember takes
        // the returned bean as is, and the name text changes only when that bean is non-null.
        if (requestCode == REQUEST_CODE_SELECT_MEMBER && resultCode == 630) {
            MemberInfoBean tmpSelected = data.getParcelableExtra("RETURN_PARAMS_BEAN");
            selectedMember = tmpSelected;
            if (selectedMember != null) {
                studentInfoText.setText(selectedMember.getName());
            }
        }
    }

    @Override
    public void onClick(View v) {
        int viewId = v.getId();
        if (viewId == R.id.rl_student_info_in_modify_offline) {
            // 选择学员
            Bundle bundle = new Bundle();
            bundle.putString("ENTER_PARAMS_TITLE", "学员搜索");
            // Opens the search screen through the router for a result, which arrives in
            // onActivityResult under REQUEST_CODE_SELECT_MEMBER.
            RouterNavigator.getInstance().navigateForResult(this, "/common_module/StudentOrServiceSearchActivity", bundle, REQUEST_CODE_SELECT_MEMBER);
        } else if (viewId == R.id.rl_sign_up_course_in_modify_offline) {
            // Loading is hidden again by showCourseOptions or showOptionsError. The course list is
            // fetched anew on every tap.
            showLoading();
            presenter.loadCheckRecords(CourseRequestType.OFFLINE.getTypeId());
        } else if (viewId == R.id.rl_want_study_time) {
            showTimePicker();
        } else if (viewId == R.id.btn_confirm_in_modify_course_offline) {
            ModifyOrAddCourseRequestBean itemBean = new ModifyOrAddCourseRequestBean();
            String remark = remarkInput.getText().toString();
            // Modify mode takes the course id, record id and member number from the passed bean;
            // with no bean, nothing is submitted and no loading is shown.
            if (operationType == TYPE_MODIFY) {
                if (studentCourse != null) {
                    itemBean.setCourseId(studentCourse.getCourseId());
                    itemBean.setId(String.valueOf(studentCourse.getId()));
                    itemBean.setMemberNo(studentCourse.getMemberNo());
                    // 可选项
                    if (!TextUtils.isEmpty(studyTime)) {
                        itemBean.setIntentionTime(studyTime);
                    }
                    if (!TextUtils.isEmpty(remark)) {
                        itemBean.setRemark(remark);
                    }
                    itemBean.setIntentionTime(studyTime);
                    showLoading();
                    presenter.modifyCourse(itemBean, fromSource);
                }
            } else if (operationType == TYPE_ADD) {
                // Add mode requires both a student and a course; each missing one shows its own
                // toast and returns without a request.
                if (selectedMember == null) {
                    ToastUtils.show(this, getString(R.string.string_please_input_student_name_or_phone_text));
                    return;
                }
                if (selectedCourseIndex == -1) {
                    ToastUtils.show(this, getString(R.string.string_please_select_student_sing_up_course_text));
                    return;
                }
                if (!TextUtils.isEmpty(studyTime)) {
                    itemBean.setIntentionTime(studyTime);
                }
                if (!TextUtils.isEmpty(remark)) {
                    itemBean.setRemark(remark);
                }
                // The member number comes from the selected member's id, and the course id from
                // the option at the chosen index.
                itemBean.setMemberNo(selectedMember.getId());
                itemBean.setCourseId(courseOptions.get(selectedCourseIndex).getId());
                showLoading();
                presenter.addCourse(itemBean);
            }
        }
    }
}
