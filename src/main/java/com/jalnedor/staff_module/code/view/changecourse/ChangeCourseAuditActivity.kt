/*
 * Runs a two-tab audit screen in which each tab is a list fragment, and each tab has its own
 * filter fragment shown in a slide-in panel. initData builds the tab titles, list fragments and
 * adapter, and initView creates the ViewPager; setView uses both, so it must run after them. The
 * filter button opens or closes the panel with the filter for the selected tab. When a filter
 * fragment calls back with a request, the panel closes and the request goes to the current list
 * fragment.
 */
package com.jalnedor.staff_module.code.view.changecourse

import android.content.Intent
import android.os.Bundle
import android.view.View
import androidx.viewpager.widget.ViewPager
import com.alibaba.android.arouter.facade.annotation.Route
import com.jalnedor.baselibrary.base.activity.BaseTitleActivity
import com.jalnedor.baselibrary.base.fragment.BaseFragment
import com.jalnedor.baselibrary.base.fragment.BaseListFragment
import com.jalnedor.baselibrary.callback.Callback
import app.callback.ObjectListener
import com.jalnedor.baselibrary.view.tablayout.CommonFragmentAdapter
import com.jalnedor.baselibrary.view.tablayout.CommonTabModel
import com.jalnedor.baselibrary.view.tablayout.JsmTabLayout
import com.jalnedor.baselibrary.view.widget.FilterButtonView
import com.jalnedor.baselibrary.view.widget.FilterContentView
import com.jalnedor.staff_module.R
import com.jalnedor.staff_module.code.bean.request.ChangeCourseAuditFilterRequest
import com.jalnedor.staff_module.code.view.changecourse.filter.ChangeCourseAuditFilterFragment

@Route(path = "/staff_module/ChangeCourseAuditActivity", name = "ChangeCourseAuditActivity")
class ChangeCourseAuditActivity : BaseTitleActivity(), Callback {
    private val mFilterContent: FilterContentView by lazy {
        findViewById(R.id.filter_content)
    }

    /**
     * Created on first use, which happens in setView when its callback is set; the filter for the
     * first tab uses argument 1 and the second uses 2.
     */
    private val mFilterFragment1 : ChangeCourseAuditFilterFragment by lazy{
        ChangeCourseAuditFilterFragment.newInstance(1)
    }

    private val mFilterFragment2 : ChangeCourseAuditFilterFragment by lazy {
        ChangeCourseAuditFilterFragment.newInstance(2)
    }
    private val mFilterView: FilterButtonView by lazy {
        findViewById(R.id.filter_view)
    }
    private val mTabLayout: JsmTabLayout by lazy {
        findViewById(R.id.tab_layout)
    }
    /**
     * Parallel lists: index 0 holds the first tab's title and list fragment, index 1 the second's.
     */
    private val titles: MutableList<CommonTabModel> = ArrayList()
    private val fragments: MutableList<BaseFragment> = ArrayList()
    private lateinit var mAdapter: CommonFragmentAdapter
    private lateinit var mVpPager: ViewPager
    override fun getLayoutResId(): Int {
        return R.layout.activity_change_course_audit
    }

    override fun initData() {
        super.initData()
        titles.add(CommonTabModel("待同意上传合同"))
        titles.add(CommonTabModel("已同意上传合同"))
        fragments.add(ChangeCourseAuditListFragment.newInstance(1))
        fragments.add(ChangeCourseAuditListFragment.newInstance(2))
        mAdapter = CommonFragmentAdapter(supportFragmentManager)
    }

    override fun initView() {
        super.initView()
        // The pager is built in code rather than inflated, so it gets a generated id because a new
        // View has none by default.
        mVpPager = ViewPager(mContext)
        mVpPager.id = View.generateViewId()
    }

    override fun setListener() {
        super.setListener()
        mFilterView.setOnClickListener {
            if (mFilterView.isExpanded) {
                closeFilter()
            } else {
                openFilter()
            }
        }
        mFilterContent.setFilterHideListener {
            closeFilter()
        }
        mTabLayout.addOnTabSelectedListener(object : JsmTabLayout.OnTabSelectedListener {
            override fun onTabSelected(tab: JsmTabLayout.Tab?) {
                closeFilter()
                // Changing tabs closes any open filter and reloads the newly selected page;
                // fragments that are not BaseListFragment are not refreshed.
                val fragment: BaseFragment = mAdapter.getCurrentFragment()
                if (fragment is BaseListFragment<*>) {
                    fragment.refresh(true,false)
                }
            }

            override fun onTabUnselected(tab: JsmTabLayout.Tab?) {

            }

            override fun onTabReselected(tab: JsmTabLayout.Tab?) {

            }

        })
    }

    override fun setView() {
        super.setView()
        setTitleText("换课审核")
        mFilterContent.setContent(mVpPager)
        mVpPager.adapter = mAdapter
        // With a limit equal to the tab count (2), both pages stay alive while the user switches
        // between them.
        mVpPager.offscreenPageLimit = titles.size
        mTabLayout.setupWithViewPager(mVpPager)
        mAdapter.setTitles(titles)
        mAdapter.setFragments(fragments)

        // Registers this activity as the callback, so each filter fragment's result reaches invoke
        // below.
        mFilterFragment1.setCallBack(this)
        mFilterFragment2.setCallBack(this)
    }


    /**
     * Hides the panel and collapses the button together, so that isExpanded keeps matching the
     * panel's visibility, which onActivityResult depends on.
     */
    private fun closeFilter() {
        mFilterContent.hideFilterContainer()
        mFilterView.collapse()
    }

    private fun openFilter() {
        mFilterContent.showFilterContainer()
        mFilterView.expand()
        // Position 0 shows the first filter and 1 the second; any other position shows the
        // container with no filter in it.
        when (mTabLayout.selectedTabPosition) {
            0 -> {
                mFilterContent.showFilter(supportFragmentManager, mFilterFragment1)
            }
            1 -> {
                mFilterContent.showFilter(supportFragmentManager, mFilterFragment2)
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // While the panel is open, the result goes to the filter being shown; otherwise it goes to
        // the visible list page.
        if (mFilterView.isExpanded) {
            mFilterContent.currentFilter.onActivityResult(requestCode, resultCode, data)
        } else {
            mAdapter.getCurrentFragment().onActivityResult(requestCode, resultCode, data)
        }
    }

    /**
     * The panel closes for any value, but only a ChangeCourseAuditFilterRequest is forwarded, and
     * only when the current page implements ObjectListener.
     */
    override fun invoke(o: Any?) {
        closeFilter()
        if(o is ChangeCourseAuditFilterRequest){
            val fragment: BaseFragment = mAdapter.getCurrentFragment()
            if (fragment is ObjectListener) {
                fragment.onChanged(o)
            }
        }
    }
}
