/*
 * Supplies the pages of a member's detail pager, one page for each title, and each page is a
 * fragment built for the member id passed to setTitles. getItem creates fragments when they are
 * first needed and caches them by position. setPrimaryItem records the page on screen in
 * currentFragment.
 */
package com.jalnedor.membercenter_module.code.view.adapter;

import android.content.Context;
import android.os.Bundle;
import android.util.SparseArray;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import com.jalnedor.baselibrary.base.fragment.BaseFragment;
import com.jalnedor.membercenter_module.code.view.fragment.MemberCourseOfflineHomeFragment;
import com.jalnedor.membercenter_module.code.view.fragment.MemberOnlineCourseNewFragment;
import com.jalnedor.membercenter_module.code.view.fragment.MemberRefundRecordNewFragment;
import com.jalnedor.membercenter_module.code.view.fragment.MemberSaleOrderNewFragment;

import app.router2.RouterNavigator;

import java.util.ArrayList;
import java.util.List;

public class MoreDetailFragmentAdapter extends FragmentPagerAdapter {
    public List<String> titles = new ArrayList<>();
    public String memberId;

    /**
     * Set by setPrimaryItem to the page the pager currently shows; it stays null until the first
     * such call.
     */
    public BaseFragment currentFragment;

    /**
     * Keyed by page position; once a fragment is cached, getItem returns it instead of building a
     * new one.
     */
    public SparseArray<BaseFragment> fragmentCache = new SparseArray<>();

    public Context context;

    public MoreDetailFragmentAdapter(Context context, @NonNull FragmentManager fm) {
        // With BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT, only the visible page reaches the resumed
        // state; neighbouring pages stop at started.
        super(fm, FragmentPagerAdapter.BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT);
        this.context = context;
    }

    /**
     * Call this before pages are needed. The page count comes from titles and each new fragment
     * reads memberId, but fragments already cached keep the id they were built with.
     */
    public void setTitles(List<String> t, String memberId) {
        this.memberId = memberId;
        titles.clear();
        titles.addAll(t);
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return titles.size();
    }

    @NonNull
    @Override
    public Fragment getItem(int position) {
        BaseFragment fragment = fragmentCache.get(position);
        if (fragment == null) {
            // Positions 0 to 4 map to fixed pages, so the titles must be given in that order; any
            // title beyond the fifth gets a plain BaseFragment.
            switch (position) {
                case 0:
                    fragment = MemberSaleOrderNewFragment.newInstance(memberId);
                    break;
                case 1:
                    fragment = MemberCourseOfflineHomeFragment.create(memberId);
                    break;
                case 2:
                    fragment = MemberOnlineCourseNewFragment.newInstance(memberId);
                    break;
                case 3:
                    fragment = MemberRefundRecordNewFragment.newInstance(memberId);
                    break;
                case 4:
                    // The fifth page comes from the router path, with the member id passed under
                    // key_enter_params_id.
                    Bundle param = new Bundle();
                    param.putString("key_enter_params_id", memberId);
                    fragment = (BaseFragment) RouterNavigator.getInstance().navigateWithBundle(context, "/education_center/PersonCheckDetailFragment", param);
                    break;
                default:
                    fragment = new BaseFragment();
            }
            fragmentCache.put(position, fragment);
        }
        return fragment;
    }

    @Override
    public void setPrimaryItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
        // The cast holds because getItem only ever returns BaseFragment instances.
        this.currentFragment = (BaseFragment) object;
        super.setPrimaryItem(container, position, object);
    }

    @Nullable
    @Override
    public CharSequence getPageTitle(int position) {
        return titles.get(position);
    }
}
