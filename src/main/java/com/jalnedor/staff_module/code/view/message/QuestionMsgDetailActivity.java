/*
 * Shows one student question submission. onCreate reads jumpId from the intent, binds the views
 * and requests the detail from MessageApiClient, whose callback fills the text views. A loading
 * dialog covers the request, and both callbacks close it. start writes the intent extra under the
 * same key that readIntentExtras reads.
 */
package com.jalnedor.staff_module.code.view.message;

import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.widget.TextView;

import com.jalnedor.baselibrary.base.activity.BaseActivity;
import com.jalnedor.baselibrary.bean.BaseJsonBean;
import com.jalnedor.baselibrary.view.widget.JsmCommonTitleBar;
import com.jalnedor.staff_module.R;
import com.jalnedor.staff_module.code.bean.message.QuestionMsgDetailBean;

import app.activity.DataCallback;
import app.course.api.MessageApiClient;
import app.util.StatusBarUtils;
import app.util.ToastUtils;

/**
 * Shows one student question (questionnaire submission), found by the jumpId passed in the intent.
 */
public class QuestionMsgDetailActivity extends BaseActivity {

    /**
     * Set to this in onCreate and used for the toasts in the request callbacks.
     */
    public Context context;
    /**
     * Holds the MessageApiClient, created on first use in loadDetail.
     */
    public MessageApiClient presenter;
    public JsmCommonTitleBar titleBar;
    public TextView nameView;
    public TextView mobileView;
    public TextView questionNameView;
    public TextView courseNameView;
    public TextView groupView;
    public TextView pushTimeView;
    public TextView synopsisView;
    /**
     * Key of the submission to show; null if the intent lacks the extra, and passed to the request
     * as it is.
     */
    public String jumpId;

    /**
     * 读取传递的数据
     */
    private void readIntentExtras() {
        Intent intent = getIntent();
        if (intent != null) {
            // Read with the same "jumpId" key that start writes.
            jumpId = intent.getStringExtra("jumpId");
        }
    }

    /**
     * 绑定组件
     */
    private void bindViews() {
        titleBar = findViewById(R.id.title_bar);
        nameView = findViewById(R.id.tv_name);
        mobileView = findViewById(R.id.tv_mobile);
        questionNameView = findViewById(R.id.tv_question_name);
        courseNameView = findViewById(R.id.tv_course_name);
        groupView = findViewById(R.id.tv_group);
        pushTimeView = findViewById(R.id.tv_push_time);
        synopsisView = findViewById(R.id.tv_synopsis);
        titleBar.setTitleText("学员问题详情");
    }

    /**
     * 加载问题详情
     */
    private void loadDetail() {
        showLoadingDialog();
        if (presenter == null) {
            presenter = new MessageApiClient();
        }
        presenter.getQuestionMessageDetail(jumpId, new DataCallback<BaseJsonBean<QuestionMsgDetailBean>>() {
            @Override
            public void onSuccess(BaseJsonBean<QuestionMsgDetailBean> response) {
                hideLoadingDialog();
                // Only code 10000 fills the views; any other code shows the server message as a
                // toast and leaves the views as laid out.
                if (response.getCode() == 10000) {
                    QuestionMsgDetailBean data = response.getData();
                    // A successful answer without data leaves the views untouched and shows no
                    // message.
                    if (data != null) {
                        nameView.setText(String.format("学员姓名：%s", data.userName));
                        mobileView.setText(String.format("手机号：%s", data.userMobile));
                        questionNameView.setText(String.format("问题名称：%s", data.name));
                        courseNameView.setText(String.format("所属课程：%s", data.courseName));
                        // groupNo is -1 or null when the student has no group.
                        if (null == data.groupNo || data.groupNo < 0) {
                            groupView.setText("组别：未分组");
                        } else {
                            // For example, groupNo 3 shows 组别：3组.
                            groupView.setText(String.format("组别：%s组", data.groupNo));
                        }
                        pushTimeView.setText(String.format("提交时间：%s", data.submitTime));
                        // The synopsis is shown without a label, and a null synopsis becomes empty
                        // text.
                        synopsisView.setText(data.synopsis == null ? "" : data.synopsis);
                    }
                } else {
                    ToastUtils.showToast(context, response.getMsg());
                }
            }

            @Override
            public void onFailure(String msg) {
                hideLoadingDialog();
                ToastUtils.showToast(context, msg);
            }
        });
    }

    public static void start(Context context, String jumpId) {
        Intent starter = new Intent(context, QuestionMsgDetailActivity.class);
        // A non-activity context has no task to start the screen in, so the intent asks for a new
        // task; an activity context needs no flag.
        if (context instanceof Application) {
            starter.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        starter.putExtra("jumpId", jumpId);
        context.startActivity(starter);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_question_msg_detail);
        // Set before loadDetail so the callbacks' toasts have a context.
        context = this;

        StatusBarUtils.initStatusBar(this);
        StatusBarUtils.applyStatusBarStyle(this);

        readIntentExtras();
        bindViews();
        loadDetail();
    }
}
