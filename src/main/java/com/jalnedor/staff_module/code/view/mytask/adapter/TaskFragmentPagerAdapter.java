/*
 * Supplies a pager with one TaskPagerFragment per TaskPage, each built from the int that the
 * page's TaskType returns from getType(). Fragments are cached by position, so repeated getItem
 * calls for the same position return the same instance. setPages replaces the page list and tells
 * the pager to refresh, and page titles come straight from each TaskPage. setPrimaryItem records
 * the fragment the pager currently treats as primary, and getPrimaryFragment exposes it to
 * callers.
 */
package com.jalnedor.staff_module.code.view.mytask.adapter;

import android.util.SparseArray;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import com.jalnedor.staff_module.code.bean.home.TaskType;
import com.jalnedor.staff_module.code.view.mytask.fragment.TaskPagerFragment;

import java.util.ArrayList;
import java.util.List;

public class TaskFragmentPagerAdapter extends FragmentPagerAdapter {

    public List<TaskPage> pages = new ArrayList<>();
    /**
     * Position-to-fragment cache used by getItem. It is public and may be reassigned, which is why
     * getItem checks it for null.
     */
    public SparseArray<TaskPagerFragment> fragments = new SparseArray<>();
    public Fragment primaryFragment;

    public TaskFragmentPagerAdapter(@NonNull FragmentManager fm) {
        super(fm);
    }

    public Fragment getPrimaryFragment() {
        return primaryFragment;
    }

    /**
     * Copies the entries into the adapter's own list, so later edits to the caller's list do not
     * change the pages. A null argument makes addAll throw.
     */
    public void setPages(List<TaskPage> pages) {
        this.pages.clear();
        this.pages.addAll(pages);
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return pages.size();
    }

    @NonNull
    @Override
    public Fragment getItem(int position) {
        TaskPage page = pages.get(position);
        TaskPagerFragment fragment;
        // If the public cache has been set to null, a fresh map is created and this position's
        // fragment goes into it. Otherwise an existing fragment for the position is reused, and
        // one is created only on a miss.
        if (fragments != null) {
            fragment = fragments.get(position);
            if (fragment == null) {
                fragment = TaskPagerFragment.newInstance(TaskPage.typeOf(page).getType());
                fragments.put(position, fragment);
            }
        } else {
            fragments = new SparseArray<>();
            fragment = TaskPagerFragment.newInstance(TaskPage.typeOf(page).getType());
            fragments.put(position, fragment);
        }
        return fragment;
    }

    @Nullable
    @Override
    public CharSequence getPageTitle(int position) {
        TaskPage page = pages.get(position);
        return page.getTitle();
    }

    @Override
    public void setPrimaryItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
        // The pager passes in the object instantiateItem produced for this position, which is the
        // Fragment from getItem. It is stored before the base class handles the call.
        this.primaryFragment = (Fragment) object;
        super.setPrimaryItem(container, position, object);
    }

    public static class TaskPage {
        public String title;
        public TaskType type;

        public TaskPage(String title, TaskType type) {
            this.title = title;
            this.type = type;
        }

        /**
         * Static accessor for the page's type field; a null page throws NullPointerException.
         */
        public static TaskType typeOf(TaskPage page) {
            return page.type;
        }

        public String getTitle() {
            return title;
        }

        /**
         * Returns the same field as typeOf.
         */
        public TaskType getType2() {
            return type;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public void setType(TaskType type) {
            this.type = type;
        }
    }

}
