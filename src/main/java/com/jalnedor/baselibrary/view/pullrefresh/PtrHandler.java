package com.jalnedor.baselibrary.view.pullrefresh;

/**
 * Told when the user has pulled a PullFrameLayout far enough to refresh.
 */
public interface PtrHandler {
    /**
     * The spinner keeps turning until frame.refreshComplete() is called.
     */
    void onRefreshBegin(PullFrameLayout frame);
}
