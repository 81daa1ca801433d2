package com.jalnedor.staff_module.code.view.message;

import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.jalnedor.baselibrary.base.activity.BaseActivity;
import com.jalnedor.baselibrary.bean.BaseJsonBean;
import com.jalnedor.baselibrary.view.widget.JsmCommonTitleBar;
import com.jalnedor.staff_module.R;
import com.jalnedor.staff_module.code.bean.message.MessageType;
import com.jalnedor.staff_module.code.bean.message.MessageTypeBean;
import com.jalnedor.staff_module.code.view.message.adapter.MessageRecyclerViewAdapter;

import app.activity.ActivityManager;
import app.activity.DataCallback;
import app.callback.IntCallback;
import app.contract2.MessageContract;
import app.course.api.PunchApiClient;
import app.presenter.MessagePresenter;
import app.util.Logger;
import app.util.ToastUtils;
import app.util.StatusBarUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * 消息中心
 */
public class MessageCenterActivity extends BaseActivity implements MessageContract.MessagePresenter2 {

    /**
     * Unread count passed in on start; -1 means the count is fetched from the server, and a
     * missing extra counts as 0.
     */
    public static final String EXTRA_NO_READ_COUNT = "enter_params_no_read_count";
    public static final int REQUEST_CODE_UNUSED = 2153;
    public static final int REQUEST_CODE_DETAIL = 2160;

    public JsmCommonTitleBar titleBar;
    public TextView noReadCountView;
    public RecyclerView messageList;
    public MessageRecyclerViewAdapter adapter;
    public MessagePresenter presenter;
    public int noReadCount;
    /**
     * Kept in step with the adapter: onUnreadCount puts the system entry at index 0 and
     * onPageChanged appends the task entry.
     */
    public List<MessageTypeBean> messages = new ArrayList<>();

    /**
     * 读取传递的数据
     */
    private void readIntentExtras() {
        Intent intent = getIntent();
        if (intent != null) {
            noReadCount = intent.getIntExtra(EXTRA_NO_READ_COUNT, 0);
            // refreshUi then runs once the fetched count arrives, so the banner shows it.
            if (noReadCount == -1) {
                fetchNoReadCount();
            }
        }
    }

    /**
     * 刷新页面
     */
    private void refreshUi() {
        showLoadingDialog();
        if (noReadCount > 0) {
            String format = getString(R.string.string_not_read_message_tips);
            noReadCountView.setText(String.format(format, noReadCount));
            noReadCountView.setVisibility(View.VISIBLE);
        } else {
            noReadCountView.setVisibility(View.GONE);
        }
        // Emptied before each refresh so the presenter callbacks rebuild the list and do not
        // duplicate entries.
        messages.clear();
        presenter.showEmpty();
        presenter.showContent();
    }

    /**
     * 消息列表
     */
    private void initRecyclerView() {
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false);
        messageList.setLayoutManager(linearLayoutManager);
        adapter = new MessageRecyclerViewAdapter(this);
        messageList.setAdapter(adapter);
        adapter.setOnClickListener(new IntCallback() {
            @Override
            public void onValue(int pos) {
                // pos indexes messages directly, so the adapter must be showing this same list.
                MessageTypeBean messageType = messages.get(pos);
                if (null != messageType) {
                    MessageType type = messageType.getType();
                    Intent intent = new Intent(MessageCenterActivity.this, MessageDetailActivity.class);
                    intent.putExtra("enter_params_msg_type", type.getType());
                    startActivityForResult(intent, REQUEST_CODE_DETAIL);
                }
            }
        });
    }

    /**
     * 初始化action
     */
    private void initActions() {
        titleBar.setRightText(getString(R.string.string_clear_not_read_message_text));
        titleBar.setTitleText(getString(R.string.string_message_text));
        titleBar.setRightTextClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showLoadingDialog();
                presenter.showLoading();
                presenter.hideLoading();
            }
        });

        titleBar.setBackClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                setResult(RESULT_OK);
                ActivityManager.getInstance().finishTop();
            }
        });
    }

    /**
     * 初始化组件
     */
    private void bindViews() {
        titleBar = findViewById(R.id.message_center_title_bar);
        noReadCountView = findViewById(R.id.tv_not_read_message_count);
        messageList = findViewById(R.id.rv_message_list);
        initRecyclerView();
    }

    private void fetchNoReadCount() {
        PunchApiClient client = new PunchApiClient();
        client.getPunchStatus(new DataCallback<BaseJsonBean>() {
            @Override
            public void onSuccess(BaseJsonBean baseJsonBean) {
                Object data = baseJsonBean.getData();
                if (null != data) {
                    // The data is read as a decimal integer string; any other content makes
                    // parseInt throw.
                    noReadCount = Integer.parseInt(data.toString());
                    refreshUi();
                }
            }

            @Override
            public void onFailure(String msg) {
                ToastUtils.showToast(MessageCenterActivity.this, msg);
                Logger.getInstance().logError("noRead error:" + msg);
            }
        });
    }

    public static void start(Context context) {
        Intent starter = new Intent(context, MessageCenterActivity.class);
        if (context instanceof Application) {
            starter.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(starter);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_message_center);

        StatusBarUtils.initStatusBar(this);
        StatusBarUtils.applyStatusBarStyle(this);
        // The presenter must exist before readIntentExtras, whose fetch can call refreshUi, and
        // before refreshUi itself.
        presenter = new MessagePresenter(this);
        readIntentExtras();
        // Views are bound before refreshUi, which writes to noReadCountView and the adapter.
        bindViews();
        initActions();
        // A second run beside the fetch's would list each category twice.
        if (noReadCount != -1) {
            refreshUi();
        }
    }

    @Override
    public void onPageChanged(int arsNum) {
        hideLoadingDialog();
        MessageTypeBean messageType = new MessageTypeBean();
        messageType.setIconResId(R.mipmap.ic_task_message_icon);
        messageType.setType(MessageType.TASK);
        messageType.setNoReadCount(arsNum);
        messageType.setSubTitle(getResources().getString(R.string.string_have_new_message_tips));
        messages.add(messageType);
        adapter.setTypes(messages);
    }

    @Override
    public void onUnreadCount(int arsNum) {
        hideLoadingDialog();
        MessageTypeBean messageType = new MessageTypeBean();
        messageType.setIconResId(R.mipmap.ic_system_message_icon);
        messageType.setType(MessageType.SYSTEM);
        messageType.setNoReadCount(arsNum);
        messageType.setSubTitle(getResources().getString(R.string.string_have_new_message_tips));
        // Inserted at the front, so index 0 refers to this system entry while it is present.
        messages.add(0, messageType);
        adapter.setTypes(messages);
    }

    @Override
    public void onMessageMarked(String error) {
        hideLoadingDialog();
        Logger.getInstance().logError("getTaskMsgNoReadCountFail:" + error);
    }

    @Override
    public void onRefreshToggled(boolean active) {
        hideLoadingDialog();
        if (active) {
            // Index 0 assumes the list is not empty and that its first entry is the one to reset.
            messages.get(0).setNoReadCount(0);
            noReadCount = 0;
            noReadCountView.setVisibility(View.GONE);
            adapter.setTypes(messages);
        } else {
            ToastUtils.showToast(this, getResources().getString(R.string.string_operation_fail_text));
        }
    }

    @Override
    public void onMessageFailed(String error) {
        hideLoadingDialog();
        ToastUtils.showToast(this, error);
        Logger.getInstance().logError("readAllSystemFail:" + error);
    }

    @Override
    public void onReadToggled(boolean active) {
        hideLoadingDialog();
        if (active) {
            // Index 1 needs at least two entries in the list.
            messages.get(1).setNoReadCount(0);
            noReadCount = 0;
            noReadCountView.setVisibility(View.GONE);
            adapter.setTypes(messages);
        } else {
            ToastUtils.showToast(this, getResources().getString(R.string.string_operation_fail_text));
        }
    }

    @Override
    public void onMessageDeleted(String error) {
        hideLoadingDialog();
        ToastUtils.showToast(this, error);
        Logger.getInstance().logError("readAllTaskMessageFail:" + error);
    }

    @Override
    public void onMessageSent(String error) {
        hideLoadingDialog();
        Logger.getInstance().logError("getSystemMsgNoReadCountFail:" + error);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (REQUEST_CODE_DETAIL == requestCode) {
            if (RESULT_OK == resultCode) {
                // Returning from the detail page with RESULT_OK reloads the count, which then
                // calls refreshUi and rebuilds the list.
                fetchNoReadCount();
            }
        }
    }

    @Override
    public void onBackPressed() {
        // RESULT_OK lets the caller know it should refresh its own unread state; the back button
        // in the title bar does the same.
        setResult(RESULT_OK);
        ActivityManager.getInstance().finishTop();
    }
}
