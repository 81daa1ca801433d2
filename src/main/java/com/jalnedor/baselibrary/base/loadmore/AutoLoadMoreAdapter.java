/*
 * Wraps another RecyclerView adapter and adds one footer row after its items. The footer shows a
 * loading, retry or no-more view, or is removed entirely. A scroll listener, added when the
 * adapter is attached, starts a load when scrolling reaches the end. It does so only if the footer
 * is visible and no load, error or no-more state is set; it then shows the loading footer and
 * calls the registered LoadMoreListener. The caller ends each cycle with showNoMore, showError or
 * resetState, and a tap on the retry footer calls onRetry and returns to loading. The state flags
 * and footerType are shared by every method and decide both the row count and the last row's view
 * type.
 */
package com.jalnedor.baselibrary.base.loadmore;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.LayoutRes;
import androidx.annotation.NonNull;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

import app.loadmore.LoadMoreConfig;
import app.loadmore.LoadMoreScrollListener;
import app.util.Logger;

/**
 * 通用自动加载更多的adapter类
 */

public class AutoLoadMoreAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    /**
     * loading error view
     */
    public static final int TYPE_RETRY = Integer.MAX_VALUE - 1;
    /**
     * no more view
     */
    public static final int TYPE_NO_MORE = Integer.MAX_VALUE - 2;
    /**
     * loading view
     */
    public static final int TYPE_LOADING = Integer.MAX_VALUE - 3;

    // footer隐藏
    public static final int TYPE_HIDDEN = Integer.MAX_VALUE - 4;
    /**
     * 默认footer视图
     */
    public int footerType = TYPE_LOADING;

    /**
     * Supplies every row before the footer; creation, binding and view types for those positions
     * are passed through to it unchanged.
     */
    public final RecyclerView.Adapter<RecyclerView.ViewHolder> wrappedAdapter;

    /**
     * Receives onLoadMore and onRetry; while it is null the scroll listener starts no load and
     * retry taps do nothing.
     */
    public LoadMoreListener loadListener;

    public final LayoutInflater inflater;
    /**
     * Added to the RecyclerView in onAttachedToRecyclerView; until then scrolling cannot trigger a
     * load.
     */
    public final LoadMoreScrollListener scrollListener;

    /**
     * showLoading, showError and showNoMore each set one of errorState, loadingState and
     * noMoreState and clear the other two; resetState clears all three.
     */
    public boolean errorState = false;
    // 创建的view
    public View loadingView;
    public View retryView;
    public View noMoreView;
    /**
     * When true the footer row is dropped from getItemCount, so no position reports a footer type;
     * hideFooter sets it and showLoading or resetState clear it.
     */
    public boolean footerHidden = false;

    public boolean loadingState = false;

    public boolean noMoreState = false;

    /**
     * Holds the three layout resource ids for the footer views; footer holders created before
     * setLayoutConfig use the defaults set in the constructor.
     */
    public LoadMoreConfig layoutConfig;

    public AutoLoadMoreAdapter(Context context, RecyclerView.Adapter<RecyclerView.ViewHolder> adapter) {
        wrappedAdapter = adapter;
        this.inflater = LayoutInflater.from(context);

        scrollListener = new LoadMoreScrollListener() {
            @Override
            public void onLoadMore() {
                // Any set flag blocks a new load, so scroll events during a pending load, after an
                // error or after the end was reached do not call onLoadMore again.
                if (!footerHidden && !loadingState && !errorState && !noMoreState && loadListener != null) {
                    // showLoading runs before the listener, so loadingState is already true while
                    // the listener does its work.
                    showLoading();
                    loadListener.onLoadMore();
                }
            }
        };
        Logger.getInstance().logError("AutoMoreAdapter 初始化");
        // 如果不通过构造器初始化，用户可以不用初始化
        layoutConfig = LoadMoreConfig.defaultBuilder().build();
    }


    /**
     * Footer views are inflated once and cached. A later holder of the same type wraps the same
     * View instance, or a new one while that is still in a list.
     */
    private RecyclerView.ViewHolder createNoMoreViewHolder() {
        // A cached footer view still has a parent while it is shown in the list, and a View can
        // have only one parent, so a fresh one is inflated in that case; otherwise the cached
        // instance is reused.
        if (noMoreView == null || noMoreView.getParent() != null) {
            noMoreView = inflateLayout(layoutConfig.loadFinishLayout);
        }
        return new LoadMoreViewHolder(noMoreView);
    }

    private RecyclerView.ViewHolder createRetryViewHolder() {
        if (retryView == null || retryView.getParent() != null) {
            retryView = inflateLayout(layoutConfig.loadFailedLayout);
        }
        return new LoadMoreViewHolder(retryView);
    }

    private RecyclerView.ViewHolder createLoadingViewHolder() {
        if (loadingView == null || loadingView.getParent() != null) {
            loadingView = inflateLayout(layoutConfig.loadingLayout);
        }
        if (loadingView == null) {
            Logger.getInstance().logError("mLoadMoreView 为空------------》");
        }
        return new LoadMoreViewHolder(loadingView);
    }

    private View inflateLayout(@LayoutRes int layoutId) {
        // Inflated without a parent, so layout params are set by hand: full width, height of its
        // own content.
        View view = inflater.inflate(layoutId, null);
        view.setLayoutParams(new ViewGroup.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT));

        return view;
    }

    public void hideFooter() {
        footerType = TYPE_HIDDEN;
        footerHidden = true;
        // The whole data set is notified because the row count drops by one.
        notifyDataSetChanged();
    }

    /**
     * Only the flags change: the adapter is not notified and footerType keeps its last value,
     * which the footer row uses once the list queries counts again; it also lets the scroll
     * listener start a new load.
     */
    public void resetState() {
        footerHidden = false;
        loadingState = false;
        errorState = false;
        noMoreState = false;
    }


    @Override
    public int getItemCount() {
        // For example, 10 wrapped items give 11 rows with the footer and 10 when it is hidden.
        return wrappedAdapter.getItemCount() + (footerHidden ? 0 : 1);
    }

    @Override
    public int getItemViewType(int position) {
        // With 10 wrapped items the footer is position 10; every earlier position keeps the
        // wrapped adapter's own type.
        if (position == getItemCount() - 1 && !footerHidden) {
            return footerType;
        } else {
            return wrappedAdapter.getItemViewType(position);
        }
    }


    // 设置自定义的布局view；没有调用的话，用的就是默认的布局
    public void setLayoutConfig(LoadMoreConfig config) {
        layoutConfig = config;
    }

    public void showNoMore() {
        // Marks the end of the data; noMoreState keeps the scroll listener from loading again
        // until showLoading or resetState clears it.
        footerType = TYPE_NO_MORE;
        errorState = false;
        loadingState = false;
        noMoreState = true;
        notifyItemChanged(getItemCount());
    }

    public void showError() {
        // errorState likewise stops automatic loads; only a tap on the retry footer or a reset
        // starts loading again.
        footerType = TYPE_RETRY;
        noMoreState = false;
        loadingState = false;
        errorState = true;
        notifyItemChanged(getItemCount());
    }

    @Override
    public void onAttachedToRecyclerView(RecyclerView recyclerView) {
        wrappedAdapter.onAttachedToRecyclerView(recyclerView);

        RecyclerView.LayoutManager lm = recyclerView.getLayoutManager();

        if (lm instanceof GridLayoutManager) {
            final GridLayoutManager gridManager = ((GridLayoutManager) lm);
            // The lookup already on the manager is kept so wrapped items keep their own span
            // sizes; with none, each item takes one span.
            final GridLayoutManager.SpanSizeLookup wrappedSpanSizeLookup = gridManager.getSpanSizeLookup();
            final GridLayoutManager.SpanSizeLookup spanSizeLookup = new GridLayoutManager.SpanSizeLookup() {
                @Override
                public int getSpanSize(int position) {
                    if (position == getItemCount() - 1 && !footerHidden) {
                        // The footer spans the full row, e.g. all 3 columns of a 3-span grid.
                        return gridManager.getSpanCount();
                    } else if (wrappedSpanSizeLookup == null) {
                        return 1;
                    }

                    return wrappedSpanSizeLookup.getSpanSize(position);
                }
            };
            gridManager.setSpanSizeLookup(spanSizeLookup);
            gridManager.setSpanCount(gridManager.getSpanCount());

        } else if (lm instanceof StaggeredGridLayoutManager) {
            final StaggeredGridLayoutManager staggeredManager = ((StaggeredGridLayoutManager) lm);
        }

        // From here on, reaching the end of the list calls the constructor's onLoadMore.
        recyclerView.addOnScrollListener(scrollListener);
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        int type = holder.getItemViewType();
        // The click is set on this holder's itemView, a retry view.
        if (type == TYPE_RETRY) {
            //只添加了点击事件
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (loadListener != null) {
                        loadListener.onRetry();
                        showLoading();
                    }
                }
            });
        } else if (type == TYPE_LOADING) {
            // When the footer is the only row (no wrapped items), the loading view is set to GONE
            // so an empty list shows no loading row.
            if (getItemCount() > 1) {
                holder.itemView.setVisibility(View.VISIBLE);
            } else {
                holder.itemView.setVisibility(View.GONE);
            }
        }
        // Footer holders are handled only above; every other holder goes to the wrapped adapter
        // with the same position, which matches because the footer always comes last.
        if (!isFooterType(holder.getItemViewType())) {
            wrappedAdapter.onBindViewHolder(holder, position);
        }
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        if (viewType == TYPE_NO_MORE) {
            return createNoMoreViewHolder();
        } else if (viewType == TYPE_LOADING) {
            return createLoadingViewHolder();
        } else if (viewType == TYPE_RETRY) {
            return createRetryViewHolder();
        }
        // Any type not handled above, including the wrapped adapter's own types, is created by the
        // wrapped adapter.
        return wrappedAdapter.onCreateViewHolder(parent, viewType);
    }

    @Override
    public void onViewAttachedToWindow(RecyclerView.ViewHolder holder) {
        // With the footer removed, no row needs full-span layout.
        if (footerHidden) {
            return;
        }
        int position = holder.getLayoutPosition();
        final int itemCount = getItemCount();

        // In a StaggeredGridLayoutManager, the last row is the footer and is marked full span so
        // it crosses all columns.
        if (position == itemCount - 1) {
            final ViewGroup.LayoutParams lp = holder.itemView.getLayoutParams();
            if (lp != null && lp instanceof StaggeredGridLayoutManager.LayoutParams) {
                ((StaggeredGridLayoutManager.LayoutParams) lp).setFullSpan(true);
            }
        }
    }

    /**
     * Clearing footerHidden brings the footer back into getItemCount; loadingState then blocks
     * further loads until another state is set.
     */
    public void showLoading() {
        footerType = TYPE_LOADING;
        footerHidden = false;
        noMoreState = false;
        errorState = false;
        loadingState = true;
        notifyItemChanged(getItemCount());
    }

    public void setOnLoadListener(LoadMoreListener loadListener) {
        this.loadListener = loadListener;
    }

    /**
     * TYPE_HIDDEN is not included; no row reports it, because hiding the footer removes the row.
     */
    private boolean isFooterType(int type) {
        return type == TYPE_LOADING || type == TYPE_RETRY || type == TYPE_NO_MORE;
    }

    // 滑动到底部时自动触发onLoadMore事件并显示Loading状态
    // 用户能监听的事件就是触发onLoadMore 或者 onRetry

    public interface LoadMoreListener {
        void onLoadMore();

        void onRetry();
    }

    /**
     * Plain holder for the three footer views; binding needs nothing beyond the retry click and
     * loading visibility set in onBindViewHolder.
     */
    public class LoadMoreViewHolder extends RecyclerView.ViewHolder {
        public LoadMoreViewHolder(View itemView) {
            super(itemView);
        }
    }
}
