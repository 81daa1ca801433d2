/*
 * Hosts a paged list of audit entries under a collapsible filter panel. FilterContentView holds
 * the list fragment permanently and shows the filter fragment when FilterButtonView expands. The
 * filter reports its request through the Callback method invoke, which closes the panel and hands
 * the object to the list's onChanged. The list fetches pages from ExamApi.getExamInfoAuditList
 * with its current ExamRequestBean, and a RESULT_OK from the detail screen reloads it.
 */
package com.jalnedor.education_center.code.view.infoaudit

import android.app.Activity
import android.content.Intent
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.activity.DataCallback
import app.activity.ResultListener
import app.callback.ObjectListener
import app.callback.ResultCallback
import app.education.repository.ExamApi
import com.chad.library.adapter.base.BaseQuickAdapter
import com.alibaba.android.arouter.facade.annotation.Route
import com.jalnedor.baselibrary.base.activity.BaseTitleActivity
import com.jalnedor.baselibrary.base.fragment.BaseListFragment
import com.jalnedor.baselibrary.bean.BaseJsonBean
import com.jalnedor.baselibrary.bean.BaseListBean
import com.jalnedor.baselibrary.callback.Callback
import com.jalnedor.baselibrary.view.widget.FilterButtonView
import com.jalnedor.baselibrary.view.widget.FilterContentView
import com.jalnedor.education_center.R
import com.jalnedor.education_center.code.adapter.InfoAuditListAdapter
import com.jalnedor.education_center.code.bean.ExamInfoAuditBean
import com.jalnedor.education_center.code.bean.request.ExamRequestBean

/**
 * 信息审核: the members' certificate information under the filter panel's conditions; a row opens
 * its detail, and the list is loaded again when the detail comes back changed.
 */
@Route(path = "/education_center/InfoAuditActivityInfo", name = "InfoAuditActivityInfo")
class InfoAuditActivityInfo : BaseTitleActivity(), Callback {

    companion object {
        /**
         * Used both by the list's row click and by this activity's onActivityResult, so the detail
         * screen's answer is matched here.
         */
        const val REQUEST_DETAIL = 0x125
    }

    private val mFilterContent by lazy { findViewById<FilterContentView>(R.id.filter_content) }
    private val mFilterView by lazy { findViewById<FilterButtonView>(R.id.filter_view) }
    /**
     * Created on first use, in setListener when the callback is attached; the same instance is
     * shown each time the panel opens.
     */
    private val mFilterFragment by lazy { InfoAuditFilterFragment.create() }
    /**
     * Created eagerly because setView adds it, and invoke and onActivityResult call into it.
     */
    val listFragment = InfoAuditListFragment()

    override fun getLayoutResId(): Int {
        return R.layout.activity_info_audit
    }

    override fun setView() {
        super.setView()
        setTitleText("信息审核")
        mFilterContent.addContent(supportFragmentManager, listFragment)
    }

    override fun setListener() {
        super.setListener()
        // The button toggles. When expanded it collapses through closeFilter; otherwise it shows
        // the container, expands the button and places the filter fragment.
        mFilterView.setOnClickListener {
            if (mFilterView.isExpanded) {
                closeFilter()
            } else {
                mFilterContent.showFilterContainer()
                mFilterView.expand()
                mFilterContent.showFilter(supportFragmentManager, mFilterFragment)
            }
        }
        // Hiding from the content view takes the same path as the button, so the button state and
        // the container stay in step.
        mFilterContent.setFilterHideListener { closeFilter() }
        mFilterFragment.setCallBack(this)
    }

    private fun closeFilter() {
        mFilterContent.hideFilterContainer()
        mFilterView.collapse()
    }

    /** The filter panel's ExamRequestBean: the panel closes and the list reloads under it. */
    override fun invoke(o: Any?) {
        // The panel closes first. onChanged ignores anything that is not an ExamRequestBean, so
        // other objects only close the panel.
        closeFilter()
        listFragment.onChanged(o)
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Detail answers are handled here. Any other request code goes to the shown filter only
        // while the panel is expanded; otherwise it is dropped.
        if (requestCode == REQUEST_DETAIL) {
            if (resultCode == Activity.RESULT_OK) {
                // Reloads from the first page; any other result code leaves the list as it is.
                listFragment.loadData(true, true)
            }
        } else if (mFilterView.isExpanded) {
            // The filter's student search answers here.
            mFilterContent.currentFilter.onActivityResult(requestCode, resultCode, data)
        }
    }

    /** One page after another of ExamInfoAuditBean; a row opens InfoAuditDetailActivity. */
    class InfoAuditListFragment : BaseListFragment<ExamInfoAuditBean>(), ResultListener, ObjectListener {

        /**
         * auditStatus starts at -1; the whole request is replaced when the filter answers.
         */
        private var request = ExamRequestBean().apply { auditStatus = -1 }

        /**
         * lazy keeps one ExamApi for all pages.
         */
        private val examApi by lazy { ExamApi() }

        override fun createAdapter(list: MutableList<ExamInfoAuditBean>?): BaseQuickAdapter<*, *> {
            return InfoAuditListAdapter(list)
        }

        override fun createLayoutManager(): RecyclerView.LayoutManager {
            return LinearLayoutManager(context, RecyclerView.VERTICAL, false)
        }

        override fun getResultListener(): ResultListener {
            return this
        }

        override fun setListener() {
            // The detail is started with the host activity and REQUEST_DETAIL, the code the
            // activity's onActivityResult checks.
            adapter.setOnItemClickListener { _, _, position ->
                InfoAuditDetailActivity.start(requireActivity(), REQUEST_DETAIL, dataList[position])
            }
        }

        override fun onResult(pageSize: Int, pageNo: Int, callback: ResultCallback) {
            examApi.getExamInfoAuditList(pageSize, pageNo, request, object : DataCallback<BaseJsonBean<BaseListBean<ExamInfoAuditBean>>> {
                override fun onSuccess(bean: BaseJsonBean<BaseListBean<ExamInfoAuditBean>>) {
                    // On 10000 the page goes to the callback as a map under the key dataList, and
                    // null data gives a null list. Other codes and failures become an Exception
                    // carrying the message.
                    if (bean.code == 10000) {
                        callback.onSuccess(mapOf("dataList" to bean.data?.list))
                    } else {
                        callback.onError(Exception(bean.msg))
                    }
                }

                override fun onFailure(message: String?) {
                    callback.onError(Exception(message))
                }
            })
        }

        override fun onChanged(o: Any?) {
            if (o is ExamRequestBean) {
                request = o
                // Makes the same call as the detail reload: the first page again, now under the
                // new request.
                loadData(true, true)
            }
        }
    }
}
