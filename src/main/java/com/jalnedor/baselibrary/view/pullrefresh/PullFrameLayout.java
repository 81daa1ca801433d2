/*
 * Wraps SwipeRefreshLayout in a handler-style API: setPtrHandler forwards the refresh gesture,
 * refreshComplete stops the spinner, and setRefreshEnabled turns the gesture on or off. When
 * asked, it also refuses to intercept drags that move more sideways than vertically, leaving them
 * to the child.
 */
package com.jalnedor.baselibrary.view.pullrefresh;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

/**
 * Pull-to-refresh container around one scrolling child: pulling it down starts the handler, and
 * refreshComplete() ends the spinner.
 */
public class PullFrameLayout extends SwipeRefreshLayout {

    public boolean disableWhenHorizontalMove;
    /**
     * The point where the current gesture went down; onInterceptTouchEvent measures each move
     * against it.
     */
    public float downX;
    public float downY;

    public PullFrameLayout(Context context) {
        this(context, null);
    }

    public PullFrameLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setPtrHandler(final PtrHandler handler) {
        setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh() {
                // Passes this layout so the handler can call refreshComplete on it when its work
                // ends; until then the spinner keeps showing.
                handler.onRefreshBegin(PullFrameLayout.this);
            }
        });
    }

    public void refreshComplete() {
        setRefreshing(false);
    }

    public void setRefreshEnabled(boolean enabled) {
        setEnabled(enabled);
    }

    /**
     * Leaves mostly horizontal drags to the child, e.g. a pager's swipes.
     */
    public void disableWhenHorizontalMove(boolean disable) {
        disableWhenHorizontalMove = disable;
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        if (ev.getActionMasked() == MotionEvent.ACTION_DOWN) {
            downX = ev.getX();
            downY = ev.getY();
        } else if (disableWhenHorizontalMove && ev.getActionMasked() == MotionEvent.ACTION_MOVE
                && Math.abs(ev.getX() - downX) > Math.abs(ev.getY() - downY)) {
            // Example: a move of 30px right and 10px down from the down point gives 30 > 10, so
            // the gesture is not intercepted and the child keeps it.
            return false;
        }
        return super.onInterceptTouchEvent(ev);
    }
}
