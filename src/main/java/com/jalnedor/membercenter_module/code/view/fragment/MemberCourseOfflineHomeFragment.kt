/*
 * Hosts four child list fragments behind a row of tab views and shows one at a time inside
 * fl_container. The member id arrives in the arguments bundle built by create, is read in
 * obtainIntentData and is passed to each child created in initData. Tab child i is tied to
 * fragments[i], so the layout's tab order must match the list order. Switching hides the shown
 * child, then shows or adds the chosen one and marks only the matching tab selected.
 */
package com.jalnedor.membercenter_module.code.view.fragment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentTransaction
import com.jalnedor.baselibrary.base.fragment.BaseSimpleFragment
import com.jalnedor.membercenter_module.R

class MemberCourseOfflineHomeFragment : BaseSimpleFragment() {

    private val tabContainer by lazy { mRootView.findViewById<LinearLayout>(R.id.ll_tab_container) }

    private val fragments = mutableListOf<Fragment>()
    /**
     * Stays empty when the bundle is null or lacks MEMBER_ID_KEY.
     */
    private var memberId: String = ""

    companion object {
        const val MEMBER_ID_KEY = "member_id"

        @JvmStatic
        fun create(memberId: String): MemberCourseOfflineHomeFragment {
            return MemberCourseOfflineHomeFragment().apply {
                arguments = Bundle().apply {
                    putString(MEMBER_ID_KEY, memberId)
                }
            }
        }
    }

    override fun inflaterLayoutView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View {
        return inflater.inflate(R.layout.fragment_member_course_offline_home, container, false)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
    }

    override fun obtainIntentData(bundle: Bundle?) {
        super.obtainIntentData(bundle)
        bundle?.let {
            memberId = it.getString(MEMBER_ID_KEY) ?: ""
        }
    }

    override fun initData() {
        super.initData()
        // After recreation, the manager brings back old children; removing them first keeps fresh
        // instances from stacking over stale ones in the container.
        val restored = childFragmentManager.fragments
        if (restored.isNotEmpty()) {
            val transaction = childFragmentManager.beginTransaction()
            restored.forEach { transaction.remove(it) }
            transaction.commitNowAllowingStateLoss()
        }
        // List position is the tab index: 0 is the offline course list, and 1 to 3 pass 1, 2 and 3
        // as the second argument.
        fragments.add(MemberOfflineCourseListFragment.newInstance(memberId))
        fragments.add(ChangeCourseListFragment.newInstance(memberId, 1))
        fragments.add(ChangeCourseListFragment.newInstance(memberId, 2))
        fragments.add(ChangeCourseListFragment.newInstance(memberId, 3))
    }

    override fun setListener() {
        super.setListener()
        // A tab beyond the list size still updates selection, but switchFragment finds no fragment
        // for it.
        for (i in 0 until tabContainer.childCount) {
            tabContainer.getChildAt(i)
                .setOnClickListener { view ->
                    onTabClick(
                        i,
                        view
                    )
                }
        }
    }

    override fun setView() {
        super.setView()
        switchFragment(0)
    }

    private fun switchFragment(index: Int) {
        // An out-of-range index skips the transaction; the selection loop below still runs.
        fragments.getOrNull(index)?.let { fragment ->
            val transaction: FragmentTransaction = childFragmentManager.beginTransaction()
            currentFragment?.let { transaction.hide(it) }
            // The first visit adds the child; later visits show the hidden instance, so its state
            // is kept.
            if (fragment.isAdded) transaction.show(fragment) else transaction.add(R.id.fl_container, fragment)
            transaction.commitNowAllowingStateLoss()
            childFragmentManager.executePendingTransactions()
            currentFragment = fragment
        }
        for (i in 0 until tabContainer.childCount) {
            val tab = tabContainer.getChildAt(i)
            tab.isSelected = index == i
        }
    }

    private fun onTabClick(i: Int, view: View) {
        // Clicking the already selected tab does nothing, avoiding a redundant transaction.
        if (!view.isSelected) {
            switchFragment(i)
        }
    }

    /**
     * Null until the first switch, so nothing is hidden then.
     */
    private var currentFragment: Fragment? = null

}
