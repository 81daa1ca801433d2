/*
 * Lays out a filter screen in three areas: a bar of filter buttons, a main content area and a
 * filter panel. FilterButtonView children declared directly inside this view are gathered while
 * measuring and moved into the button bar when the size changes. showFilter swaps filter fragments
 * into the panel and hides the others it has registered. A touch on the panel while it is shown
 * hides the panel and calls the FilterHideListener.
 */
package com.jalnedor.baselibrary.view.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.jalnedor.baselibrary.R;

import java.util.ArrayList;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Set;

/**
 * 筛选view
 */
public class FilterContentView extends RelativeLayout {

    public static final String TAG = FilterContentView.class.getSimpleName();

    public LinearLayout buttonContainer;
    public RelativeLayout buttonContent;

    public FrameLayout filterContainer;

    public FrameLayout contentContainer;

    /**
     * An insertion-ordered set, so repeated measure passes add each button only once and the bar
     * keeps declaration order.
     */
    public final Set<View> filterButtons = new LinkedHashSet<>();

    // fragment 相关
    public Fragment currentFilter;
    /**
     * Filters added to the panel through showFilter; each later call hides all of them except the
     * requested one.
     */
    public final List<Fragment> filterFragments = new ArrayList<>();

    public FilterContentView(Context context) {
        this(context, null);
    }

    public FilterContentView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public FilterContentView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context);
    }

    private void initView(Context context) {
        inflate(context, R.layout.layout_filter_content_view, this);
        buttonContainer = findViewById(R.id.ll_filter_button_container);
        buttonContent = findViewById(R.id.rl_filter_button_content);
        contentContainer = findViewById(R.id.fl_content);

        filterContainer = findViewById(R.id.fl_filter_container);
        // Returning true consumes every touch that reaches this listener, so the touch is not
        // handled further; the first touch while the panel is visible closes it.
        filterContainer.setOnTouchListener(new OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                if (filterContainer.isShown()) {
                    hideFilterContainer();
                    if (filterHideListener != null) {
                        filterHideListener.onHide();
                    }
                }
                return true;
            }
        });
    }

    public void hideButtons() {
        buttonContent.setVisibility(GONE);
    }

    public void hideFilterContainer() {
        filterContainer.setVisibility(GONE);
    }

    public void addContent(FragmentManager fragmentManager, Fragment fragment) {
        // Committed at once and allowed after state is saved, so the fragment is in place when the
        // method returns.
        fragmentManager.beginTransaction().add(R.id.fl_content, fragment).commitNowAllowingStateLoss();
        fragmentManager.executePendingTransactions();
    }

    /**
     * Filters that are already added are shown rather than added again, and the list check keeps a
     * fragment from being registered twice.
     */
    public void showFilter(FragmentManager supportFragmentManager, Fragment filter) {
        FragmentTransaction transaction = supportFragmentManager.beginTransaction();
        for (Fragment fragment : filterFragments) {
            if (fragment != filter) {
                transaction.hide(fragment);
            }
        }
        if (!filter.isAdded()) {
            transaction.add(R.id.fl_filter_container, filter);
            if (!filterFragments.contains(filter)) {
                filterFragments.add(filter);
            }
        } else {
            transaction.show(filter);
        }
        currentFilter = filter;
        transaction.commitNowAllowingStateLoss();
        supportFragmentManager.executePendingTransactions();
    }


    public Fragment getCurrentFilter() {
        return currentFilter;
    }

    public void showButtons() {
        buttonContent.setVisibility(VISIBLE);
    }

    public void showFilterContainer() {
        filterContainer.setVisibility(VISIBLE);
    }

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        // Runs on every measure pass; buttons already moved into the bar are no longer direct
        // children, so they are not found again.
        int childCount = getChildCount();
        for (int i = 0; i < childCount; i++) {
            View child = getChildAt(i);
            if (child instanceof FilterButtonView) {
                filterButtons.add(child);
            }
        }
    }

    @Override
    public void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        // Each size change detaches every collected button from its parent and appends it to the
        // button bar. Removing first is required because addView throws for a view that still has
        // a parent, and buttons already in the bar are re-added in set order.
        for (View view : filterButtons) {
            ViewParent parent = view.getParent();
            if (parent instanceof ViewGroup) {
                ((ViewGroup) parent).removeView(view);
            }
            buttonContainer.addView(view);
        }
    }

    public void setContent(View view) {
        // The view is released from any previous parent, as addView requires, then fills the
        // content container.
        ViewParent parent = view.getParent();
        if (parent != null && parent instanceof ViewGroup) {
            ((ViewGroup) parent).removeView(view);
        }
        ViewGroup.LayoutParams layoutParams = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        contentContainer.addView(view, layoutParams);
    }

    public FilterHideListener filterHideListener;

    public void setFilterHideListener(FilterHideListener filterHideListener) {
        this.filterHideListener = filterHideListener;
    }

    public interface FilterHideListener {

        void onHide();
    }
}
