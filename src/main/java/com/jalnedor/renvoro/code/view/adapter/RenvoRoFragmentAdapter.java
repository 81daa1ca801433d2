/*
 * Supplies the pages of a ViewPager from a list of RenvoRoTitleType values, mapping each type to
 * its fragment and its title. The list is replaced through setTitleTypes. The page the pager
 * reports as primary is kept in currentFragment and returned by getCurrentFragment.
 */
package com.jalnedor.renvoro.code.view.adapter;

import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import com.jalnedor.baselibrary.base.fragment.BaseFragment;
import com.jalnedor.renvoro.code.bean.RenvoRoTitleType;
import com.jalnedor.renvoro.code.view.fragmet.OrderManagerListFragment;
import com.jalnedor.renvoro.code.view.fragmet.PaymentDetailNewFragment;
import com.jalnedor.renvoro.code.view.fragmet.RefundManagerListFragment;

import java.util.ArrayList;
import java.util.List;

public class RenvoRoFragmentAdapter extends FragmentPagerAdapter {

    public List<RenvoRoTitleType> titleTypes = new ArrayList<>();

    /**
     * Null until the pager first calls setPrimaryItem.
     */
    public BaseFragment currentFragment;

    public RenvoRoFragmentAdapter(@NonNull FragmentManager fm) {
        // With this behavior only the current page's fragment reaches RESUMED; the others stay at
        // STARTED.
        super(fm, BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT);
    }

    public BaseFragment getCurrentFragment() {
        return currentFragment;
    }

    /**
     * The caller's items are copied into the held list, so later changes to the caller's list do
     * not alter the pages. getItemPosition is not overridden, so fragments already created keep
     * their positions.
     */
    public void setTitleTypes(List<RenvoRoTitleType> list) {
        titleTypes.clear();
        titleTypes.addAll(list);
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return titleTypes.size();
    }

    @NonNull
    @Override
    public Fragment getItem(int position) {
        RenvoRoTitleType titleType = titleTypes.get(position);
        switch (titleType) {
            case OrderManager: {
                return OrderManagerListFragment.newInstance();
            }
            case PaymentManager: {
                return PaymentDetailNewFragment.newInstance();
            }
            case RefundManager: {
                return RefundManagerListFragment.newInstance();
            }
            default:
                return new BaseFragment();
        }
    }

    @Nullable
    @Override
    public CharSequence getPageTitle(int position) {
        return titleTypes.get(position).getName();
    }

    @Override
    public void setPrimaryItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
        // The cast requires every page object to be a BaseFragment; any other object throws
        // ClassCastException.
        currentFragment = (BaseFragment) object;
        super.setPrimaryItem(container, position, object);
    }

}
