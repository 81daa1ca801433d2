/*
 * Backs a ViewPager with a list of BaseFragment pages and a parallel list of tab titles. Each
 * setter replaces its whole list and calls notifyDataSetChanged so the pager rebuilds. The pager
 * reads getCount, getItem and getPageTitle by position against these lists. setPrimaryItem records
 * the page on screen so getCurrentFragment can return it.
 */
package com.jalnedor.baselibrary.view.tablayout;

import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import com.jalnedor.baselibrary.base.fragment.BaseFragment;

import lib.common.base.view.tab.TabTitleProvider;

import java.util.ArrayList;
import java.util.List;

public class CommonFragmentAdapter extends FragmentPagerAdapter {
    public List<BaseFragment> fragments = new ArrayList<>();
    public List<TabTitleProvider> titleItems = new ArrayList<>();
    public BaseFragment currentFragment;

    public CommonFragmentAdapter(@NonNull FragmentManager fragmentManager) {
        // With this behavior only the visible page is moved to RESUMED; off-screen pages go no
        // further than STARTED.
        super(fragmentManager, FragmentPagerAdapter.BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT);
    }

    public BaseFragment getCurrentFragment() {
        return currentFragment;
    }

    public void setFragments(List<BaseFragment> fragments) {
        this.fragments.clear();
        this.fragments.addAll(fragments);
        notifyDataSetChanged();
    }

    public void setTitles(List<? extends TabTitleProvider> titleItems) {
        this.titleItems.clear();
        this.titleItems.addAll(titleItems);
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return fragments.size();
    }

    @NonNull
    @Override
    public Fragment getItem(int position) {
        return fragments.get(position);
    }

    @Override
    public int getItemPosition(@NonNull Object object) {
        // Fragment equality is identity, so this finds the same instance in the current list and
        // reports its index after setFragments reorders pages.
        return fragments.indexOf(object);
    }

    @Nullable
    @Override
    public CharSequence getPageTitle(int position) {
        // Titles are indexed in step with fragments, so titleItems must hold at least getCount()
        // entries or this throws.
        return titleItems.get(position).getTitle();
    }

    @Override
    public void setPrimaryItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
        // The object is a page the pager got from getItem, so the cast holds; the field stays null
        // until the pager first picks a primary page.
        currentFragment = (BaseFragment) object;
        super.setPrimaryItem(container, position, object);
    }
}
