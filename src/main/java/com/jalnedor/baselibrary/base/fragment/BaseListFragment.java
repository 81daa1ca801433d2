package com.jalnedor.baselibrary.base.fragment;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.jalnedor.baselibrary.base.activity.BaseActivity;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import app.activity.ResultListener;
import app.callback.ResultCallback;
import app.loadmore.LoadMoreScrollListener;
import app.util.ToastUtils;

/**
 * Base of the paged lists: a RecyclerView over dataList, filled page by page by the subclass's
 * loader. The loader is asked with (pageSize, pageNo) and answers a map whose "dataList" is the
 * page; scrolling to the end loads the next page while the last one came back full.
 */
public abstract class BaseListFragment<T> extends BaseFragment {

    public static final int PAGE_SIZE = 10;

    public Context context;
    public List<T> dataList = new ArrayList<>();
    public BaseQuickAdapter adapter;
    public RecyclerView recyclerView;
    public int pageNo = 1;
    public boolean hasMore;
    /** The same context, list and adapter under the names other list screens read them by. */
    public Context mContext;
    public List<T> mDataList = dataList;
    public List<T> mDatas = dataList;
    public BaseQuickAdapter mAdapter;
    public BaseQuickAdapter listAdapter;
    /** Counts the requests, so that only the answer to the latest one is shown. */
    private int requestCount;

    public abstract BaseQuickAdapter createAdapter(List<T> list);

    public abstract RecyclerView.LayoutManager createLayoutManager();

    public abstract ResultListener getLoader();

    /** Called once the list and its adapter exist. */
    public void initListeners() {
        recyclerView.addOnScrollListener(new LoadMoreScrollListener() {
            @Override
            public void onLoadMore() {
                if (hasMore) {
                    refresh(false, false);
                }
            }
        });
    }

    @Override
    public void onAttach(@NonNull Context context) {
        super.onAttach(context);
        this.context = context;
        mContext = context;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        recyclerView = new RecyclerView(context);
        recyclerView.setLayoutManager(createLayoutManager());
        adapter = createAdapter(dataList);
        mAdapter = adapter;
        listAdapter = adapter;
        recyclerView.setAdapter(adapter);
        initListeners();
        return recyclerView;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        refresh(true, false);
    }

    /**
     * Loads the first page again (replacing the list) or the next one (appended to it), with the
     * host screen's loading dialog if asked.
     */
    public void refresh(final boolean firstPage, boolean showLoading) {
        final int page = firstPage ? 1 : pageNo + 1;
        final int request = ++requestCount;
        final BaseActivity host = showLoading && getActivity() instanceof BaseActivity ? (BaseActivity) getActivity() : null;
        if (host != null) {
            host.showLoading();
        }
        getLoader().onResult(PAGE_SIZE, page, new ResultCallback() {
            @Override
            @SuppressWarnings("unchecked")
            public void onSuccess(Object result) {
                if (host != null) {
                    host.hideLoading();
                }
                if (request != requestCount || !isAdded()) {
                    return;
                }
                List<T> list = result instanceof Map ? (List<T>) ((Map<?, ?>) result).get("dataList") : null;
                if (firstPage) {
                    dataList.clear();
                }
                if (list != null) {
                    dataList.addAll(list);
                }
                pageNo = page;
                hasMore = list != null && list.size() == PAGE_SIZE;
                adapter.notifyDataSetChanged();
            }

            @Override
            public void onError(Exception e) {
                if (host != null) {
                    host.hideLoading();
                }
                if (request == requestCount && isAdded()) {
                    ToastUtils.show(context, e.getMessage());
                }
            }
        });
    }
}
