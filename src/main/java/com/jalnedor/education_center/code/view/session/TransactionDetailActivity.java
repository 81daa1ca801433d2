/*
 * Shows the paged transaction list for one course session, whose id comes from the intent under
 * courseSessionId; the static start method builds that intent. Requests go through
 * SessionPresenter.loadClassDetail, and replies arrive in showTransactionDetail or
 * showTransactionError. Page 1 loads on create, on pull-to-refresh and on tapping the result view.
 * The next page loads when scrolling stops on the last row while fewer transactions are held than
 * the reported total. The loading flag marks a next-page request, so its reply is appended instead
 * of replacing transactionList.
 */
package com.jalnedor.education_center.code.view.session;

import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.jalnedor.baselibrary.base.activity.BaseActivity;
import com.jalnedor.baselibrary.view.pullrefresh.PullClassicFrameLayout;
import com.jalnedor.baselibrary.view.pullrefresh.PullFrameLayout;
import com.jalnedor.baselibrary.view.widget.JsmCommonTitleBar;
import com.jalnedor.baselibrary.view.widget.JsmLoadResultView;
import com.jalnedor.education_center.R;
import com.jalnedor.education_center.code.bean.TransactionDetailBean;
import com.jalnedor.education_center.code.bean.TransactionDetailListBean;
import com.jalnedor.education_center.code.view.session.adapter.TransactionDetailListAdapter;

import app.callback.IntCallback;
import app.util.Logger;
import app.util.LoginUtils;
import app.util.StatusBarUtils;
import app.util.ToastUtils;
import com.jalnedor.baselibrary.view.pullrefresh.PtrHandler;
import app.education.presenter.ClassDetailContract;
import app.course.presenter.SessionPresenter;

import java.util.ArrayList;
import java.util.List;

/**
 * 类描述：交易详情页
 */

public class TransactionDetailActivity extends BaseActivity implements ClassDetailContract.TransactionDetailView {
    /**
     * 此Activity依赖的参数Key
     */
    public static final String KEY_COURSE_SESSION_ID = "courseSessionId";
    /**
     * 标题栏
     */
    public JsmCommonTitleBar titleBar;
    /**
     * 基本列表
     */
    public RecyclerView recyclerView;

    /**
     * Draws transactionList and reports a tap as a row position, which is used as an index into
     * transactionList.
     */
    public TransactionDetailListAdapter adapter;

    /**
     * 网络请求
     */
    public SessionPresenter presenter;
    /**
     * Holds the last non-null reply; its total string decides whether reaching the end of the list
     * requests another page.
     */
    public TransactionDetailListBean listBean;

    public JsmLoadResultView loadResultView;
    /**
     * 下拉刷新
     */
    public PullClassicFrameLayout refreshLayout;

    /**
     * Null if the extra is missing; it is passed to the presenter unchanged.
     */
    public String courseSessionId;

    /**
     * 交易数据容器
     */
    public List<TransactionDetailBean> transactionList = new ArrayList<>();
    /**
     * page is the last page requested, pageSize rows are asked for each time, and loading is true
     * only while a next-page request is pending.
     */
    public int page = 1;
    public int pageSize = 20;
    public boolean loading = false;

    /**
     * 从Intent中读取参数
     */
    private void readCourseSessionIdFromIntent() {
        Intent intent = getIntent();
        if (intent != null) {
            courseSessionId = intent.getStringExtra(KEY_COURSE_SESSION_ID);
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_transaction_detail);
        StatusBarUtils.initStatusBar(this);
        StatusBarUtils.applyStatusBarMode(this);
        readCourseSessionIdFromIntent();
        presenter = new SessionPresenter(this);
        initViews();
        setupTitle();
        loadFirstPage();
    }

    private void loadFirstPage() {
        // Unlike the next-page path, a first-page load shows the loading indicator, and this
        // includes pull-to-refresh and retry.
        showLoading();
        page = 1;
        // With loading cleared, the reply replaces transactionList instead of being appended to
        // it.
        loading = false;
        presenter.loadClassDetail(courseSessionId, page, pageSize);
    }

    /**
     * 初始化标题栏
     */
    private void setupTitle() {
        titleBar.setTitleText(getString(R.string.string_transaction_detail_text));
    }

    /**
     * 初始化控件
     */
    private void initViews() {
        titleBar = findViewById(R.id.transaction_detail_title_bar);
        recyclerView = findViewById(R.id.rv_transaction_detail);
        loadResultView = findViewById(R.id.loading_result_transaction_detail);
        refreshLayout = findViewById(R.id.pull_refresh_transaction_list);
        final LinearLayoutManager layoutManager = new LinearLayoutManager(this, RecyclerView.VERTICAL, false);
        recyclerView.setLayoutManager(layoutManager);
        adapter = new TransactionDetailListAdapter(this);
        recyclerView.setAdapter(adapter);
        adapter.setClickListener(new IntCallback() {
            @Override
            public void onValue(int value) {
                TransactionDetailBean itemBean = transactionList.get(value);
                if (itemBean != null) {
                    Intent intent = new Intent(TransactionDetailActivity.this, TransactionItemDetailActivity.class);
                    // The whole tapped bean is passed under this key, not just an id.
                    intent.putExtra("key_enter_params_bean", itemBean);
                    startActivity(intent);
                }
            }
        });
        refreshLayout.setRefreshEnabled(true);
        refreshLayout.setPtrHandler(new PtrHandler() {
            @Override
            public void onRefreshBegin(PullFrameLayout frame) {
                loadFirstPage();
                // The pull indicator is closed right after the request is issued; the list is
                // updated only by the reply callbacks.
                refreshLayout.refreshComplete();
            }
        });
        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            private int lastVisiblePosition;

            @Override
            public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                if (newState == RecyclerView.SCROLL_STATE_IDLE && lastVisiblePosition == adapter.getItemCount() - 1 && listBean != null) {
                    String total = listBean.getTotal();
                    // Compares the rows held with the total. With total "45" and pageSize 20,
                    // after pages 1 and 2 there are 40 < 45, so page 3 loads. After its 5 rows, 45
                    // is not below 45, so no further pages are requested.
                    if (transactionList.size() < Integer.parseInt(total)) {
                        loadNextPage();
                    }
                }
            }

            @Override
            public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                lastVisiblePosition = layoutManager.findLastVisibleItemPosition();
            }
        });
        loadResultView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                loadFirstPage();
            }
        });
    }

    private void loadNextPage() {
        if (loading) {
            return;
        }
        // The page number is advanced before the request. If that page fails, showTransactionError
        // moves it back so the next scroll asks for it again.
        int nextPage = ++page;
        loading = true;
        presenter.loadClassDetail(courseSessionId, nextPage, pageSize);
    }

    /**
     * 此类通过intent传参，在合适时机跳转页面的方法
     *
     * @param context
     * @param courseSessionId
     */
    public static void start(Context context, String courseSessionId) {
        Intent intent = new Intent(context, TransactionDetailActivity.class);
        // Starting an activity from an Application context requires FLAG_ACTIVITY_NEW_TASK,
        // because there is no current task to join.
        if (context instanceof Application) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        intent.putExtra(KEY_COURSE_SESSION_ID, courseSessionId);
        context.startActivity(intent);
    }

    /**
     * 访问后台获取到数据后刷新界面
     */
    @Override
    public void showTransactionDetail(TransactionDetailListBean listBean) {
        hideLoading();
        if (listBean != null) {
            this.listBean = listBean;
            List<TransactionDetailBean> data = listBean.getList();
            // Only a first-page reply clears the list; a next-page reply is added after the rows
            // already held.
            if (!loading) {
                transactionList.clear();
            }
            if (data != null && !data.isEmpty()) {
                transactionList.addAll(data);
                recyclerView.setVisibility(View.VISIBLE);
                loadResultView.setState(1);
            } else if (transactionList.isEmpty()) {
                recyclerView.setVisibility(View.GONE);
                loadResultView.setState(2);

            }
            adapter.setData(transactionList);
        } else {
            // A null reply hides the list whatever page was requested.
            recyclerView.setVisibility(View.GONE);
            loadResultView.setState(2);
        }
        loading = false;
    }

    /**
     * 加载交易数据失败的回调
     */
    @Override
    public void showTransactionError(String msg) {
        hideLoading();
        ToastUtils.showToast(this, msg);
        Logger.getInstance().logError("getTransactionDetailListFail:" + msg);
        // A failed later page keeps the rows on screen and skips the error view. The error view is
        // shown only when page 1 fails: state 3 when LoginUtils reports no network, 6 otherwise.
        if (loading) {
            page--;
            loading = false;
            return;
        }
        if (!LoginUtils.isNetworkAvailable()) {
            loadResultView.setState(3);
        } else {
            loadResultView.setState(6);
        }
        recyclerView.setVisibility(View.GONE);
        loading = false;
    }
}
