/*
 * Shows the details of one exam submission message. onCreate reads the "jumpId" extra, binds the
 * views, sets the title and requests the detail from MessageApiClient, in that order. A loading
 * dialog stays up until either callback runs. Code 10000 with data fills five labels; any other
 * result shows a toast with the server or failure message.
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
import com.jalnedor.staff_module.code.bean.message.ExamMsgDetailBean;

import app.activity.DataCallback;
import app.course.api.MessageApiClient;
import app.util.StatusBarUtils;
import app.util.ToastUtils;

public class ExamMessageDetailActivity extends BaseActivity {

    public Context context;
    public MessageApiClient presenter;
    public JsmCommonTitleBar titleBar;
    public TextView nameView;
    public TextView mobileView;
    public TextView examNameView;
    public TextView groupView;
    public TextView pushTimeView;
    /**
     * Null when the launching Intent has no "jumpId" extra; passed unchanged to the request.
     */
    public String jumpId;

    /**
     * 读取传递的数据
     */
    private void readIntentExtras() {
        Intent intent = getIntent();
        if (intent != null) {
            jumpId = intent.getStringExtra("jumpId");
        }
    }

    /**
     * 初始化标题栏
     */
    private void initTitleBar() {
        titleBar.setTitleText("试卷详情");
    }

    /**
     * 绑定组件
     */
    private void bindViews() {
        titleBar = findViewById(R.id.title_bar);
        nameView = findViewById(R.id.tv_name);
        mobileView = findViewById(R.id.tv_mobile);
        examNameView = findViewById(R.id.tv_exam_name);
        groupView = findViewById(R.id.tv_group);
        pushTimeView = findViewById(R.id.tv_push_time);
    }

    /**
     * 加载考试详情
     */
    private void loadDetail() {
        // 加入加载动画
        showLoadingDialog();
        // Created lazily on first load; later loads reuse the same client.
        if (presenter == null) {
            presenter = new MessageApiClient();
        }
        presenter.getExamMessageDetail(jumpId, new DataCallback<BaseJsonBean<ExamMsgDetailBean>>() {
            @Override
            public void onSuccess(BaseJsonBean<ExamMsgDetailBean> response) {
                // 关闭加载动画
                hideLoadingDialog();
                // 10000 is the success code here. If that code comes with null data, the labels
                // keep their layout text.
                if (response.getCode() == 10000) {
                    ExamMsgDetailBean data = response.getData();
                    if (data != null) {
                        nameView.setText(String.format("学员姓名：%s", data.userName));
                        mobileView.setText(String.format("手机号：%s", data.userMobile));
                        examNameView.setText(String.format("考试名称：%s", data.name));
                        // Without this check, String.format would print "null" before the group
                        // suffix; a missing group instead shows an empty value.
                        if (null == data.groupNo) {
                            groupView.setText(String.format("组别：%s组", ""));
                        } else {
                            groupView.setText(String.format("组别：%s组", data.groupNo));
                        }
                        pushTimeView.setText(String.format("提交时间：%s", data.submitTime));
                    }
                } else {
                    ToastUtils.showToast(context, response.getMsg());
                }
            }

            @Override
            public void onFailure(String msg) {
                // 关闭加载动画
                hideLoadingDialog();
                ToastUtils.showToast(context, msg);
            }
        });
    }

    public static void start(Context context, String jumpId) {
        Intent starter = new Intent(context, ExamMessageDetailActivity.class);
        // Starting an activity from a non-Activity context such as the Application needs
        // FLAG_ACTIVITY_NEW_TASK, or the launch throws.
        if (context instanceof Application) {
            starter.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        starter.putExtra("jumpId", jumpId);
        context.startActivity(starter);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_exam_message_detail);
        // Used as the toast context in both callbacks.
        context = this;

        StatusBarUtils.initStatusBar(this);
        StatusBarUtils.applyStatusBarStyle(this);

        // jumpId must be read before loadDetail, and the views must be bound before the title is
        // set and before results arrive.
        readIntentExtras();
        bindViews();
        initTitleBar();
        loadDetail();
    }
}
