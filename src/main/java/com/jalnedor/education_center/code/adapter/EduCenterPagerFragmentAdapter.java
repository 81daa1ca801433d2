/*
 * Supplies the education center's tab pages from a list of EducationTitleType values, where each
 * title picks a fragment type and a display name. setTitles replaces the list and refreshes the
 * pager, and getCount and getPageTitle read from that list. setPrimaryItem records the page the
 * pager currently shows, so callers can reach it through getCurrentFragment. By default only the
 * current fragment is resumed.
 */
package com.jalnedor.education_center.code.adapter;

import android.util.SparseArray;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import com.jalnedor.baselibrary.base.fragment.BaseFragment;
import com.jalnedor.education_center.code.bean.enumbean.EducationTitleType;
import com.jalnedor.education_center.code.view.TabCouponManageNewFragment;
import com.jalnedor.education_center.code.view.TabReserveCourseNewFragment;
import com.jalnedor.education_center.code.view.TabSessionManageNewFragment;
import com.jalnedor.education_center.code.view.TabSignManageNewFragment;
import com.jalnedor.education_center.code.view.TabStudentCourseOfflineNewFragment;
import com.jalnedor.education_center.code.view.TabStudentCourseOnlineNewFragment;
import com.jalnedor.education_center.code.view.TabStudentSignFormFragment;

import java.util.ArrayList;
import java.util.List;

public class EduCenterPagerFragmentAdapter extends FragmentPagerAdapter {
    /**
     * Stays null until the pager first calls setPrimaryItem, the only place it is assigned.
     */
    public BaseFragment currentFragment;

    public BaseFragment getCurrentFragment() {
        return currentFragment;
    }

    public List<EducationTitleType> titles = new ArrayList<>();
    public SparseArray<BaseFragment> fragments = new SparseArray<>();

    public EduCenterPagerFragmentAdapter(@NonNull FragmentManager fm) {
        this(fm, FragmentPagerAdapter.BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT);
    }

    public EduCenterPagerFragmentAdapter(@NonNull FragmentManager fm, int behavior) {
        super(fm, behavior);
    }

    /**
     * Copies the entries into the adapter's own list, so later edits to the caller's list do not
     * change the tabs until setTitles is called again.
     */
    public void setTitles(List<EducationTitleType> titles) {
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
    public Fragment getItem(int position) {
        // Builds a new fragment on each call. FragmentPagerAdapter calls this only when no
        // fragment for the position is already attached. Titles without a dedicated case get an
        // empty BaseFragment.
        EducationTitleType item = titles.get(position);
        switch (item) {
            case ReserveManager: // 预约管理
                return TabReserveCourseNewFragment.newInstance();
            case SessionManager: // 场次管理
                return TabSessionManageNewFragment.newInstance();
            case CouponManager: // 优惠券管理
                return TabCouponManageNewFragment.newInstance();
            case CheckInManager: // 签到管理
                return TabSignManageNewFragment.newInstance();
            case OnlineCourseManager: // 线上课课程
                return TabStudentCourseOnlineNewFragment.newInstance();
            case OfflineCourseManager: // 线下课课程
                return TabStudentCourseOfflineNewFragment.newInstance();
            case StudentSignForm: // 学员签约
                return TabStudentSignFormFragment.newInstance();
            default:
                return new BaseFragment();
        }
    }

    @Nullable
    @Override
    public CharSequence getPageTitle(int position) {
        return titles.get(position).getName();
    }

    @Override
    public void setPrimaryItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
        // The cast requires every page object to be a BaseFragment. The default case always
        // satisfies it, and any other page type would throw ClassCastException here.
        currentFragment = (BaseFragment) object;
        super.setPrimaryItem(container, position, object);

    }
}
