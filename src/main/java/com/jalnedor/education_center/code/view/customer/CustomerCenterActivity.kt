/*
 * Shows a row of tabbed list pages in a ViewPager, with one collapsible filter panel laid over
 * them. obtainIntentData picks which page kinds appear from a list passed in the intent. initData
 * then builds one tab title and one page fragment for each kind, and setView hands both lists to
 * the adapter. Tapping the filter label adds or reveals a filter fragment that matches the current
 * page inside the overlay container. Filter fragments report back through EventBus events, and
 * receiveEvent routes each one to the current page as a search before collapsing the panel.
 */
package com.jalnedor.education_center.code.view.customer

import android.content.Intent
import android.os.Bundle
import android.text.TextUtils
import android.view.View
import android.widget.FrameLayout
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.viewpager.widget.ViewPager
import com.alibaba.android.arouter.facade.annotation.Route
import com.jalnedor.baselibrary.base.activity.BaseTitleActivity
import com.jalnedor.baselibrary.base.fragment.BaseFragment
import com.jalnedor.baselibrary.bean.common.WebFunctionBean
import app.util.KeyboardUtils
import com.jalnedor.baselibrary.view.tablayout.CommonFragmentAdapter
import com.jalnedor.baselibrary.view.tablayout.CommonTabModel
import com.jalnedor.baselibrary.view.tablayout.JsmTabLayout
import com.jalnedor.common_module.code.bean.StudentCourseRequestBean
import com.jalnedor.common_module.code.bean.StudentCourseType
import com.jalnedor.education_center.R
import com.jalnedor.education_center.code.bean.customer.DyOrderRequest
import com.jalnedor.education_center.code.bean.enumbean.CustomerTitleType
import com.jalnedor.education_center.code.bean.request.AssigenRequestBean
import com.jalnedor.education_center.code.bean.request.OrderFilterRequestBean
import app.education.event.EduMessageEvent
import com.jalnedor.education_center.code.view.course.screen.StudentCourseOfflineScreenFragment
import com.jalnedor.education_center.code.view.course.screen.StudentCourseOnlineScreenFragment
import com.jalnedor.education_center.code.view.customer.screen.AssignmentScreenFragment
import com.jalnedor.education_center.code.view.customer.screen.DouYinRefundFilterFragment
import com.jalnedor.education_center.code.view.customer.screen.DouYinRefundHandleFilterFragment
import com.jalnedor.education_center.code.view.customer.screen.OrderFilterFragment
import com.jalnedor.education_center.code.view.customer.screen.StudentCourseLiveScreenFragment
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

@Route(path = "/education_center/CustomerCenterActivity", name = "CustomerCenterActivity")
class CustomerCenterActivity : BaseTitleActivity() {
    private lateinit var filterContent: FrameLayout
    private lateinit var tabLayout: JsmTabLayout
    private lateinit var viewPager: ViewPager
    private lateinit var filterTextView: TextView
    private lateinit var filterInnerContent: RelativeLayout
    private lateinit var filterOuterContent: RelativeLayout
    private lateinit var filterButtonContent: RelativeLayout

    private lateinit var adapter: CommonFragmentAdapter
    /**
     * True while the filter overlay is open. The filter label toggles on this flag, and only
     * hideScreenView clears it.
     */
    private var isShowScreen: Boolean = false
    /**
     * The filter fragment last shown in the overlay, kept so the next show or hide can hide it. It
     * stays set after the panel closes, and it becomes null when the current page has no matching
     * filter.
     */
    private var currentScreenFragment: Fragment? = null
    /**
     * Parallel to fragments, so index i in both lists describes the same tab.
     */
    private val titles: MutableList<CommonTabModel> = mutableListOf()
    private val fragments: MutableList<BaseFragment> = mutableListOf()

    /**
     * Every enum constant in declaration order. obtainIntentData walks this order, so tab order
     * follows the enum, not the order of the intent list.
     */
    private val lastTitleList: List<CustomerTitleType> = CustomerTitleType.values().toList()
    private val localTitleList: MutableList<CustomerTitleType> = mutableListOf()
    /**
     * Expects a parcelable list under "extra_data", and the !! means the extra must be present.
     * Titles are written onto the shared enum constants themselves. For example, if the intent
     * lists OrderList and then OnlineCourse, and OnlineCourse is declared first in the enum, the
     * tabs come out as OnlineCourse then OrderList. An id listed twice adds its constant twice,
     * and ids that match no constant are skipped.
     */
    override fun obtainIntentData(intent: Intent) {
        super.obtainIntentData(intent)
        val data: ArrayList<WebFunctionBean>? = intent.getParcelableArrayListExtra("extra_data")
        for (type in lastTitleList) {
            for (bean in data!!) {
                val id: String = bean.id
                val title = bean.title
                if (type.id == id) {
                    type.setName(title)
                    localTitleList.add(type)
                }
            }
        }
    }

    override fun getLayoutResId(): Int {
        return R.layout.activity_customer_center
    }

    override fun initData() {
        super.initData()
        // Appends one title and one fragment per kind, which keeps both lists the same length and
        // order. Since fragment must be assigned before it is added, the when branches cover every
        // constant.
        for (type: CustomerTitleType in localTitleList) {
            titles.add(CommonTabModel(type.getName()))
            var fragment: BaseFragment
            when (type) {
                CustomerTitleType.AssignmentOnline -> {
                    // The two assignment pages differ only in the type string passed here.
                    // showFragment reads it back through getAssignmentType to pick the matching
                    // filter.
                    fragment = MineAssignmentFragment.newInstance("1")
                }
                CustomerTitleType.AssignmentOffline -> {
                    fragment = MineAssignmentFragment.newInstance("2")
                }
                CustomerTitleType.OnlineCourse -> {
                    fragment = StudentOnlineCourseFragment.newInstance()
                }
                CustomerTitleType.OfflineCourse -> {
                    fragment = StudentOfflineCourseFragment.newInstance()
                }
                CustomerTitleType.LiveCourse -> {
                    fragment = StudentLiveCourseFragment.newInstance()
                }
                CustomerTitleType.OrderList -> {
                    fragment = OrderListFragment.newInstance()
                }
                CustomerTitleType.DouYinRefund -> {
                    fragment = DouYinRefundFragment.newInstance()
                }
                CustomerTitleType.DouYinRefundHandle -> {
                    fragment = DouYinRefundHandleFragment.newInstance()
                }
                CustomerTitleType.SignStatistics -> {
                    fragment = SignStatisticsFragment.newInstance()
                }
            }
            fragments.add(fragment)
        }

        adapter = CommonFragmentAdapter(supportFragmentManager)
    }

    override fun initView() {
        super.initView()
        filterContent = findViewById(R.id.fl_filter_content)
        tabLayout = findViewById(R.id.tb_contract_manager)
        viewPager = findViewById(R.id.vp_contract_manager)
        filterTextView = findViewById(R.id.tv_filter)
        filterInnerContent = findViewById(R.id.rl_filter_inner_content)
        filterOuterContent = findViewById(R.id.rl_filter_outer_content)
        filterButtonContent = findViewById(R.id.rl_filter_button_content)
    }

    override fun setListener() {
        super.setListener()
        tabLayout.addOnTabSelectedListener(object : JsmTabLayout.OnTabSelectedListener {
            override fun onTabUnselected(tab: JsmTabLayout.Tab?) {

            }

            override fun onTabReselected(tab: JsmTabLayout.Tab?) {

            }

            // Closes any open filter first, so a filter from the previous page never stays over
            // the new one. The statistics page has no filter fragment, so its filter button is
            // hidden and the page is asked to close its own filter. Every other page shows the
            // button again.
            override fun onTabSelected(tab: JsmTabLayout.Tab) {
                hideScreenView()
                val item = adapter.getItem(tab.position)
                if (item is SignStatisticsFragment) {
                    filterButtonContent.visibility = View.GONE;
                    item.closeFilter()
                } else {
                    filterButtonContent.visibility = View.VISIBLE;
                }
            }
        })
        // When opening, showFragment attaches the right filter first. Then the label gets the
        // selected background and the down arrow, and the overlay container becomes visible.
        filterTextView.setOnClickListener { view ->
            if (isShowScreen) {
                hideScreenView()
            } else {
                showFragment()
                filterOuterContent.background = resources.getDrawable(R.mipmap.ic_expandable_select_bg)
                filterInnerContent.background = null
                filterTextView.setCompoundDrawablesWithIntrinsicBounds(null, null, resources.getDrawable(R.mipmap.ic_down_icon), null)
                filterContent.visibility = View.VISIBLE
                isShowScreen = true
            }
        }
        // A touch on the overlay container closes the panel. Returning true consumes the touch, so
        // it does not reach the page beneath.
        filterContent.setOnTouchListener { view, motionEvent ->
            hideScreenView()
            true;
        }
    }

    override fun setView() {
        super.setView()
        setTitleText("客服中心")
        viewPager.adapter = adapter
        // A limit equal to the tab count keeps every page alive while swiping, so each page holds
        // on to its loaded results.
        viewPager.offscreenPageLimit = titles.size
        //让tabLayout和ViewPager关联
        tabLayout.setupWithViewPager(viewPager)
        //放数据
        adapter.setTitles(titles)
        adapter.setFragments(fragments)
    }


    /**
     * Reverses the open branch of the label listener: it hides the shown filter fragment, clears
     * the flag, restores the backgrounds and the up arrow, hides the overlay and dismisses the
     * keyboard. It also runs when the panel is already closed, as on each tab change.
     */
    private fun hideScreenView() {
        if (currentScreenFragment != null) supportFragmentManager.beginTransaction().hide(currentScreenFragment!!).commit()
        isShowScreen = false
        filterOuterContent.background = null
        filterInnerContent.background = resources.getDrawable(R.drawable.shape_expandable_unselected_bg)
        filterTextView.setCompoundDrawablesWithIntrinsicBounds(null, null, resources.getDrawable(R.mipmap.ic_up_icon), null)
        filterContent.visibility = View.GONE
        KeyboardUtils.hideKeyboard(window.decorView)
    }


    /**
     * Finds the current page's filter in two passes. First it looks the filter up by tag among
     * fragments already added; on a miss, it creates one and adds it, so each filter is created
     * only once. The tag is the filter class's simple name, with "_" and the assignment type
     * appended on assignment pages. For type "1" the tag is "AssignmentScreenFragment_1", so the
     * two assignment pages keep separate filters.
     */
    private fun showFragment() {
        val manager = supportFragmentManager
        val transaction = manager.beginTransaction()
        // The previous filter is hidden in the same transaction that shows the new one, so only
        // one filter is visible after commit.
        if (currentScreenFragment != null) transaction.hide(currentScreenFragment!!)
        val item = adapter.getCurrentFragment()
        var screenFragment: Fragment? = null
        var tag: String?
        val isOnlineAssignment = item is MineAssignmentFragment
        if (isOnlineAssignment) {
            tag = (item as MineAssignmentFragment).getAssignmentType()
            screenFragment = manager.findFragmentByTag(AssignmentScreenFragment::class.java.simpleName + "_" + tag)
        } else if (item is StudentOnlineCourseFragment) {
            screenFragment = manager.findFragmentByTag(StudentCourseOnlineScreenFragment::class.java.simpleName)
        } else if (item is StudentOfflineCourseFragment) {
            screenFragment = manager.findFragmentByTag(StudentCourseOfflineScreenFragment::class.java.simpleName)
        } else if (item is StudentLiveCourseFragment) {
            screenFragment = manager.findFragmentByTag(StudentCourseLiveScreenFragment::class.java.simpleName)
        } else if (item is OrderListFragment) {
            screenFragment = manager.findFragmentByTag(OrderFilterFragment::class.java.simpleName)
        } else if (item is DouYinRefundFragment) {
            screenFragment = manager.findFragmentByTag(DouYinRefundFilterFragment::class.java.simpleName)
        } else if (item is DouYinRefundHandleFragment) {
            screenFragment = manager.findFragmentByTag(DouYinRefundHandleFilterFragment::class.java.simpleName)
        }

        if (screenFragment == null) {
            if (isOnlineAssignment) {
                tag = (item as MineAssignmentFragment).getAssignmentType()
                // Any type other than "1" gets the type-"2" filter.
                screenFragment = if (TextUtils.equals(tag, "1")) {
                    AssignmentScreenFragment.newInstance("1")
                } else {
                    AssignmentScreenFragment.newInstance("2")
                }
            } else if (item is StudentOnlineCourseFragment) {
                screenFragment = StudentCourseOnlineScreenFragment.newInstance(true)
            } else if (item is StudentOfflineCourseFragment) {
                screenFragment = StudentCourseOfflineScreenFragment.newInstance(true)
            } else if (item is StudentLiveCourseFragment) {
                screenFragment = StudentCourseLiveScreenFragment.newInstance()
            } else if (item is OrderListFragment) {
                screenFragment = OrderFilterFragment.newInstance()
            } else if (item is DouYinRefundFragment) {
                screenFragment = DouYinRefundFilterFragment.newInstance()
            } else if (item is DouYinRefundHandleFragment) {
                screenFragment = DouYinRefundHandleFilterFragment.newInstance()
            }

            if (screenFragment != null) {
                // Rebuilds the same tag format the lookup above uses, so the next call finds this
                // instance instead of adding a second one.
                tag = if (isOnlineAssignment) "_" + (item as MineAssignmentFragment).getAssignmentType() else ""
                transaction.add(R.id.fl_filter_content, screenFragment, screenFragment.javaClass.simpleName + tag)
            }
        }
        // Becomes null for a page with no filter, such as the statistics page, and then nothing is
        // shown.
        currentScreenFragment = screenFragment

        if (screenFragment != null) transaction.show(screenFragment)
        transaction.commit()
    }

    /**
     * Forwards the result to the current page, and also to the filter fragment while the panel is
     * open, so both can react to it.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        adapter.getCurrentFragment().onActivityResult(requestCode, resultCode, data)
        if (isShowScreen) {
            currentScreenFragment!!.onActivityResult(requestCode, resultCode, data)
        }
    }

    //--------------------------------------------------------------------------------------EvenBus---------------------------------------------------------------------------------------
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Without this check, a second register call would be rejected by EventBus for an already
        // registered subscriber.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this)
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        EventBus.getDefault().unregister(this)
    }


    /**
     * Delivered on the main thread, so the branches can touch views and fragments directly. Each
     * branch acts only when both the current page and the payload have the expected types, so an
     * event meant for another page leaves the current one untouched. Most branches then close the
     * filter panel either way.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun receiveEvent(messageEvent: EduMessageEvent) {
        val eventType = messageEvent.type
        val curFragement = adapter.getCurrentFragment()
        val any = messageEvent.obj
        when (eventType) {
            30005 -> {
                if ((any is StudentCourseRequestBean) && curFragement is StudentOnlineCourseFragment) {
                    (curFragement as StudentOnlineCourseFragment).search(any)
                }
                hideScreenView()
            }

            30006 -> {
                if (any is StudentCourseRequestBean && curFragement is StudentOfflineCourseFragment) {
                    (curFragement as StudentOfflineCourseFragment).search(any)
                }
                hideScreenView()
            }

            // Ignores the payload and searches the offline page with a new request. Only its
            // offOnline field is set, to the OFFLINE type.
            30007 -> {
                if (curFragement is StudentOfflineCourseFragment) {
                    val studentCourseRequestBean = StudentCourseRequestBean()
                    studentCourseRequestBean.offOnline = StudentCourseType.OFFLINE.getType()
                    (curFragement as StudentOfflineCourseFragment).search(studentCourseRequestBean)
                }
                hideScreenView()
            }


            30008 -> {
                // Only the member phone-or-name field of the filter request reaches the order list
                // search.
                if (curFragement is OrderListFragment) {
                    if (any is OrderFilterRequestBean) {
                        (curFragement as OrderListFragment).search(any.memberPhoneOrName)
                    }
                }
                hideScreenView()
            }

            30009 -> {
                if (curFragement is StudentLiveCourseFragment) {
                    if (any is StudentCourseRequestBean) {
                        (curFragement as StudentLiveCourseFragment).search(any)
                    }
                }
                hideScreenView()
            }

            // Both event types share one branch, so either one searches whichever assignment page
            // is current.
            30010,
            30011 ->{
                if (any is AssigenRequestBean && curFragement is MineAssignmentFragment) {
                    (curFragement as MineAssignmentFragment).search(any)
                }
                hideScreenView()
            }
            30012 -> {
                if ((curFragement is DouYinRefundFragment) && any is DyOrderRequest) {
                    (curFragement as DouYinRefundFragment).search(any);
                }
                hideScreenView()
            }
            30013 -> {
                if ((curFragement is DouYinRefundHandleFragment) && any is DyOrderRequest) {
                    (curFragement as DouYinRefundHandleFragment).search(any);
                }
                hideScreenView()
            }
            // Passes the payload unchecked to the statistics page. Unlike the other branches, it
            // leaves the filter panel as it is.
            30014 -> {
                if (curFragement is SignStatisticsFragment) {
                    (curFragement as SignStatisticsFragment).search(any);
                }
            }
        }
    }
}
