/*
 * Shows a tabbed pager of person-check pages whose tabs come from a list passed in the intent,
 * plus a filter panel that only applies to the check-info list tab. obtainIntentData matches the
 * intent list against PersonCheckTitleType to fill lastTitleList, and initData turns that into tab
 * titles and fragments. initView creates the ViewPager, then setView hands it to the filter
 * content view, tab layout and adapter. setView reads mVpPager and mAdapter, so initView and
 * initData must have run first. Filter choices come back through invoke, and activity results go
 * either to the open filter or to the current page.
 */
package com.jalnedor.education_center.code.view.personcheck

import android.content.Intent
import android.os.Bundle
import android.view.View
import androidx.viewpager.widget.ViewPager
import com.alibaba.android.arouter.facade.annotation.Route
import com.jalnedor.baselibrary.base.activity.BaseTitleActivity
import com.jalnedor.baselibrary.base.fragment.BaseFragment
import com.jalnedor.baselibrary.bean.common.WebFunctionBean
import com.jalnedor.baselibrary.callback.Callback
import app.callback.ObjectListener
import com.jalnedor.baselibrary.view.tablayout.CommonFragmentAdapter
import com.jalnedor.baselibrary.view.tablayout.CommonTabModel
import com.jalnedor.baselibrary.view.tablayout.JsmTabLayout
import com.jalnedor.baselibrary.view.widget.FilterButtonView
import com.jalnedor.baselibrary.view.widget.FilterContentView
import com.jalnedor.education_center.R
import com.jalnedor.education_center.code.bean.enumbean.PersonCheckTitleType
import com.jalnedor.education_center.code.view.personcheck.filter.PersonCheckInfoFilterFragment

@Route(name = "PersonCheckCenterActivity", path = "/education_center/PersonCheckCenterActivity")
class PersonCheckCenterActivity : BaseTitleActivity(), Callback {

    private val mTabLayout by lazy { findViewById<JsmTabLayout>(R.id.tab_layout) }

    private lateinit var mVpPager: ViewPager

    private val mFilterContent by lazy { findViewById<FilterContentView>(R.id.filter_content) }
    private val mFilterView by lazy { findViewById<FilterButtonView>(R.id.filter_view) }

    // 标题list
    private val titles = mutableListOf<CommonTabModel>()
    // fragment 列表
    private val fragments = mutableListOf<BaseFragment>()

    private val mFilterFragment by lazy {
        PersonCheckInfoFilterFragment.newInstance()
    }

    private lateinit var mAdapter: CommonFragmentAdapter

    /**
     * Tab order follows the enum's declaration order, not the order of the intent list.
     */
    private val localTitleList = PersonCheckTitleType.values().asList()

    private var lastTitleList = mutableListOf<PersonCheckTitleType>()

    override fun obtainIntentData(intent: Intent) {
        super.obtainIntentData(intent)
        // If the extra is missing, the activity finishes and lastTitleList stays empty.
        val tabList: MutableList<WebFunctionBean> = intent.getParcelableArrayListExtra(
            "extra_data"
        )
            ?: return finish()
        // Each enum constant is compared with every intent entry, so a type is kept once per
        // matching id. For example, if only the SHARE_LIST id arrives, a single share tab is
        // built. If an id appears twice, that tab is added twice.
        localTitleList.forEach { titleType ->
            tabList.forEach { it ->
                if (titleType.id == it.id) {
                    // Takes the tab title from the intent entry.
                    titleType.name = it.title
                    lastTitleList.add(titleType)
                }
            }
        }
    }


    override fun getLayoutResId(): Int {
        return R.layout.activity_person_check_center
    }

    override fun initData() {
        super.initData()
        lastTitleList.forEach {
            titles.add(CommonTabModel(it.name))
            // The when is an expression, so every PersonCheckTitleType constant needs a branch
            // here.
            val fragment = when (it) {
                PersonCheckTitleType.CHECK_INFO -> {
                    PersonCheckListFragment.newInstance()
                }

                PersonCheckTitleType.SHARE_LIST -> {
                    TikTokShareListFragment.newInstance()
                }
            }
            fragments.add(fragment)
        }

        mAdapter = CommonFragmentAdapter(supportFragmentManager)

    }

    override fun initView() {
        super.initView()
        // Created in code instead of from the layout, so it is given a generated id.
        mVpPager = ViewPager(mContext).apply { id = View.generateViewId() }
    }

    override fun setListener() {
        super.setListener()
        mTabLayout.addOnTabSelectedListener(object : JsmTabLayout.OnTabSelectedListener {
            override fun onTabSelected(tab: JsmTabLayout.Tab?) {
                closeFilter()

                // Reads the position from the tab layout rather than from the tab argument. The
                // filter buttons are shown only while the list page is selected.
                val currentFragment = mAdapter.getItem(mTabLayout.selectedTabPosition)
                if (currentFragment is PersonCheckListFragment) {
                    mFilterContent.showButtons()
                } else {
                    mFilterContent.hideButtons()
                }
            }

            override fun onTabUnselected(tab: JsmTabLayout.Tab?) {
            }

            override fun onTabReselected(tab: JsmTabLayout.Tab?) {
            }

        })
        mFilterView.setOnClickListener {
            if (mFilterView.isExpanded()) {
                closeFilter()
            } else {
                openFilter()
            }
        }
        // Closing from the filter content view goes through closeFilter, so the button and
        // container state stay in step.
        mFilterContent.setFilterHideListener {
            closeFilter()
        }
        // Registers this activity, so invoke receives the filter fragment's results.
        mFilterFragment.setCallback(this)
    }

    override fun setView() {
        super.setView()
        setTitleText("个人诊断")
        mFilterContent.setContent(mVpPager)
        mVpPager.adapter = mAdapter
        // A limit equal to the tab count keeps every page alive while switching.
        mVpPager.offscreenPageLimit = titles.size
        mTabLayout.setupWithViewPager(mVpPager)
        mAdapter.setTitles(titles)
        mAdapter.setFragments(fragments)
    }

    private fun openFilter() {
        mFilterContent.showFilterContainer()
        mFilterView.expand()
        // The container opens and the button expands on any tab, but the filter fragment is only
        // placed on the list tab.
        if (mAdapter.getCurrentFragment() is PersonCheckListFragment) {
            mFilterContent.showFilter(supportFragmentManager, mFilterFragment)
        }
    }

    private fun closeFilter() {
        mFilterContent.hideFilterContainer()
        mFilterView.collapse()
    }

    /**
     * Closes the panel, then passes the filter result to the visible page if that page implements
     * ObjectListener.
     */
    override fun invoke(o: Any?) {
        closeFilter()
        val currentFragment = mAdapter.getCurrentFragment()
        if (currentFragment is ObjectListener) {
            currentFragment.onChanged(o)
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // While the filter is expanded, its fragment gets the result. Otherwise the current page
        // does.
        if (mFilterView.isExpanded()) {
            mFilterContent.currentFilter.onActivityResult(requestCode, resultCode, data)
        } else {
            mAdapter.getCurrentFragment().onActivityResult(requestCode, resultCode, data)
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
    }

}
