/*
 * setupWithViewPager links the row to a pager's adapter and page changes, and populateTabs
 * rebuilds one TextView per page from the adapter's titles. onMeasure then chooses between equal
 * shares and natural widths. When the row is wider than the view, the intercept and onTouchEvent
 * scroll it by hand. selectTab is the single place where the selection changes: it records the
 * position, notifies the listeners and restyles every tab. populateTabs reads viewPager directly,
 * so setupWithViewPager must run before anything triggers a rebuild.
 */
package com.jalnedor.baselibrary.view.tablayout;

import android.content.Context;
import android.database.DataSetObserver;
import android.graphics.Typeface;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.jalnedor.baselibrary.R;

import java.util.ArrayList;
import java.util.List;

/**
 * Row of equal tabs titled by a pager's page titles; tapping a tab turns the pager and turning the
 * pager moves the selection. When a title would not fit an equal share, each tab is as wide as its
 * title and the row scrolls sideways.
 */
public class JsmTabLayout extends LinearLayout {

    /**
     * Set only by setupWithViewPager; populateTabs uses it without a null check.
     */
    public ViewPager viewPager;
    /**
     * Stays -1 until the first selectTab, so the first selection reports no unselected tab.
     */
    public int selectedPosition = -1;
    public final List<OnTabSelectedListener> tabSelectedListeners = new ArrayList<>();
    /**
     * The X of the last touch seen. The intercept sets it on down, and onTouchEvent updates it on
     * each event, so every scroll step is the distance moved since the previous event.
     */
    public float lastTouchX;

    /** Told when the selection moves from one tab to another. */
    public interface OnTabSelectedListener {
        void onTabSelected(Tab tab);

        void onTabUnselected(Tab tab);

        void onTabReselected(Tab tab);
    }

    /** A tab by its position. */
    public static class Tab {
        public final int position;

        public Tab(int position) {
            this.position = position;
        }
    }

    /**
     * Rebuilds the tab row whenever the adapter reports a data change, such as a new page count or
     * new titles.
     */
    public final DataSetObserver pagerObserver = new DataSetObserver() {
        @Override
        public void onChanged() {
            populateTabs();
        }
    };

    public JsmTabLayout(Context context) {
        this(context, null);
    }

    public JsmTabLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
    }

    public void setupWithViewPager(ViewPager pager) {
        viewPager = pager;
        PagerAdapter adapter = pager.getAdapter();
        if (adapter != null) {
            // Covers the adapter present now; an adapter set later is registered by the
            // adapter-change listener below.
            adapter.registerDataSetObserver(pagerObserver);
        }
        pager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                selectTab(position);
            }
        });
        // An adapter set after this call (DataCenterActivity) is followed too.
        pager.addOnAdapterChangeListener(new ViewPager.OnAdapterChangeListener() {
            @Override
            public void onAdapterChanged(ViewPager viewPager, PagerAdapter oldAdapter, PagerAdapter newAdapter) {
                if (newAdapter != null) {
                    newAdapter.registerDataSetObserver(pagerObserver);
                }
                populateTabs();
            }
        });
        // Builds tabs for the current adapter right away and selects the pager's current page.
        populateTabs();
    }

    public void populateTabs() {
        // Every tab is recreated, so styling on the old TextViews is lost; the selectTab call at
        // the end restyles the new ones.
        removeAllViews();
        PagerAdapter adapter = viewPager.getAdapter();
        // With no adapter there are zero tabs, and selectTab still records the pager's current
        // item.
        int count = adapter == null ? 0 : adapter.getCount();
        for (int i = 0; i < count; i++) {
            final int position = i;
            TextView tab = new TextView(getContext());
            tab.setGravity(Gravity.CENTER);
            tab.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
            tab.setText(adapter.getPageTitle(i));
            tab.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Only turns the pager; the selection follows through the page listener, which
                    // calls selectTab.
                    viewPager.setCurrentItem(position);
                }
            });
            // A width of 0 with weight 1 gives each tab an equal share; onMeasure may switch it to
            // the tab's own width.
            addView(tab, new LayoutParams(0, LayoutParams.MATCH_PARENT, 1));
        }
        selectTab(viewPager.getCurrentItem());
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Measures each tab with no width limit to learn its title's natural width.
        int unspecified = MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED);
        int widest = 0;
        for (int i = 0; i < getChildCount(); i++) {
            getChildAt(i).measure(unspecified, unspecified);
            widest = Math.max(widest, getChildAt(i).getMeasuredWidth());
        }
        // Example: four tabs whose widest title is 90px fit in 400px (360 <= 400) and share the
        // row equally. In 300px they do not fit, so each tab takes its own width plus a 24dp gap.
        boolean fits = widest * getChildCount() <= MeasureSpec.getSize(widthMeasureSpec);
        int gap = fits ? 0 : (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 24, getResources().getDisplayMetrics());
        for (int i = 0; i < getChildCount(); i++) {
            LayoutParams params = (LayoutParams) getChildAt(i).getLayoutParams();
            params.width = fits ? 0 : getChildAt(i).getMeasuredWidth() + gap;
            params.weight = fits ? 1 : 0;
        }
        // When the tabs do not fit, the row is measured without a width limit so it can grow past
        // the parent. resolveSize then limits the reported width to the parent's spec, and the
        // hidden remainder is what onTouchEvent scrolls over.
        super.onMeasure(fits ? widthMeasureSpec : unspecified, heightMeasureSpec);
        setMeasuredDimension(resolveSize(getMeasuredWidth(), widthMeasureSpec), getMeasuredHeight());
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent event) {
        if (event.getActionMasked() == MotionEvent.ACTION_DOWN) {
            lastTouchX = event.getX();
        }
        // Takes the gesture from the tabs only once a move passes the touch slop sideways, so a
        // plain tap still reaches a tab's click listener.
        return event.getActionMasked() == MotionEvent.ACTION_MOVE
                && Math.abs(event.getX() - lastTouchX) > ViewConfiguration.get(getContext()).getScaledTouchSlop();
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // overflow is how far the last tab's right edge lies past the visible width; it is 0 when
        // there are no tabs or when all of them fit.
        int overflow = getChildCount() == 0 ? 0 : Math.max(0, getChildAt(getChildCount() - 1).getRight() - getWidth());
        // Scrolls by the finger's movement since the last event, kept within 0..overflow. Example:
        // with overflow 200 and scrollX 150, an 80px drag to the left gives min(200, 230) = 200.
        scrollTo(Math.max(0, Math.min(overflow, getScrollX() + (int) (lastTouchX - event.getX()))), 0);
        lastTouchX = event.getX();
        return true;
    }

    public void addOnTabSelectedListener(OnTabSelectedListener listener) {
        tabSelectedListeners.add(listener);
    }

    public int getSelectedTabPosition() {
        return selectedPosition;
    }

    public void selectTab(int position) {
        int previous = selectedPosition;
        selectedPosition = position;
        // Iterates over a copy, so a listener can add listeners while being notified. If the
        // position is unchanged, only onTabReselected runs; otherwise the previous tab, if any, is
        // unselected before the new one is selected.
        for (OnTabSelectedListener listener : new ArrayList<>(tabSelectedListeners)) {
            if (previous == position) {
                listener.onTabReselected(new Tab(position));
            } else {
                if (previous >= 0) {
                    listener.onTabUnselected(new Tab(previous));
                }
                listener.onTabSelected(new Tab(position));
            }
        }
        // Restyles every tab; a position outside 0..count-1 leaves all tabs unselected.
        for (int i = 0; i < getChildCount(); i++) {
            TextView tab = (TextView) getChildAt(i);
            boolean selected = i == position;
            tab.setSelected(selected);
            tab.setTextColor(getResources().getColor(selected ? R.color.color_3574FA : R.color.color_666666));
            tab.setTypeface(selected ? Typeface.DEFAULT_BOLD : Typeface.DEFAULT);
        }
    }

    /**
     * A pager listener that keeps the tab row's selection on the pager's page; subclasses add
     * their own work to onPageSelected.
     */
    public static class TabLayoutOnPageChangeListener extends ViewPager.SimpleOnPageChangeListener {
        public final JsmTabLayout tabLayout;

        public TabLayoutOnPageChangeListener(JsmTabLayout tabLayout) {
            this.tabLayout = tabLayout;
        }

        @Override
        public void onPageSelected(int position) {
            // If the pager also has the listener from setupWithViewPager, selectTab runs twice for
            // each page change, and the second call reports onTabReselected.
            tabLayout.selectTab(position);
        }
    }
}
