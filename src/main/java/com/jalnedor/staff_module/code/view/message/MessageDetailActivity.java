/*
 * Shows the messages of one type in a list that fills page by page. onCreate reads the type and
 * asks for the first page, and the presenter answers through onMessagesLoaded or onMessageError.
 * The first load, a pull to refresh and a tap on the load result view all go through
 * requestFirstPage, which resets the cursor; stopping on the last row goes through
 * requestNextPage, which sends the cursor kept from the last answer. The flags loading,
 * loadingMore and hasMore are shared between the request methods and the callbacks: they block a
 * second next-page request while one is pending and tell the callback whether to replace or append
 * rows.
 */
package com.jalnedor.staff_module.code.view.message;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.jalnedor.baselibrary.base.activity.BaseActivity;
import com.jalnedor.baselibrary.bean.BaseJsonBean;
import com.jalnedor.baselibrary.view.pullrefresh.PtrHandler;
import com.jalnedor.baselibrary.view.pullrefresh.PullClassicFrameLayout;
import com.jalnedor.baselibrary.view.pullrefresh.PullFrameLayout;
import com.jalnedor.baselibrary.view.widget.JsmCommonTitleBar;
import com.jalnedor.baselibrary.view.widget.JsmLoadResultView;
import com.jalnedor.staff_module.R;
import com.jalnedor.staff_module.code.bean.message.MessageBean;
import com.jalnedor.staff_module.code.bean.message.MessageHelper;
import com.jalnedor.staff_module.code.bean.message.MessageListData;
import com.jalnedor.staff_module.code.bean.message.MessageType;
import com.jalnedor.staff_module.code.view.message.adapter.MessageDetailListAdapter;

import app.activity.DataCallback;
import app.callback.IntCallback;
import app.contract2.MessageContract;
import app.course.api.MessageApiClient;
import app.presenter.MessagePresenter;
import app.util.Logger;
import app.util.StatusBarUtils;
import app.util.ToastUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * 消息列表：one message type, loaded page by page with the maxId cursor. Opened by
 * MessageCenterActivity for a result; RESULT_OK tells it a message was read, so it reloads the
 * unread counts.
 */
public class MessageDetailActivity extends BaseActivity implements MessageContract.MessagePresenter {

    /**
     * Intent extra holding the int type code; when it is absent, the SYSTEM type's code is used.
     */
    public static final String EXTRA_MSG_TYPE = "enter_params_msg_type";
    /**
     * Messages asked for per page.
     */
    public static final int PAGE_LENGTH = 20;

    public JsmCommonTitleBar titleBar;
    public PullClassicFrameLayout refreshLayout;
    public RecyclerView messageList;
    public JsmLoadResultView loadResultView;
    public MessageDetailListAdapter adapter;
    public MessagePresenter presenter;
    public MessageApiClient apiClient;

    /**
     * Type code sent with every page request and matched against MessageType to pick the title.
     */
    public int msgType;
    /**
     * All rows loaded so far across pages; the adapter is handed this list after each answer, and
     * row clicks index into it.
     */
    public List<MessageBean> messages = new ArrayList<>();
    /**
     * Cursor of the next page, as the last response returned it. The first page sends "" because
     * Retrofit refuses a null value in a query map.
     */
    public String maxId = "";
    /**
     * False once a page came back shorter than PAGE_LENGTH.
     */
    public boolean hasMore = true;
    /**
     * Set when a request is sent and cleared by either callback; requestNextPage returns early
     * while it is set, so scrolling cannot stack page requests.
     */
    public boolean loading = false;
    /**
     * Tells onMessagesLoaded to append (true) or replace (false); whichever request method ran
     * last sets it, so if a refresh starts while a next page is pending, both answers replace the
     * rows.
     */
    public boolean loadingMore = false;

    /**
     * 读取传递的数据
     */
    private void readIntentExtras() {
        Intent intent = getIntent();
        if (intent != null) {
            // Reads the type only when an intent exists; otherwise msgType keeps the field default
            // of 0.
            msgType = intent.getIntExtra(EXTRA_MSG_TYPE, MessageType.SYSTEM.getType());
        }
    }

    /**
     * 初始化标题栏，标题为消息类型的名称
     */
    private void initTitleBar() {
        String title = getString(R.string.string_message_text);
        // The loop does not break, so if two types shared a code the last one would win; an
        // unknown code keeps the generic message title.
        for (MessageType type : MessageType.values()) {
            if (type.getType() == msgType) {
                title = type.getName();
            }
        }
        titleBar.setTitleText(title);
    }

    /**
     * 绑定组件
     */
    private void bindViews() {
        titleBar = findViewById(R.id.message_detail_title_bar);
        refreshLayout = findViewById(R.id.pull_refresh_in_message_detail);
        messageList = findViewById(R.id.rv_message_detail_list);
        loadResultView = findViewById(R.id.loading_result_in_message_detail);
        // Called after the lookups above because the listeners set up there use those views.
        initRecyclerView();
    }

    /**
     * 消息列表
     */
    private void initRecyclerView() {
        final LinearLayoutManager layoutManager = new LinearLayoutManager(this, RecyclerView.VERTICAL, false);
        messageList.setLayoutManager(layoutManager);
        adapter = new MessageDetailListAdapter(this);
        messageList.setAdapter(adapter);
        adapter.setOnItemClickListener(new IntCallback() {
            @Override
            public void onValue(int pos) {
                // pos indexes messages, which the adapter shows a copy of.
                if (pos >= 0 && pos < messages.size()) {
                    openMessage(messages.get(pos));
                }
            }
        });

        refreshLayout.disableWhenHorizontalMove(true);
        refreshLayout.setPtrHandler(new PtrHandler() {
            @Override
            public void onRefreshBegin(PullFrameLayout frame) {
                // The pull restarts from the first page. refreshComplete follows at once, so the
                // pull header closes before the answer arrives and the rows change later in
                // onMessagesLoaded.
                requestFirstPage();
                refreshLayout.refreshComplete();
            }
        });

        messageList.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                // 滑动到底部时加载下一页
                if (newState == RecyclerView.SCROLL_STATE_IDLE
                        && layoutManager.findLastVisibleItemPosition() == adapter.getItemCount() - 1) {
                    // Fires only when scrolling stops with the last adapter row visible; with 20
                    // rows, the last visible position must be 19. requestNextPage still decides
                    // whether a request is sent.
                    requestNextPage();
                }
            }
        });

        loadResultView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The load result view doubles as a retry button: it shows the loading state
                // again, then asks for the first page anew.
                loadResultView.setState(JsmLoadResultView.STATE_LOADING);
                requestFirstPage();
            }
        });
    }

    /**
     * Starts over from the newest page: clearing loadingMore makes the answer replace the rows,
     * and maxId is reset to send no cursor. It does not check loading, so it can overlap a pending
     * next page.
     */
    private void requestFirstPage() {
        loadingMore = false;
        loading = true;
        maxId = "";
        presenter.showMessageItem(PAGE_LENGTH, maxId, msgType);
    }

    private void requestNextPage() {
        // Skips while any request is pending, or after a short page has marked the end.
        if (loading || !hasMore) {
            return;
        }
        loadingMore = true;
        loading = true;
        // Sends the cursor stored by the last answer, so the server continues after the rows
        // already shown.
        presenter.showMessageItem(PAGE_LENGTH, maxId, msgType);
    }

    /**
     * Marks the message read, then opens its target. The result is set only once the server has
     * marked it, so the center reloads its counts on return.
     */
    private void openMessage(MessageBean bean) {
        if (bean == null) {
            return;
        }
        if (apiClient == null) {
            apiClient = new MessageApiClient();
        }
        // The read request runs in the background. Only an answer with code 10000 sets RESULT_OK;
        // any other code or a failure is only logged.
        apiClient.deleteMessage(bean.getId(), new DataCallback<BaseJsonBean<Boolean>>() {
            @Override
            public void onSuccess(BaseJsonBean<Boolean> response) {
                if (response.getCode() == 10000) {
                    setResult(RESULT_OK);
                } else {
                    Logger.getInstance().logError("readOneMessage fail:" + response.getMsg());
                }
            }

            @Override
            public void onFailure(String msg) {
                Logger.getInstance().logError("readOneMessage error:" + msg);
            }
        });
        // Runs right after the request is sent, without waiting for its answer.
        MessageHelper.jump(this, bean);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_message_detail);

        StatusBarUtils.initStatusBar(this);
        StatusBarUtils.applyStatusBarStyle(this);

        // Created before requestFirstPage, which calls it; the activity itself is passed in to
        // receive the answers.
        presenter = new MessagePresenter(this);
        readIntentExtras();
        bindViews();
        initTitleBar();
        // Shows until the first answer switches the view to hidden, empty or error.
        loadResultView.setState(JsmLoadResultView.STATE_LOADING);
        requestFirstPage();
    }

    @Override
    public void onMessagesLoaded(MessageListData data) {
        loading = false;
        // A first-page answer replaces the list; a next-page answer appends to it.
        if (!loadingMore) {
            messages.clear();
        }
        List<MessageBean> page = data.getData();
        if (page != null) {
            messages.addAll(page);
        }
        // A short page is the last one.
        hasMore = page != null && page.size() >= PAGE_LENGTH;
        // Stores the cursor for the next request, turning a null cursor into the same empty value
        // the first page sends.
        maxId = data.getMaxId() == null ? "" : data.getMaxId();
        // The adapter gets the whole list each time, not only the new page.
        adapter.setMessages(messages);
        // After a first page, empty means nothing to show; after an appended page, the list can
        // only be empty if it already was.
        if (messages.isEmpty()) {
            loadResultView.setState(JsmLoadResultView.STATE_EMPTY);
        } else {
            loadResultView.setState(JsmLoadResultView.STATE_HIDDEN);
        }
    }

    @Override
    public void onMessageError(String err) {
        // Clearing loading lets the next scroll to the end retry the same page, since maxId was
        // left unchanged.
        loading = false;
        Logger.getInstance().logError("getMessageList error:" + err);
        ToastUtils.show(this, err);
        // A failed next page keeps the rows already shown.
        if (messages.isEmpty()) {
            loadResultView.setState(JsmLoadResultView.STATE_ERROR);
        }
    }
}
