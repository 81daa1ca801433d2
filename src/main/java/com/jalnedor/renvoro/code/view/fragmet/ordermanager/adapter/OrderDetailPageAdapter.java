/*
 * Pager adapter for the order detail tabs. Its page count follows pageTitles, which is empty until
 * updateData supplies titles, and each position maps to a fixed fragment kind created lazily and
 * kept in fragmentCache. It also remembers the fragment the pager marks as primary, so the
 * activity can push the loaded order into the visible page.
 */
package com.jalnedor.renvoro.code.view.fragmet.ordermanager.adapter;

import android.util.SparseArray;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import com.jalnedor.baselibrary.base.fragment.BaseFragment;
import com.jalnedor.renvoro.code.bean.OrderDetailBean;
import com.jalnedor.renvoro.code.view.fragmet.ordermanager.child.DouYinOrderInfoFragment;
import com.jalnedor.renvoro.code.view.fragmet.ordermanager.child.LiveCampFragment;
import com.jalnedor.renvoro.code.view.fragmet.ordermanager.child.OrderInfoFormFragment;
import com.jalnedor.renvoro.code.view.fragmet.ordermanager.child.OrderInfoFragment;
import com.jalnedor.renvoro.code.view.fragmet.ordermanager.child.PaymentListFragment;
import com.jalnedor.renvoro.code.view.fragmet.ordermanager.child.RefundListFragment;

import java.util.ArrayList;
import java.util.List;

/**
 * 订单详情页面tab适配器
 */
public class OrderDetailPageAdapter extends FragmentPagerAdapter {

    public List<String> pageTitles = new ArrayList<>();

    /**
     * One fragment per position, created on first getItem and returned again on later calls.
     */
    public SparseArray<BaseFragment> fragmentCache = new SparseArray<>();

    /**
     * Set from setPrimaryItem; null until the pager has chosen a primary page.
     */
    public BaseFragment currentFragment;

    public OrderDetailBean orderDetail;

    public OrderDetailPageAdapter(@NonNull FragmentManager fm) {
        // With this behavior only the current page is resumed, so the children's onResume refresh
        // runs when their page becomes current.
        this(fm, FragmentPagerAdapter.BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT);
    }

    public OrderDetailPageAdapter(@NonNull FragmentManager fm, int behavior) {
        super(fm, behavior);
    }

    public BaseFragment getCurrentFragment() {
        return currentFragment;
    }

    /**
     * Titles are replaced rather than appended, so a reload does not grow the page count;
     * notifyDataSetChanged makes the pager ask getCount again.
     */
    public void updateData(List<String> titles, OrderDetailBean data) {
        pageTitles.clear();
        pageTitles.addAll(titles);
        orderDetail = data;
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        // Page count equals the title count; for example three titles expose only positions 0 to
        // 2, the order info page and the two form pages.
        return pageTitles.size();
    }

    @NonNull
    @Override
    public Fragment getItem(int position) {
        // Cached instances win, so activity calls and pager calls see the same fragment for a
        // position.
        BaseFragment fragment = fragmentCache.get(position);
        if (fragment == null) {
            switch (position) {
                case 0:
                    fragment = OrderInfoFragment.newInstance();
                    break;
                case 1:
                    // Positions 1 and 2 share one class and differ only by the form type argument.
                    fragment = OrderInfoFormFragment.newInstance(OrderInfoFormFragment.TYPE_STUDENT_INFO);
                    break;
                case 2:
                    fragment = OrderInfoFormFragment.newInstance(OrderInfoFormFragment.TYPE_SESSIONS_INFO);
                    break;
                case 3:
                    fragment = PaymentListFragment.newInstance();
                    break;
                case 4:
                    fragment = RefundListFragment.newInstance();
                    break;
                case 5:
                    fragment = LiveCampFragment.newInstance();
                    break;
                case 6:
                    fragment = DouYinOrderInfoFragment.newInstance();
                    break;
                default:
                    break;
            }
            // Stored so the next call for this position skips creation.
            fragmentCache.put(position, fragment);
        }

        return fragment;
    }

    @Nullable
    @Override
    public CharSequence getPageTitle(int position) {
        return pageTitles.get(position);
    }

    @Override
    public void setPrimaryItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
        // Recorded before super so getCurrentFragment reflects the page the pager now shows; the
        // cast holds for every fragment getItem creates.
        currentFragment = (BaseFragment) object;
        super.setPrimaryItem(container, position, object);
    }

}
