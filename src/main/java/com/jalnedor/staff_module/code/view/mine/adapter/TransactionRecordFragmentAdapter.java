/*
 * Serves one TransactionRecordFragment page per title entry to a ViewPager. getItem builds each
 * page lazily from the entry's state and caches it by position in fragmentList. setTitles replaces
 * the entries and refreshes, which drives both getCount and the tab labels. setSearchKeyword
 * pushes a keyword into each cached page, and setPrimaryItem tracks the visible page for
 * getCurrentFragment.
 */
package com.jalnedor.staff_module.code.view.mine.adapter;

import android.util.SparseArray;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import com.jalnedor.baselibrary.base.fragment.BaseFragment;
import com.jalnedor.staff_module.code.bean.mine.TransactionRecordTitleBean;
import com.jalnedor.staff_module.code.view.mine.TransactionRecordFragment;

import java.util.ArrayList;
import java.util.List;

public class TransactionRecordFragmentAdapter extends FragmentPagerAdapter {
    public List<TransactionRecordTitleBean> titles;
    public BaseFragment currentFragment;
    public SparseArray<BaseFragment> fragmentList;

    public TransactionRecordFragmentAdapter(@NonNull FragmentManager fm) {
        // BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT lets only the shown page reach RESUMED; the other
        // pages stop at STARTED.
        super(fm, BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT);
        titles = new ArrayList<>();
        fragmentList = new SparseArray<>();
    }

    public BaseFragment getCurrentFragment() {
        return currentFragment;
    }

    public void setSearchKeyword(String keyword) {
        // Iterates index 0..size-1 via valueAt(i), which reads by index, so this reaches every
        // cached fragment whatever positions getItem filled.
        for (int i = 0; i < fragmentList.size(); i++) {
            BaseFragment fragment = fragmentList.valueAt(i);
            if (fragment instanceof TransactionRecordFragment) {
                ((TransactionRecordFragment) fragment).search(keyword);
            }
        }
    }

    public void setTitles(List<TransactionRecordTitleBean> titles) {
        // Copies into the adapter's own list, so later changes to the caller's list do not alter
        // getCount until setTitles is called again.
        this.titles.clear();
        this.titles.addAll(titles);
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return titles.size();
    }

    @NonNull
    @Override
    public Fragment getItem(int i) {
        TransactionRecordTitleBean titleBean = titles.get(i);
        if (fragmentList != null) {
            // Reuses the fragment already made for this position, so a position gets a new page
            // only when its cache slot is empty.
            BaseFragment fragment = fragmentList.get(i);
            if (fragment == null) {
                fragment = TransactionRecordFragment.newInstance(titleBean.getState());
                fragmentList.put(i, fragment);
            }
            return fragment;
        }
        fragmentList = new SparseArray<>();
        BaseFragment fragment = TransactionRecordFragment.newInstance(titleBean.getState());
        fragmentList.put(i, fragment);
        return fragment;
    }

    @Nullable
    @Override
    public CharSequence getPageTitle(int position) {
        TransactionRecordTitleBean tabBean = titles.get(position);
        // With title A and count 3, the tab reads A(3).
        return tabBean.getTitle() + "(" + tabBean.getCount() + ")";
    }

    @Override
    public void setPrimaryItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
        // Recorded before super so that getCurrentFragment returns the page the pager has just
        // made primary; the cast holds because getItem only hands out BaseFragment pages.
        currentFragment = (BaseFragment) object;
        super.setPrimaryItem(container, position, object);
    }
}
