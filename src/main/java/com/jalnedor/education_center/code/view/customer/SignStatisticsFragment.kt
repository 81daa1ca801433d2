/*
 * Shows sign-in statistics: three summary counters at the top and, below them, a list fragment and
 * a filter fragment hosted in a FilterContentView through the child fragment manager. On view
 * creation the views are bound first, then the two child fragments are attached and the counters
 * fetched, then the click listeners are set, so the lateinit views exist before the fetch callback
 * or any listener touches them. The filter button toggles the filter panel, and applying a filter
 * through search or onChanged passes the filter object to the list fragment and closes the panel.
 * Activity results are forwarded to the filter fragment only while the panel is open.
 */
package com.jalnedor.education_center.code.view.customer

import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import app.activity.DataCallback
import app.callback.ObjectListener
import app.education.repository.CustomerOrderApi
import com.jalnedor.baselibrary.base.fragment.BaseFragment
import com.jalnedor.baselibrary.bean.BaseJsonBean
import com.jalnedor.baselibrary.view.widget.FilterButtonView
import com.jalnedor.baselibrary.view.widget.FilterContentView
import com.jalnedor.education_center.R
import com.jalnedor.education_center.code.bean.customer.SignStatisticsListBean
import com.jalnedor.education_center.code.view.customer.screen.SignStatisticsFilterFragment

/**
 * 签到统计
 */
class SignStatisticsFragment : BaseFragment(), ObjectListener {
    /**
     * Created once on first access, so the same list instance is attached to filterContent and
     * later receives the filter changes.
     */
    private val contentFragment: SignStatisticsListFragment by lazy { SignStatisticsListFragment.create() }
    private val filterFragment: SignStatisticsFilterFragment by lazy { SignStatisticsFilterFragment.create() }
    private lateinit var filterContent: FilterContentView
    private lateinit var tvSignPercent: TextView// 签到率
    private lateinit var tvSignCount: TextView
    private lateinit var tvReserveCount: TextView
    private lateinit var filterView: FilterButtonView
    private val model: CustomerOrderApi by lazy { CustomerOrderApi() }
    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return inflater.inflate(R.layout.fragment_sign_statistics, container, false)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        arguments?.let { }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Must run before setupFilters and setListener, which read the lateinit views; touching
        // them earlier throws UninitializedPropertyAccessException.
        bindViews(view)
        setupFilters()
        setListener()
    }

    private fun setupFilters() {
        filterContent.addContent(childFragmentManager, contentFragment)
        filterContent.showFilter(childFragmentManager, filterFragment)
        loadTopData()
    }

    private fun bindViews(view: View) {
        filterContent = view.findViewById(R.id.filter_content)
        filterView = view.findViewById<FilterButtonView>(R.id.filter_view)
        tvSignPercent = view.findViewById<TextView>(R.id.tv_sign_percent)
        tvSignCount = view.findViewById<TextView>(R.id.tv_sign_count)
        tvReserveCount = view.findViewById<TextView>(R.id.tv_reserve_count)
    }

    private fun reloadData() {
        contentFragment.refresh(true, false)
        loadTopData()
    }

    private fun loadTopData() {
        // Fetches the summary asynchronously; a null response or null data leaves the three labels
        // as they were, and a failure leaves them unchanged too.
        model.getSignStatistics(object :DataCallback<BaseJsonBean<SignStatisticsListBean>>{
            override fun onSuccess(obj: BaseJsonBean<SignStatisticsListBean>?) {
                if (obj != null){
                    if (obj.data != null){
                        val data = obj.data
                        tvReserveCount.text = "${data.signCount}"
                        tvSignCount.text = "${data.checkCount}"
                        // The rate is shown as received with a percent sign appended, e.g. a
                        // checkRate of 85 shows as "85%"; no rounding or scaling happens here.
                        tvSignPercent.text = "${data.checkRate}%"
                    }
                }
            }

            override fun onFailure(s: String?) {}

        })
    }

    private fun openFilter() {
        filterView.expand()
        filterContent.showFilterContainer()
    }

    fun closeFilter() {
        filterView.collapse()
        filterContent.hideFilterContainer()
    }

    private fun setListener() {
        filterView.setOnClickListener {
            // isExpanded decides the direction, so each click flips the button and the panel
            // together.
            if (filterView.isExpanded) closeFilter() else openFilter()
        }
        // Hiding the panel from inside filterContent also collapses the button, keeping both in
        // the same state.
        filterContent.setFilterHideListener { closeFilter() }
    }

    /**
     * Public entry point for applying a filter, with the same effect as onChanged.
     */
    fun search(obj: Any?) = onChanged(obj)

    /**
     * The filter object is passed on unchecked; the list fragment ignores anything that is not a
     * SignStatisticsRequest.
     */
    override fun onChanged(obj: Any?) {
        contentFragment.onChanged(obj)
        filterView.collapse()
        filterContent.hideFilterContainer()
    }

    override fun onActivityResult(
        requestCode: Int,
        resultCode: Int,
        data: Intent?
    ) {
        super.onActivityResult(requestCode, resultCode, data)
        // With the panel closed, results stop here after the base call and never reach the filter
        // fragment.
        if (filterView.isExpanded)
            filterFragment.onActivityResult(requestCode, resultCode, data)
    }

    companion object {
        @JvmStatic
        fun newInstance(): SignStatisticsFragment {
            // The arguments bundle is empty, and onCreate reads nothing from it.
            val fragment = SignStatisticsFragment()
            val args = Bundle()
            fragment.arguments = args
            return fragment
        }
    }
}
