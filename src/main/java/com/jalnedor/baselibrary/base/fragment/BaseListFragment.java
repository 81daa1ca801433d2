package com.jalnedor.baselibrary.base.fragment;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.jalnedor.baselibrary.base.activity.BaseActivity;
import com.jalnedor.baselibrary.base.loadmore.AutoLoadMoreAdapter;
import com.jalnedor.baselibrary.base.loadmore.AutoLoadMoreConfig;
import com.jalnedor.baselibrary.bean.BaseJsonBean;
import com.jalnedor.baselibrary.bean.BaseListBean;
import com.jalnedor.baselibrary.view.pullrefresh.PullClassicFrameLayout;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import app.activity.DataCallback;
import app.activity.ResultListener;
import app.callback.ResultCallback;
import app.util.ToastUtils;

/**
 * One list under pull-to-refresh, loaded page by page from the subclass's data source and shown
 * through its adapter, with a footer that loads the next page when the list is scrolled to its end.
 * Subclasses give the adapter, layout manager and source under the names they use: createAdapter
 * or getAdapter, createLayoutManager or getLayoutManager, getResultListener, getDataModel or
 * getLoader, createDataLoader or getLoaderCallback; their listeners go in initView, setListener,
 * setListeners, initListeners, setRecordListeners or setupItemClickListener.
 * The source is asked with (pageSize, pageNo) and answers a map whose "dataList" holds the page's
 * rows; a page shorter than PAGE_SIZE is the last one.
 */
public abstract class BaseListFragment<T> extends BaseFragment {

    /**
     * A page shorter than this is taken as the last one; 7 rows end the list, 10 do not.
     */
    public static final int PAGE_SIZE = 10;

    public Context context;
    public Context mContext;
    /** The rows shown, one list under the names the subclasses use; adapters keep it, not a copy. */
    public final List<T> dataList = new ArrayList<>();
    public final List<T> mDatas = dataList;
    public final List<T> mDataList = dataList;
    public final List<T> dataItems = dataList;
    public final List<T> itemList = dataList;
    public BaseQuickAdapter<?, ?> adapter;
    public BaseQuickAdapter<?, ?> mAdapter;
    public BaseQuickAdapter<?, ?> listAdapter;
    public AutoLoadMoreAdapter mLoadMoreAdapter;
    public AutoLoadMoreAdapter loadMoreAdapter;
    public RecyclerView recyclerView;
    public RecyclerView mRecyclerView;
    public PullClassicFrameLayout refreshLayout;
    /** Posts work to the main thread. */
    public final Handler mHandler = new Handler(Looper.getMainLooper());
    /** The last page loaded. */
    public int pageNo = 1;
    /** Counts the requests, so that only the answer to the latest one is shown. */
    private int requestCount;

    /**
     * A subclass overrides one of the two; the default adapter is null.
     */
    public BaseQuickAdapter<?, ?> createAdapter(List<T> list) {
        return getAdapter(list);
    }

    public BaseQuickAdapter<?, ?> getAdapter(List<T> datas) {
        return null;
    }

    public RecyclerView.LayoutManager createLayoutManager() {
        return getLayoutManager();
    }

    public RecyclerView.LayoutManager getLayoutManager() {
        return new LinearLayoutManager(context);
    }

    /**
     * The five names resolve in a chain that ends at getLoaderCallback's null, and loadData calls
     * onResult on the result. So a subclass must override one of them.
     */
    public ResultListener getResultListener() {
        return getDataModel();
    }

    public ResultListener getDataModel() {
        return getLoader();
    }

    public ResultListener getLoader() {
        return createDataLoader();
    }

    public ResultListener createDataLoader() {
        return getLoaderCallback();
    }

    public ResultListener getLoaderCallback() {
        return null;
    }

    public boolean getLoadMoreEnable() {
        return true;
    }

    public boolean getPullEnable() {
        return true;
    }

    /** Footer layouts; null keeps the defaults. */
    public AutoLoadMoreConfig getLoadMoreConfig() {
        return null;
    }

    public List<T> getDatas() {
        return dataList;
    }

    @Override
    public void onAttach(@NonNull Context context) {
        super.onAttach(context);
        this.context = context;
        mContext = context;
    }

    /** The arguments, before the list is made. */
    public void obtainIntentData(Bundle bundle) {
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        obtainIntentData(getArguments());
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Built with the context from onAttach.
        refreshLayout = new PullClassicFrameLayout(context);
        recyclerView = new RecyclerView(context);
        mRecyclerView = recyclerView;
        refreshLayout.addView(recyclerView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        return refreshLayout;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // setupViews runs first so the adapter, list and footer exist for every subclass hook. The
        // first page is loaded under the loading dialog only after all hooks have run.
        setupViews();
        initViews();
        initView();
        setListener();
        setListeners();
        initListeners();
        initListener();
        setRecordListeners();
        setupItemClickListener();
        loadData(true, true);
    }

    @SuppressWarnings("unchecked")
    public void setupViews() {
        recyclerView.setLayoutManager(createLayoutManager());
        adapter = createAdapter(dataList);
        mAdapter = adapter;
        listAdapter = adapter;
        // The footer adapter wraps the subclass's adapter and is the one set on the list. Changes
        // are announced through it.
        mLoadMoreAdapter = new AutoLoadMoreAdapter(context, (RecyclerView.Adapter) adapter);
        if (getLoadMoreConfig() != null) {
            mLoadMoreAdapter.setLayoutConfig(getLoadMoreConfig());
        }
        mLoadMoreAdapter.setOnLoadListener(new AutoLoadMoreAdapter.LoadMoreListener() {
            @Override
            public void onLoadMore() {
                // Both loading more and retrying ask for pageNo + 1 without the dialog; after a
                // failure that is the same page again.
                loadData(false, false);
            }

            @Override
            public void onRetry() {
                loadData(false, false);
            }
        });
        loadMoreAdapter = mLoadMoreAdapter;
        recyclerView.setAdapter(mLoadMoreAdapter);
        refreshLayout.setRefreshEnabled(getPullEnable());
        // A pull reloads page 1 without the dialog, because the pull header shows the progress.
        refreshLayout.setPtrHandler(layout -> loadData(true, false));
    }

    /** After setupViews: the subclass's own settings of the list. */
    public void initViews() {
    }

    public void setListener() {
    }

    public void initView() {
    }

    public void initListeners() {
    }

    public void setListeners() {
    }

    public void initListener() {
    }

    public void setRecordListeners() {
    }

    public void setupItemClickListener() {
    }

    /**
     * Loads the first page again (refresh) or the page after the last one, optionally under the
     * host's loading dialog.
     */
    public void loadData(final boolean refresh, boolean showLoading) {
        // Pages count from 1. After page 3 has been shown, the next load asks for page 4.
        final int page = refresh ? 1 : pageNo + 1;
        if (showLoading && getActivity() instanceof BaseActivity) {
            ((BaseActivity) getActivity()).showLoading();
        }
        // The counter is raised before the call, so even an answer given at once is matched
        // against its own number.
        getResultListener().onResult(PAGE_SIZE, page, new PageCallback(refresh, page, ++requestCount));
    }

    public void refreshList(boolean refresh, boolean showLoading) {
        loadData(refresh, showLoading);
    }

    public void reloadData(boolean refresh, boolean showLoading) {
        loadData(refresh, showLoading);
    }

    public void refresh(boolean firstPage, boolean showLoading) {
        loadData(firstPage, showLoading);
    }

    public void refreshData(boolean refresh, boolean showLoading) {
        loadData(refresh, showLoading);
    }

    /**
     * Answers a page asked for with the envelope's list: its rows under "dataList" when the code is
     * 10000, else the envelope's message (or the failure's) as the error.
     */
    public DataCallback<BaseJsonBean<BaseListBean<T>>> pageAnswer(ResultCallback callback) {
        return new DataCallback<BaseJsonBean<BaseListBean<T>>>() {
            @Override
            public void onFailure(String msg) {
                callback.onError(new Exception(msg));
            }

            @Override
            public void onSuccess(BaseJsonBean<BaseListBean<T>> data) {
                // 10000 is the code for success; any other code sends the envelope's message as
                // the error.
                if (data.getCode() == 10000) {
                    Map<String, Object> result = new HashMap<>();
                    // A null list reaches PageCallback as no rows, which ends the list.
                    result.put("dataList", data.getData().getList());
                    callback.onSuccess(result);
                } else {
                    callback.onError(new Exception(data.getMsg()));
                }
            }
        };
    }

    private void loadFinished() {
        if (getActivity() instanceof BaseActivity) {
            ((BaseActivity) getActivity()).hideLoading();
        }
        refreshLayout.refreshComplete();
    }

    /** One page's answer. */
    private class PageCallback implements ResultCallback {
        private final boolean refresh;
        private final int page;
        private final int request;

        PageCallback(boolean refresh, int page, int request) {
            this.refresh = refresh;
            this.page = page;
            this.request = request;
        }

        @Override
        @SuppressWarnings("unchecked")
        public void onSuccess(Object result) {
            // After the fragment is detached its views are not used; the answer is dropped.
            if (!isAdded()) {
                return;
            }
            // This runs before the check for outdated answers, so any answer hides the dialog and
            // ends the pull header, even while a newer request is still pending.
            loadFinished();
            // When a refresh starts while a next page is loading, the older answer is ignored.
            if (request != requestCount) {
                return;
            }
            // A result that is not a Map, or has no "dataList", counts as no rows.
            List<T> rows = result instanceof Map ? (List<T>) ((Map<?, ?>) result).get("dataList") : null;
            // Old rows stay on screen until a refresh's answer arrives, and only then are
            // replaced.
            if (refresh) {
                dataList.clear();
            }
            if (rows != null) {
                dataList.addAll(rows);
            }
            // pageNo moves even when the page is empty.
            pageNo = page;
            // A full page keeps the loading footer. A total that is a multiple of 10 therefore
            // costs one more request, which comes back empty.
            if (!getLoadMoreEnable() || rows == null || rows.size() < PAGE_SIZE) {
                mLoadMoreAdapter.showNoMore();
            } else {
                mLoadMoreAdapter.footerType = AutoLoadMoreAdapter.TYPE_LOADING;
                mLoadMoreAdapter.resetState();
            }
            mLoadMoreAdapter.notifyDataSetChanged();
        }

        @Override
        public void onError(Exception e) {
            if (!isAdded()) {
                return;
            }
            loadFinished();
            if (request != requestCount) {
                return;
            }
            // The message may be null, for example when the envelope had none.
            ToastUtils.show(context, e.getMessage());
            // A failed refresh keeps the rows already shown and only shows a toast. A failed next
            // page shows the retry footer.
            if (!refresh) {
                mLoadMoreAdapter.showError();
                mLoadMoreAdapter.notifyDataSetChanged();
            }
        }
    }
}
