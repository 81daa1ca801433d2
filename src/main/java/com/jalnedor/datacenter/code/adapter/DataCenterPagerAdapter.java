/*
 * Supplies one DataCenterFragment page per TitleBean, labelled with its chart type's name, and
 * remembers which page the pager last made primary. setData replaces the title list and the shared
 * height callback together, then notifies the pager, so every page built afterwards gets that
 * callback. Pages are state-saving fragments, and under the resume-only-current behaviour only the
 * visible page is resumed.
 */
package com.jalnedor.datacenter.code.adapter;

import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;

import com.jalnedor.baselibrary.base.fragment.BaseFragment;
import com.jalnedor.datacenter.code.bean.TitleBean;
import com.jalnedor.datacenter.code.view.DataCenterFragment;

import java.util.ArrayList;
import java.util.List;

/**
 * 数据中心
 */
public class DataCenterPagerAdapter extends FragmentStatePagerAdapter {
    /**
     * The adapter's own copy of the caller's list, cleared and refilled by setData; its size is
     * the page count.
     */
    public List<TitleBean> titles = new ArrayList<>();

    /**
     * Null until the pager first calls setPrimaryItem.
     */
    public BaseFragment currentFragment;

    public DataCenterFragment.ValueProvider heightProvider;

    public DataCenterPagerAdapter(@NonNull FragmentManager fm) {
        super(fm, FragmentStatePagerAdapter.BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT);
    }

    /**
     * 获取当前的fragment
     */
    public BaseFragment getCurrentFragment() {
        return currentFragment;
    }

    /**
     * The provider is stored before notifyDataSetChanged so that pages created in response already
     * receive it.
     */
    public void setData(List<TitleBean> beans, DataCenterFragment.ValueProvider heightProvider) {
        this.heightProvider = heightProvider;
        this.titles.clear();
        this.titles.addAll(beans);
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return titles.size();
    }

    @NonNull
    @Override
    public Fragment getItem(int position) {
        return DataCenterFragment.newInstance(titles.get(position).chartsType, heightProvider);
    }

    @Nullable
    @Override
    public CharSequence getPageTitle(int position) {
        TitleBean bean = titles.get(position);
        return bean.chartsType.getName();
    }

    @NonNull
    @Override
    public Object instantiateItem(@NonNull ViewGroup container, int position) {
        return super.instantiateItem(container, position);
    }

    /**
     * Records the page object the pager makes primary; the cast requires each page fragment to be
     * a BaseFragment.
     */
    @Override
    public void setPrimaryItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
        //获取当前fragment
        currentFragment = (BaseFragment) object;
        super.setPrimaryItem(container, position, object);
    }
}
