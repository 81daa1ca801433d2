/*
 * Scroll listener for RecyclerView. On every scroll-state change it reads the item count and the
 * last visible position from the layout manager, then calls onLoadMore when the final item is
 * visible and scrolling has stopped. Linear managers (grids included, as they extend
 * LinearLayoutManager) and staggered grids are handled. The managers it finds are kept in fields
 * between calls.
 */
package app.loadmore;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

public abstract class LoadMoreScrollListener extends RecyclerView.OnScrollListener {
    /**
     * Set on the first state change and never reset, so the linear branch below wins once this is
     * non-null.
     */
    public LinearLayoutManager linearLayoutManager;
    public StaggeredGridLayoutManager staggeredLayoutManager;
    public int[] lastPositions;
    public int lastVisibleItem;
    public int totalItemCount;

    @Override
    public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
        super.onScrollStateChanged(recyclerView, newState);
        if (recyclerView.getLayoutManager() instanceof LinearLayoutManager) {
            linearLayoutManager = (LinearLayoutManager) recyclerView.getLayoutManager();
        } else if (recyclerView.getLayoutManager() instanceof StaggeredGridLayoutManager) {
            staggeredLayoutManager = (StaggeredGridLayoutManager) recyclerView.getLayoutManager();
            // Passing null makes the manager allocate a fresh array with one entry per span.
            lastPositions = staggeredLayoutManager.findLastVisibleItemPositions(null);
        }
        int visibleItemCount = recyclerView.getChildCount();
        if (linearLayoutManager != null) {
            totalItemCount = linearLayoutManager.getItemCount();
            lastVisibleItem = linearLayoutManager.findLastVisibleItemPosition();
        } else if (staggeredLayoutManager != null) {
            totalItemCount = staggeredLayoutManager.getItemCount();
            // Only the first span's last position is used. Example: two spans showing [8, 9] out
            // of 10 items gives 8, which is not 10 - 1, so no load is fired.
            lastVisibleItem = lastPositions[0];
        }

        // Example: 20 items with position 19 visible while idle fires onLoadMore. An empty list
        // has no children, so visibleItemCount 0 blocks the call.
        if (visibleItemCount > 0 && totalItemCount - 1 == lastVisibleItem && recyclerView.getScrollState() == RecyclerView.SCROLL_STATE_IDLE) {
            onLoadMore();
        }
    }

    /**
     * 滑动到最后一项且停止滚动时触发
     */
    public abstract void onLoadMore();
}
