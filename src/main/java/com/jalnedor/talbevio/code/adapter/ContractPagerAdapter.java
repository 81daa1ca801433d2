/*
 * Supplies a ViewPager's pages from a list of ContractTitleType values, creating each page's
 * fragment once and keeping it in fragmentCache by position. setTitles replaces the titles, drops
 * the cache and notifies the pager, after which getItem builds fresh fragments. setPrimaryItem
 * records whichever fragment the pager makes current, so the host can read it through
 * getCurrentFragment.
 */
package com.jalnedor.talbevio.code.adapter;

import android.util.SparseArray;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import com.jalnedor.talbevio.code.bean.ContractTitleType;
import com.jalnedor.talbevio.code.view.ContractManagerListFragment;
import com.jalnedor.talbevio.code.view.CreateContractListFragment;
import com.jalnedor.baselibrary.base.fragment.BaseFragment;

import java.util.ArrayList;
import java.util.List;

public class ContractPagerAdapter extends FragmentPagerAdapter {

    /**
     * Keyed by page position; entries are valid only for the titles list they were built from,
     * which is why setTitles clears it.
     */
    public SparseArray<Fragment> fragmentCache = new SparseArray<>();
    /**
     * Null until the pager first calls setPrimaryItem.
     */
    public Fragment currentFragment;

    public Fragment getCurrentFragment() {
        return currentFragment;
    }

    public List<ContractTitleType> titles = new ArrayList<>();

    public void setTitles(List<ContractTitleType> titles) {
        this.titles.clear();
        this.titles.addAll(titles);
        fragmentCache.clear();
        notifyDataSetChanged();
    }

    public ContractPagerAdapter(@NonNull FragmentManager fm) {
        // With this behavior only the visible fragment reaches the resumed state; off-screen pages
        // stay started.
        super(fm, FragmentPagerAdapter.BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT);
    }

    @Override
    public int getCount() {
        return titles.size();
    }

    @NonNull
    @Override
    public Fragment getItem(int position) {
        Fragment fragment = fragmentCache.get(position);
        if (fragment == null) {
            // The position must be below titles.size() or the list throws. A type other than
            // manager or createManager gets a plain BaseFragment.
            ContractTitleType type = titles.get(position);
            if (type == ContractTitleType.manager) {//合同管理
                fragment = ContractManagerListFragment.newInstance();
            } else if (type == ContractTitleType.createManager) {//合同创建列表
                fragment = CreateContractListFragment.newInstance();
            } else {
                fragment = new BaseFragment();
            }
            fragmentCache.put(position, fragment);
        }
        return fragment;
    }

    @Nullable
    @Override
    public CharSequence getPageTitle(int position) {
        return titles.get(position).getTitle();
    }

    /**
     * 记录当前显示的 fragment
     */
    @Override
    public void setPrimaryItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
        // The cast holds because getItem returns only Fragment instances.
        currentFragment = (Fragment) object;
        super.setPrimaryItem(container, position, object);
    }
}
