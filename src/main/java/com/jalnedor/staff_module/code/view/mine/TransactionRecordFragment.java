/*
 * One pager page of transaction records for the state given in its arguments, with paging. Page 1
 * loads when the view is created, on pull-to-refresh, and when the result view is tapped. The next
 * page loads when scrolling stops on the last item while the server total exceeds the shown count.
 * items accumulates across pages: loadingMore chooses between clearing and appending, and
 * fetchingPage blocks a second next-page request until a response or error arrives. Tapping a row
 * opens the order detail screen by its order number.
 */
package com.jalnedor.staff_module.code.view.mine;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.jalnedor.baselibrary.base.activity.BaseActivity;
import com.jalnedor.baselibrary.base.fragment.BaseFragment;
import com.jalnedor.baselibrary.bean.BaseListBean;
import com.jalnedor.baselibrary.view.pullrefresh.PullClassicFrameLayout;
import com.jalnedor.baselibrary.view.pullrefresh.PtrHandler;
import com.jalnedor.baselibrary.view.pullrefresh.PullFrameLayout;
import com.jalnedor.baselibrary.view.widget.JsmLoadResultView;
import com.jalnedor.staff_module.R;
import com.jalnedor.staff_module.code.bean.mine.TransactionRecordBean;
import com.jalnedor.staff_module.code.view.mine.adapter.TransactionRecordListAdapter;

import app.callback.IntCallback;
import app.util.Logger;
import app.util.LoginUtils;
import app.util.ToastUtils;
import app.router2.RouterNavigator;
import app.contract2.TransactionRecordContract;
import app.presenter.TransactionPresenter;

import java.util.ArrayList;
import java.util.List;

public class TransactionRecordFragment extends BaseFragment implements TransactionRecordContract.TransactionRecordPresenter {

    public BaseActivity activity;
    public Context context;
    public RecyclerView recyclerView;
    public PullClassicFrameLayout pullRefresh;
    public JsmLoadResultView loadResultView;
    public TransactionRecordListAdapter listAdapter;
    public TransactionPresenter presenter;

    /**
     * Record state read from ARG_STATE in onCreate; it is sent with every request.
     */
    public int state;
    public static final String ARG_STATE = "key_params_state";

    /**
     * Holds the last non-null response; its total decides whether another page exists.
     */
    public BaseListBean<TransactionRecordBean> lastResponse;
    public List<TransactionRecordBean> items = new ArrayList<>();
    /**
     * 1-based page number, and pageSize is the count requested per page.
     */
    public int page = 1;
    public int pageSize = 20;
    /**
     * Kept for later pages and reloads; search sets it and resetAndLoad clears it.
     */
    public String keyword = null;
    // 是否为上拉加载更多，加载更多时不清空列表
    public boolean loadingMore = false;
    // 下一页请求进行中，收到响应前不再请求
    private boolean fetchingPage = false;

    /**
     * The state travels in the arguments, so it is restored in onCreate when the fragment is
     * recreated.
     */
    public static TransactionRecordFragment newInstance(int state) {
        TransactionRecordFragment fragment = new TransactionRecordFragment();
        Bundle args = new Bundle();
        args.putInt(ARG_STATE, state);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onAttach(@NonNull Context context) {
        super.onAttach(context);
        this.context = context;
        // Assumes the host extends BaseActivity; its loading indicator is used for every request.
        activity = (BaseActivity) getActivity();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            state = getArguments().getInt(ARG_STATE);
        }
        presenter = new TransactionPresenter(this);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_transaction_record, container, false);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        initViews(view);
        resetAndLoad();
    }

    private void initViews(@NonNull View view) {
        pullRefresh = (PullClassicFrameLayout) view.findViewById(R.id.pull_refresh_transaction_record_list);
        recyclerView = (RecyclerView) view.findViewById(R.id.rv_transaction_record_list);
        loadResultView = (JsmLoadResultView) view.findViewById(R.id.load_result_in_transaction_record);

        final LinearLayoutManager layoutManager = new LinearLayoutManager(this.context, LinearLayoutManager.VERTICAL, false);
        recyclerView.setLayoutManager(layoutManager);
        listAdapter = new TransactionRecordListAdapter(this.context);
        recyclerView.setAdapter(listAdapter);
        listAdapter.setClickListener(new IntCallback() {
            @Override
            public void onValue(int value) {
                // value is a position in items, which is also the list given to the adapter, so
                // positions match.
                TransactionRecordBean clicked = items.get(value);
                if (clicked != null) {
                    Bundle enterParams = new Bundle();
                    enterParams.putString("enter_params_order_no", clicked.getOrderNo());
                    RouterNavigator.getInstance().navigateWithBundle(
                            context,
                            "/renvoro_module/OrderDetailActivity",
                            enterParams);
                }
            }
        });

        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            private int lastVisiblePosition;

            @Override
            public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                    // Example: with 20 items shown and a total of "45", stopping on position 19
                    // requests page 2. Once 45 items are shown, 45 > 45 is false and paging stops.
                    // The total arrives as a string and is parsed.
                    if (!fetchingPage && lastVisiblePosition == listAdapter.getItemCount() - 1) {
                        if (Integer.parseInt(lastResponse.getTotal()) > listAdapter.getItemCount()) {
                            page++;
                            fetchPage();
                        }
                    }
                }
            }

            @Override
            public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                // Updated on every scroll so the idle check sees where the list ended up.
                lastVisiblePosition = layoutManager.findLastVisibleItemPosition();
            }
        });

        pullRefresh.setRefreshEnabled(true);
        pullRefresh.setPtrHandler(new PtrHandler() {
            @Override
            public void onRefreshBegin(PullFrameLayout frame) {
                resetAndLoad();
                // The pull indicator closes as soon as the request is issued; the list updates
                // later, when the response arrives.
                pullRefresh.refreshComplete();
            }
        });
        loadResultView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                reloadCurrentPage();
            }
        });
    }

    /**
     * 初始化页码并获取数据
     */
    private void resetAndLoad() {
        // Resets paging and keyword, clears the activity's search text, and requests page 1 with
        // no keyword.
        activity.showLoading();
        page = 1;
        keyword = null;
        this.loadingMore = false;
        if (activity instanceof TransactionRecordActivity) {
            TransactionRecordActivity realActivity = (TransactionRecordActivity) activity;
            realActivity.clearSearchInput();
        }
        presenter.loadRecords(null, state, page, pageSize);
    }

    private void fetchPage() {
        // Both flags are set before the request; onRecordsLoaded and onRecordsError clear
        // fetchingPage.
        loadingMore = true;
        fetchingPage = true;
        presenter.loadRecords(keyword, state, page, pageSize);
    }

    @Override
    public void onRecordsLoaded(BaseListBean<TransactionRecordBean> list) {
        activity.hideLoading();
        // Cleared first so the next page can be requested even when the list is null.
        fetchingPage = false;
        if (list != null) {
            lastResponse = list;
            if (!loadingMore) {
                // 非加载更多时，必须要清空之前列表数据
                items.clear();
            }

            List<TransactionRecordBean> fetched = list.getList();
            // An empty page after earlier pages keeps the current list. Only an empty result with
            // no items shows result view state 2.
            if (fetched != null && !fetched.isEmpty()) {
                items.addAll(fetched);
                recyclerView.setVisibility(View.VISIBLE);
                loadResultView.setState(1);
            } else if (items.isEmpty()) {
                recyclerView.setVisibility(View.GONE);
                loadResultView.setState(2);
            }
            // The adapter always gets the same items list, so positions used by the click callback
            // stay in step.
            listAdapter.setItems(items);
        } else {
            // A null response hides the list without touching items or lastResponse.
            recyclerView.setVisibility(View.GONE);
            loadResultView.setState(2);
        }
    }

    @Override
    public void onRecordsError(String errMsg) {
        activity.hideLoading();
        fetchingPage = false;
        Logger.getInstance().logError("transactionRecordListFail:" + errMsg);
        ToastUtils.show(this.context, errMsg);
        // A failed next page steps page back so the next scroll retries the same page, and the
        // current list stays visible.
        if (loadingMore) {
            page--;
            return;
        }
        recyclerView.setVisibility(View.GONE);
        // For a first-page failure the result view shows state 3 when logged out and state 6
        // otherwise.
        if (!LoginUtils.isLogin()) {
            loadResultView.setState(3);
        } else
            loadResultView.setState(6);
    }

    /**
     * Triggered by tapping the result view. It reloads from page 1 but keeps the current keyword.
     */
    private void reloadCurrentPage() {
        activity.showLoading();
        page = 1;
        loadingMore = false;
        presenter.loadRecords(keyword, state, page, pageSize);
    }

    /**
     * Starts a fresh first page for the keyword without showing the loading indicator; later pages
     * reuse the keyword through fetchPage.
     */
    public void search(@Nullable String searchKeyword) {
        page = 1;
        this.keyword = searchKeyword;
        loadingMore = false;
        presenter.loadRecords(searchKeyword, state, page, pageSize);
    }
}
