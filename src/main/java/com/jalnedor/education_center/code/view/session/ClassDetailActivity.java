/*
 * Shows a paged list of reservation items for one course session, whose id comes from the intent
 * and is stored in screenBean as the request filter. onCreate builds the views and asks
 * ReservePresenter for page 1, and the presenter replies through showReserveDetail or
 * showDetailError. Pull-to-refresh and the result view reload from page 1. When scrolling settles
 * on the last row and fewer rows are shown than the reported total, the next page is requested.
 * The loading flag tells each callback whether the reply belongs to a next-page request, which is
 * appended, or a first-page request, which replaces the list. Tapping a row opens
 * ClassItemDetailActivity with that row's sign number.
 */
package com.jalnedor.education_center.code.view.session;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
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
import com.jalnedor.education_center.code.bean.ReserveItemBean;
import com.jalnedor.education_center.code.bean.ReserveListBean;
import com.jalnedor.education_center.code.bean.request.ReserveScreenBean;
import com.jalnedor.education_center.code.view.session.adapter.ClassDetailListAdapter;

import app.callback.IntCallback;
import app.util.Logger;
import app.util.LoginUtils;
import app.util.StatusBarUtils;
import app.util.ToastUtils;
import com.jalnedor.baselibrary.view.pullrefresh.PtrHandler;
import app.education.presenter.ReserveContract;
import app.course.presenter.ReservePresenter;

import java.util.ArrayList;
import java.util.List;

public class ClassDetailActivity extends BaseActivity implements ReserveContract.ReserveDetailView {

    /**
     * 此Activity依赖的参数Key
     */
    public static final String KEY_SESSION_ID = "key_enter_params_session_id";

    /**
     * 标题栏
     */
    public JsmCommonTitleBar titleBar;

    /**
     * 列表
     */
    public RecyclerView recyclerView;

    /**
     * Draws reserveItems and reports a tap as a row position, which is used as an index into
     * reserveItems, the list last passed to setData.
     */
    public ClassDetailListAdapter adapter;

    /**
     * 网络请求
     */
    public ReservePresenter presenter;

    /**
     * 下拉刷新
     */
    public PullClassicFrameLayout refreshLayout;

    /**
     * 列表视图数据
     */
    public ReserveListBean reserveList;

    /**
     * Shown instead of the list when it is hidden. The callbacks set its state number: 1 with
     * rows, 2 when empty, and 3 or 6 when the first page fails. Tapping it reloads page 1.
     */
    public JsmLoadResultView loadResultView;

    /**
     * 页码
     */
    public int page = 1;

    /**
     * 每页显示条目数量
     */
    public int pageSize = 20;

    /**
     * 是否正在加载中的标识符
     */
    public boolean loading = false;

    /**
     * Filter sent with every list request; only its session id is set here, once, from the intent.
     */
    public ReserveScreenBean screenBean = new ReserveScreenBean();

    /**
     * 列表数据容器
     */
    public List<ReserveItemBean> reserveItems = new ArrayList<>();

    /**
     * 从Intent中读取参数
     */
    private void readSessionIdFromIntent() {
        Intent intent = getIntent();
        if (intent != null) {
            String sessionId = intent.getStringExtra(KEY_SESSION_ID);
            // An absent or empty id leaves the filter's session id unset, and the requests are
            // still sent.
            if (!TextUtils.isEmpty(sessionId)) {
                screenBean.setSignCourseSessionId(sessionId);
            }
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_class_detail);
        StatusBarUtils.initStatusBar(this);
        StatusBarUtils.applyStatusBarMode(this);
        presenter = new ReservePresenter(this);
        // The session id must be in screenBean before loadFirstPage sends the filter, and the
        // presenter must exist before that call.
        readSessionIdFromIntent();
        initViews();
        setupTitle();
        showLoading();
        loadFirstPage();
    }

    /**
     * 加载第一页数据
     */
    private void loadFirstPage() {
        page = 1;
        // With loading cleared, the reply to this request replaces the list instead of being
        // appended to it.
        loading = false;
        presenter.loadReserveList(page, pageSize, screenBean);
    }

    /**
     * 初始化标题栏
     */
    private void setupTitle() {
        titleBar.setTitleText(getString(R.string.string_class_detail_text));
    }

    /**
     * 初始化控件
     */
    private void initViews() {
        titleBar = findViewById(R.id.class_detail_title_bar);
        recyclerView = findViewById(R.id.rv_class_detail);
        refreshLayout = findViewById(R.id.pull_refresh_class_detail);
        loadResultView = findViewById(R.id.loading_result_in_class_detail);
        final LinearLayoutManager layoutManager = new LinearLayoutManager(this, RecyclerView.VERTICAL, false);
        recyclerView.setLayoutManager(layoutManager);
        adapter = new ClassDetailListAdapter(this);
        recyclerView.setAdapter(adapter);
        adapter.setClickListener(new IntCallback() {
            @Override
            public void onValue(int value) {
                ReserveItemBean itemBean = reserveItems.get(value);
                if (itemBean != null) {
                    String signNo = itemBean.getSignNo();
                    Intent intent = new Intent(ClassDetailActivity.this, ClassItemDetailActivity.class);
                    intent.putExtra(ClassItemDetailActivity.KEY_SIGN_NO, signNo);
                    startActivity(intent);
                }
            }
        });
        refreshLayout.setRefreshEnabled(true);
        refreshLayout.setPtrHandler(new PtrHandler() {
            @Override
            public void onRefreshBegin(PullFrameLayout frame) {
                loadFirstPage();
                // The pull indicator is closed right after the request is issued; the list itself
                // changes only through showReserveDetail or showDetailError.
                refreshLayout.refreshComplete();
            }
        });
        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {

            // Updated on every scroll step so that the idle check below sees where the list
            // stopped.
            private int lastVisiblePosition;

            @Override
            public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                // Example: total "45" and pageSize 20. With 20 rows shown, 20 < 45, so page 2
                // loads. Once page 3 adds its 5 rows, 45 is not below 45, so no further requests
                // are made.
                if (newState == RecyclerView.SCROLL_STATE_IDLE && lastVisiblePosition == adapter.getItemCount() - 1 && reserveList != null) {
                    String total = reserveList.getTotal();
                    int totalItemCount = adapter.getItemCount();
                    if (totalItemCount < Integer.parseInt(total)) {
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

    /**
     * 加载下一个页面数据
     */
    private void loadNextPage() {
        if (loading) {
            return;
        }
        // The page counter moves forward before the request. showDetailError moves it back, so the
        // next scroll asks for a failed page again.
        int nextPage = ++page;
        loading = true;
        presenter.loadReserveList(nextPage, pageSize, screenBean);
    }

    /**
     * 访问后台获取到数据后刷新界面
     */
    @Override
    public void showReserveDetail(ReserveListBean reserveList) {
        hideLoading();
        if (reserveList != null) {
            this.reserveList = reserveList;
            List<ReserveItemBean> data = reserveList.getList();
            // loading is still true only for a next-page reply; a first-page reply empties the
            // list before adding.
            if (!loading) {
                this.reserveItems.clear();
            }
            if (data != null) {
                reserveItems.addAll(data);
            }
            // Visibility follows the whole accumulated list, so an empty later page keeps the rows
            // already shown.
            if (!reserveItems.isEmpty()) {
                recyclerView.setVisibility(View.VISIBLE);
                loadResultView.setState(1);
            } else {
                recyclerView.setVisibility(View.GONE);
                loadResultView.setState(2);

            }
            adapter.setData(reserveItems);
        } else {
            // A null reply on a later page leaves the current rows as they are; on the first page
            // it shows the empty state.
            if (!loading) {
                recyclerView.setVisibility(View.GONE);
                loadResultView.setState(2);
            }
        }
        // Cleared only here, after the append-or-replace test has used it, so that loadNextPage
        // accepts the next scroll.
        loading = false;
    }

    /**
     * 加载列表数据失败的回调
     */
    @Override
    public void showDetailError(String msg) {
        hideLoading();
        Logger.getInstance().logError("getSignUpListFail:" + msg);
        ToastUtils.showToast(this, msg);
        // Only a failed first page replaces the list with the error view: state 3 when LoginUtils
        // reports no network, 6 otherwise. A failed later page keeps the rows on screen.
        if (!loading) {
            if (!LoginUtils.isNetworkAvailable()) {
                loadResultView.setState(3);
            } else {
                loadResultView.setState(6);
            }
            recyclerView.setVisibility(View.GONE);
        } else {
            page--;
        }
        loading = false;
    }
}
