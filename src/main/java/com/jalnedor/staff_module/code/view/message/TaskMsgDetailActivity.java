/*
 * Shows one session task. onCreate reads the task id, binds the views and asks TaskPresenter for
 * the task behind a loading dialog. The presenter answers through onTaskItemLoaded, which fills
 * the course, session, time span, place and check-in text, or through onTaskItemError, which logs
 * and toasts; both close the dialog. formatTime and checkInStateName turn the raw fields into
 * display text.
 */
package com.jalnedor.staff_module.code.view.message;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.widget.TextView;

import com.jalnedor.baselibrary.base.activity.BaseActivity;
import com.jalnedor.baselibrary.view.widget.JsmCommonTitleBar;
import com.jalnedor.staff_module.R;
import com.jalnedor.staff_module.code.bean.home.TaskItemBean;
import com.jalnedor.staff_module.code.bean.home.TaskType;

import app.contract2.TaskContract;
import app.presenter.TaskPresenter;
import app.util.Logger;
import app.util.StatusBarUtils;
import app.util.ToastUtils;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Locale;

/**
 * Shows the session task a task message points at, found by the task id passed in the intent.
 */
public class TaskMsgDetailActivity extends BaseActivity implements TaskContract.TaskItemPresenter {

    /**
     * Intent extra carrying the task id as a String.
     */
    public static final String EXTRA_TASK_ID = "enter_params_task_id";

    public JsmCommonTitleBar titleBar;
    public TextView courseNameView;
    public TextView sessionNameView;
    public TextView timeView;
    public TextView addressView;
    public TextView checkInStateView;
    public TaskPresenter presenter;
    /**
     * Null when the extra is missing; sent to the presenter as it is.
     */
    public String taskId;

    /**
     * 读取传递的数据
     */
    private void readIntentExtras() {
        Intent intent = getIntent();
        if (intent != null) {
            taskId = intent.getStringExtra(EXTRA_TASK_ID);
        }
    }

    /**
     * 绑定组件
     */
    private void bindViews() {
        titleBar = findViewById(R.id.task_msg_detail_title_bar);
        courseNameView = findViewById(R.id.tv_task_course_name);
        sessionNameView = findViewById(R.id.tv_task_session_name);
        timeView = findViewById(R.id.tv_task_time);
        addressView = findViewById(R.id.tv_task_address);
        checkInStateView = findViewById(R.id.tv_task_check_in_state);
        titleBar.setTitleText("任务详情");
    }

    /**
     * 加载任务详情
     */
    private void loadDetail() {
        showLoadingDialog();
        // showTaskError is the presenter's task-detail request; the result comes back through
        // onTaskItemLoaded / onTaskItemError.
        presenter.showTaskError(taskId);
    }

    /**
     * Times come as yyyy-MM-dd HH:mm:ss; anything else is shown as it came.
     */
    private String formatTime(String time) {
        if (TextUtils.isEmpty(time)) {
            return "";
        }
        try {
            // Both formatters are built on each call. A matching time loses its seconds, so
            // 10:30:45 shows as 10:30.
            SimpleDateFormat in = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.CHINA);
            SimpleDateFormat out = new SimpleDateFormat("yyyy-MM-dd HH:mm", Locale.CHINA);
            return out.format(in.parse(time));
        } catch (ParseException e) {
            // Text that does not parse is shown unchanged rather than hidden.
            return time;
        }
    }

    /**
     * Maps the isCheckIn code to a label; a code matching neither CHECK_IN nor UN_CHECK_IN shows
     * 待签到.
     */
    private String checkInStateName(int isCheckIn) {
        if (isCheckIn == TaskType.CHECK_IN.getType()) {
            return "已签到";
        } else if (isCheckIn == TaskType.UN_CHECK_IN.getType()) {
            return "未签到";
        }
        return "待签到";
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_task_msg_detail);
        StatusBarUtils.initStatusBar(this);
        StatusBarUtils.applyStatusBarStyle(this);

        // Created before loadDetail, which calls it; the activity is passed in to receive the
        // answer.
        presenter = new TaskPresenter(this);
        readIntentExtras();
        bindViews();
        loadDetail();
    }

    @Override
    public void onTaskItemLoaded(TaskItemBean bean) {
        hideLoadingDialog();
        courseNameView.setText(String.format("课程名称：%s", bean.getCourseName()));
        sessionNameView.setText(String.format("场次名称：%s", bean.getCourseSessionName()));
        // Each end is formatted on its own, so an empty end time leaves the text ending in " - ".
        timeView.setText(String.format("场次时间：%s - %s", formatTime(bean.getStartTime()), formatTime(bean.getEndTime())));
        String address = bean.getAddress() == null ? "" : bean.getAddress();
        String locationName = bean.getLocationName() == null ? "" : bean.getLocationName();
        // Null parts become empty text, and trim removes the trailing space left when the address
        // is empty.
        addressView.setText(String.format("场次地点：%s %s", locationName, address).trim());
        checkInStateView.setText(String.format("签到状态：%s", checkInStateName(bean.getIsCheckIn())));
    }

    @Override
    public void onTaskItemError(String err) {
        hideLoadingDialog();
        Logger.getInstance().logError("getTaskById error:" + err);
        ToastUtils.show(this, err);
    }
}
