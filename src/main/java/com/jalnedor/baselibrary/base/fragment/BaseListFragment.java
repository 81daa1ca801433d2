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
import com.jalnedor.baselibrary.base.loadmore.AutoLoadMoreAdapter;
import com.jalnedor.baselibrary.view.pullrefresh.PtrHandler;
import com.jalnedor.baselibrary.view.pullrefresh.PullClassicFrameLayout;
import com.jalnedor.baselibrary.view.pullrefresh.PullFrameLayout;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import app.activity.ResultListener;
import app.callback.ResultCallback;
import app.util.ToastUtils;

/**
 * A pulled-to-refresh list that loads its pages through getDataModel: onResult gets the page size,
 * the 1-based page and a callback that takes a map with the page's items under "dataList". A page
 * shorter than the page size is the last one; scrolling to the end loads the next.
 */
public abstract class BaseListFragment<T> extends BaseFragment {

    public Context mContext;
    public PullClassicFrameLayout mPullRefresh;
    public RecyclerView mRecyclerView;
    public BaseQuickAdapter mAdapter;
    public AutoLoadMoreAdapter mLoadMoreAdapter;
    public final List<T> mDatas = new ArrayList<>();
    public int pageSize = 20;
    public int pageNo = 1;

    public abstract BaseQuickAdapter getAdapter(List<T> datas);

    public abstract RecyclerView.LayoutManager getLayoutManager();

    public abstract ResultListener getDataModel();

    public void obtainIntentData(Bundle bundle) {
    }

    public void setListener() {
    }

    @Override
    public void onAttach(@NonNull Context context) {
        super.onAttach(context);
        mContext = context;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        obtainIntentData(getArguments());
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        mPullRefresh = new PullClassicFrameLayout(mContext);
        mRecyclerView = new RecyclerView(mContext);
        mPullRefresh.addView(mRecyclerView, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        return mPullRefresh;
    }

    @Override
    @SuppressWarnings("unchecked")
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        mRecyclerView.setLayoutManager(getLayoutManager());
        mAdapter = getAdapter(mDatas);
        mLoadMoreAdapter = new AutoLoadMoreAdapter(mContext, (RecyclerView.Adapter) mAdapter);
        mLoadMoreAdapter.setOnLoadListener(new AutoLoadMoreAdapter.LoadMoreListener() {
            @Override
            public void onLoadMore() {
                loadData(false, true);
            }

            @Override
            public void onRetry() {
                loadData(false, true);
            }
        });
        mRecyclerView.setAdapter(mLoadMoreAdapter);
        mPullRefresh.setPtrHandler(new PtrHandler() {
            @Override
            public void onRefreshBegin(PullFrameLayout frame) {
                loadData(true, false);
            }
        });
        setListener();
        loadData(true, false);
    }

    /**
     * refresh reloads from the first page and replaces the list; loadMore appends the next page.
     */
    public void loadData(boolean refresh, final boolean loadMore) {
        final int page = refresh ? 1 : pageNo + 1;
        getDataModel().onResult(pageSize, page, new ResultCallback() {
            @Override
            @SuppressWarnings("unchecked")
            public void onSuccess(Object result) {
                if (!isAdded()) {
                    return;
                }
                mPullRefresh.refreshComplete();
                Object list = result instanceof Map ? ((Map<String, Object>) result).get("dataList") : null;
                List<T> fetched = list instanceof List ? (List<T>) list : new ArrayList<T>();
                pageNo = page;
                if (!loadMore) {
                    mDatas.clear();
                }
                mDatas.addAll(fetched);
                if (mDatas.isEmpty()) {
                    mLoadMoreAdapter.hideFooter();
                } else if (fetched.size() < pageSize) {
                    mLoadMoreAdapter.showNoMore();
                } else {
                    mLoadMoreAdapter.resetState();
                }
                mLoadMoreAdapter.notifyDataSetChanged();
            }

            @Override
            public void onError(Exception e) {
                if (!isAdded()) {
                    return;
                }
                mPullRefresh.refreshComplete();
                if (loadMore) {
                    mLoadMoreAdapter.showError();
                } else {
                    ToastUtils.showToast(mContext, e.getMessage());
                }
            }
        });
    }

    public void showLoading() {
        if (getActivity() instanceof BaseActivity) {
            ((BaseActivity) getActivity()).showLoading();
        }
    }

    public void hideLoading() {
        if (getActivity() instanceof BaseActivity) {
            ((BaseActivity) getActivity()).hideLoading();
        }
    }
}
