/*
 * Shows a tabbed screen of live and video list pages, with a filter panel over the pager. The tabs
 * come from a server list passed in the intent. obtainIntentData keeps and renames the matching
 * local tab types. initData builds one tab model and one list fragment per kept type, and initView
 * creates the ViewPager. setView then wires the pager, adapter and tab strip together, so it needs
 * initData and initView to have run first, because it reads the lateinit mAdapter and mVpPager. A
 * filter's result comes back through invoke, which closes the panel and hands the value to the
 * current page.
 */
package com.jalnedor.education_center.code.view.binddy

import android.content.Intent
import android.os.Bundle
import android.view.View
import androidx.viewpager.widget.ViewPager
import com.alibaba.android.arouter.facade.annotation.Route
import com.jalnedor.baselibrary.base.activity.BaseTitleActivity
import com.jalnedor.baselibrary.base.fragment.BaseFragment
import com.jalnedor.baselibrary.base.fragment.BaseListFragment
import com.jalnedor.baselibrary.bean.common.WebFunctionBean
import com.jalnedor.baselibrary.callback.Callback
import app.callback.ObjectListener
import com.jalnedor.baselibrary.view.tablayout.CommonFragmentAdapter
import com.jalnedor.baselibrary.view.tablayout.CommonTabModel
import com.jalnedor.baselibrary.view.tablayout.JsmTabLayout
import com.jalnedor.baselibrary.view.widget.FilterButtonView
import com.jalnedor.baselibrary.view.widget.FilterContentView
import com.jalnedor.education_center.R
import com.jalnedor.education_center.code.bean.enumbean.BindDouYinTitleType
import com.jalnedor.education_center.code.view.binddy.filter.DouYinLiveFilterFragment
import com.jalnedor.education_center.code.view.binddy.filter.DouYinVideoFilterFragment

@Route(path = "/education_center/BindDouYinActivity",
    name = "BindDouYinActivity")
class BindDouYinActivity : BaseTitleActivity(), Callback {
    private val mTabLayout by lazy { findViewById<JsmTabLayout>(R.id.tab_layout) }
    private val mFilterContent by lazy { findViewById<FilterContentView>(R.id.filter_content) }
    private val mFilterView by lazy { findViewById<FilterButtonView>(R.id.filter_view) }

    private val titles = mutableListOf<CommonTabModel>()
    private val fragments = mutableListOf<BaseFragment>()
    private lateinit var mVpPager: ViewPager
    private lateinit var mAdapter: CommonFragmentAdapter
    /**
     * Tab order follows this enum order, not the server list order, because the outer loop below
     * walks the enum.
     */
    private val localTitleList = BindDouYinTitleType.values().toList()
    private var lastTitleList = mutableListOf<BindDouYinTitleType>()

    override fun obtainIntentData(intent: Intent) {
        super.obtainIntentData(intent)
        // A missing extra finishes the screen, and lastTitleList stays empty.
        val serviceTitleList = intent.getParcelableArrayListExtra<WebFunctionBean>("extra_data")
        if (serviceTitleList != null) {
            // keep the local tab types the server sent, renamed with the server's titles
            localTitleList.forEach {
                // If the server sends two beans with the same id, that type is added twice and
                // gets two tabs.
                for (webFunctionBean in serviceTitleList) {
                    val id = webFunctionBean.id
                    val title = webFunctionBean.title
                    if (it.id == id) {
                        // This writes to the shared enum constant, so the new name stays for any
                        // later use of BindDouYinTitleType in the process.
                        it.name = title
                        lastTitleList.add(it)
                    }
                }
            }
        } else {
            finish()
        }
    }

    override fun getLayoutResId(): Int {
        return R.layout.activity_bind_dou_yin
    }

    override fun initData() {
        super.initData()

        lastTitleList.forEach {
            titles.add(CommonTabModel(it.name))

            // The when must cover every BindDouYinTitleType, so a new enum value needs a new
            // branch here and its own filter handling in openFilter.
            val fragment: BaseListFragment<*> = when (it) {
                BindDouYinTitleType.DouYinLive -> {
                    BindDouYinLiveFragment.newInstance()
                }

                BindDouYinTitleType.DouYinVideo -> {
                    BindDouYinVideoFragment.newInstance()
                }
            }
            fragments.add(fragment)
        }

        mAdapter = CommonFragmentAdapter(supportFragmentManager)
    }

    override fun initView() {
        super.initView()
        mVpPager = ViewPager(mContext)
        // The pager is built in code rather than inflated, so it gets a generated id here.
        mVpPager.id = View.generateViewId()
    }

    override fun setListener() {
        super.setListener()
        mTabLayout.addOnTabSelectedListener(object : JsmTabLayout.OnTabSelectedListener {
            override fun onTabSelected(tab: JsmTabLayout.Tab?) {
                // Switching tabs closes the panel, so the previous page's filter is not left
                // showing.
                closeFilter()
            }

            override fun onTabUnselected(tab: JsmTabLayout.Tab?) {
            }

            override fun onTabReselected(tab: JsmTabLayout.Tab?) {
            }

        })

        mFilterView.setOnClickListener {
            if (mFilterView.isExpanded) {
                closeFilter()
            } else {
                openFilter()
            }
        }

        mFilterContent.setFilterHideListener { closeFilter() }
    }

    /**
     * Each filter fragment is created once and reused, so its selections last between openings.
     */
    private val mLiveFilterFragment by lazy { DouYinLiveFilterFragment.newInstance() }
    private val mVideoFilterFragment by lazy { DouYinVideoFilterFragment.newInstance() }

    private fun closeFilter() {
        mFilterContent.hideFilterContainer()
        mFilterView.collapse()
    }

    private fun openFilter() {
        mFilterContent.showFilterContainer()
        mFilterView.expand()
        // The filter shown depends on the current page's type; any other type gets the container
        // opened with no filter placed in it.
        val f = mAdapter.getCurrentFragment()
        if (f is BindDouYinLiveFragment)
            mFilterContent.showFilter(supportFragmentManager, mLiveFilterFragment)
        else if (mAdapter.getCurrentFragment() is BindDouYinVideoFragment)
            mFilterContent.showFilter(supportFragmentManager, mVideoFilterFragment)
    }

    override fun setView() {
        super.setView()
        setTitleText("抖音")
        mFilterContent.setContent(mVpPager)
        mVpPager.adapter = mAdapter
        // Setting the limit to the tab count keeps every page alive while swiping.
        mVpPager.offscreenPageLimit = titles.size
        mTabLayout.setupWithViewPager(mVpPager)
        mAdapter.setTitles(titles)
        mAdapter.setFragments(fragments)
        // Both filters report to invoke, whichever page is showing.
        mLiveFilterFragment.setCallBack(this)
        mVideoFilterFragment.setCallBack(this)
    }

    override fun invoke(o: Any?) {
        closeFilter()
        val currentFragment = mAdapter.getCurrentFragment()
        // Only pages that implement ObjectListener get the filter value; otherwise the value is
        // dropped after the panel closes.
        if (currentFragment is ObjectListener) {
            currentFragment.onChanged(o)
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Results go only to the page showing now, not to the other tabs.
        mAdapter.getCurrentFragment().onActivityResult(requestCode, resultCode, data)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
    }

}
