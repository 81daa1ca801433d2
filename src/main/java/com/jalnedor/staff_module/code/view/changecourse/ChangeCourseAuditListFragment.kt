/*
 * Shows a paged list of change-course audit records for one approval status and lets staff act on
 * each row: agree to the change, open a contract, switch the signing company, or toggle whether
 * the record may be modified. The base list fragment fetches pages through onResult, which sends
 * the current filter to listAudits, and ListCallback returns the rows under the "dataList" key.
 * Each action that calls the API shows a loading indicator, hides it in either callback, and
 * toasts the server message on failure or on any code other than 10000. Filters delivered through
 * onChanged replace the request but keep the status taken from the fragment arguments.
 */
package com.jalnedor.staff_module.code.view.changecourse

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import androidx.appcompat.widget.SwitchCompat
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.chad.library.adapter.base.BaseQuickAdapter
import app.activity.ResultListener
import app.activity.DataCallback
import com.jalnedor.baselibrary.base.fragment.BaseListFragment
import com.jalnedor.baselibrary.bean.BaseJsonBean
import com.jalnedor.baselibrary.bean.BaseListBean
import app.callback.ObjectListener
import app.callback.ResultCallback
import app.util.ToastUtils
import com.jalnedor.baselibrary.view.widget.SinglePickerDialogFragment
import com.jalnedor.staff_module.R
import com.jalnedor.staff_module.code.bean.changecourse.ChangeCourseAudit
import com.jalnedor.staff_module.code.bean.changecourse.CompanyInfo
import com.jalnedor.staff_module.code.bean.request.ChangeCourseAuditFilterRequest
import app.course.api.ChangeCourseAuditApi
import com.jalnedor.staff_module.code.view.changecourse.adapter.ChangeCourseAuditAdapter

/**
 * 换课申请列表
 */
class ChangeCourseAuditListFragment
    : BaseListFragment<ChangeCourseAudit>(), ResultListener, ObjectListener {
    // Filter sent with every page request; its agreeStatus comes from the arguments and is carried
    // over whenever onChanged swaps in a new filter.
    private var requestBean = ChangeCourseAuditFilterRequest()

    // Created on first use and then shared by every request this fragment makes.
    private val model by lazy { ChangeCourseAuditApi() }

    // 同意换课
    private fun agreeChange(id: String) {
        showLoading()
        model.agreeAudit(id, object : DataCallback<BaseJsonBean<Boolean>> {
            override fun onFailure(msg: String?) {
                hideLoading()
                ToastUtils.showToast(mContext, msg)
            }

            override fun onSuccess(response: BaseJsonBean<Boolean>) {
                hideLoading()
                // The row is not updated locally; a code of 10000 reloads the list from the first
                // page so the agreed record shows its new state.
                if (response.code == 10000) {
                    loadData(true, false)
                } else {
                    ToastUtils.showToast(mContext, response.msg)
                }
            }
        })
    }

    // Cached after the first successful fetch, so later pickers open without another request.
    private val companyList = mutableListOf<CompanyInfo>()
    // -1 means nothing has been picked yet. The index is shared across all rows, so the picker for
    // any row preselects the last company chosen.
    private var companyIndex = -1

    private fun checkShowCompanyPicker(position: Int) {
        if (companyList.isNotEmpty())
            showCompanyPicker(companyList, position)
        else
            getCompanyList {
                showCompanyPicker(it, position)
            }
    }

    private fun getCompanyList(callback: ((companies: List<CompanyInfo>) -> Unit)? = null) {
        showLoading()
        model.listCompanies(object : DataCallback<BaseJsonBean<List<CompanyInfo>>> {
            override fun onFailure(msg: String?) {
                hideLoading()
                ToastUtils.showToast(mContext, msg)
            }

            override fun onSuccess(response: BaseJsonBean<List<CompanyInfo>>) {
                hideLoading()
                // The callback runs only when the code is 10000 and data is non-null. Null data
                // leaves the cache as it was and no picker appears.
                if (response.code == 10000) {
                    response.data?.let {
                        companyList.clear()
                        companyList.addAll(it)
                        // Passes the refreshed cache itself rather than the response list.
                        callback?.invoke(companyList)
                    }

                } else {
                    ToastUtils.showToast(mContext, response.msg)
                }
            }
        })
    }

    private fun requestChangeCompany(info: CompanyInfo, position: Int) {
        // If the list has been reloaded and the position is now out of range, no request is sent.
        val audit = mDatas.getOrNull(position)
        if (audit != null) {
            showLoading()
            model.updateAuditCompany(audit.id, info.id, object : DataCallback<BaseJsonBean<Boolean>> {
                override fun onFailure(msg: String?) {
                    hideLoading()
                    ToastUtils.showToast(mContext, msg)
                }

                override fun onSuccess(response: BaseJsonBean<Boolean>) {
                    hideLoading()
                    if (response.code == 10000) {
                        // A code of 10000 with false data shows nothing. The row is neither
                        // changed nor reloaded here in either case.
                        if (response.data) {
                            ToastUtils.showToast(mContext, "修改签署公司成功")
                        }
                    } else {
                        ToastUtils.showToast(mContext, response.msg)
                    }
                }
            })
        }
    }

    private fun showCompanyPicker(list: List<CompanyInfo>, position: Int) {
        // An empty company list opens no dialog.
        if (list.isEmpty()) return
        val items = ArrayList<String>()
        list.forEach {
            items.add(it.companyName)
        }
        val builder = SinglePickerDialogFragment.SinglePickerBuilder()
        if (companyIndex != -1) {
            builder.setSelectedIndex(companyIndex)
        }
        val pickerFragment = builder
            .setTitle("签署公司")
            .setItems(items)
            .build()

        pickerFragment.setItemClickListener {
            // The choice is stored as soon as it is clicked, before the server answers the update.
            companyIndex = it
            companyIndex?.let {
                // Indexes into the list captured when the dialog was built, not into the cache as
                // it is at click time.
                list.getOrNull(it)?.let { item ->
                    requestChangeCompany(item, position)
                }
            }
        }

        pickerFragment.show(childFragmentManager, "companyPicker")
    }

    // 开启或关闭状态：表名该条记录是否可以修改
    private fun toggleEnableRepair(id: String, position: Int, repairYn: Boolean) {
        showLoading()
        model.setAuditState(id, repairYn, object : DataCallback<BaseJsonBean<Boolean>> {
            override fun onFailure(msg: String?) {
                hideLoading()
                ToastUtils.showToast(mContext, msg)
                // The switch already shows the state the user tapped. On failure the record is set
                // back to the opposite value and its row is redrawn. For example, turning the
                // switch on sends true, and a failure stores false so the switch shows off again.
                mDatas.getOrNull(position)?.run {
                    this.repairYn = !repairYn
                    mRecyclerView.postDelayed({
                        mLoadMoreAdapter.notifyItemChanged(position)
                    }, 200)
                }
            }

            override fun onSuccess(response: BaseJsonBean<Boolean>) {
                hideLoading()
                mDatas.getOrNull(position)?.run {
                    // Success stores the requested value. Any other code reverts it, as in
                    // onFailure, and both paths redraw the row after 200 ms.
                    if (response.code == 10000) {
                        this.repairYn = repairYn
                    } else {
                        this.repairYn = !repairYn
                        ToastUtils.showToast(mContext, response.msg)
                    }
                    mRecyclerView.postDelayed({
                        mLoadMoreAdapter.notifyItemChanged(position)
                    }, 200)
                }
            }
        })
    }

    override fun getAdapter(list: MutableList<ChangeCourseAudit>?): BaseQuickAdapter<*, *> {
        // The adapter receives the status only once, when it is built. Later changes to
        // requestBean.agreeStatus do not reach it.
        return ChangeCourseAuditAdapter(list, requestBean.agreeStatus)
    }

    override fun getLayoutManager(): RecyclerView.LayoutManager {
        return LinearLayoutManager(mContext, RecyclerView.VERTICAL, false)
    }

    override fun obtainIntentData(bundle: Bundle?) {
        super.obtainIntentData(bundle)
        bundle?.run {
            // If the key is absent, getInt returns 0. That matches neither status constant, so the
            // confirm button then does nothing.
            requestBean.agreeStatus = getInt(AGREE_STATUS_KEY)
        }
    }

    override fun setListener() {
        super.setListener()
        mAdapter.setOnItemChildClickListener { _, view, position ->
            if (view.id == R.id.btn_confirm) {                 // 同意、查看已签署协议按钮
                if (requestBean.agreeStatus == STATUS_AGREE) {  // 同意
                    mDatas.getOrNull(position)?.id?.run {
                        agreeChange(this)
                    }
                } else if (requestBean.agreeStatus == STATUS_CONTRACT) {   // 查看
                    mDatas.getOrNull(position)?.let {
                        // The third argument is 1 here for the signed contract and 2 below for the
                        // modified one.
                        LookChangeCourseContractActivity.start(requireActivity(), it, 1)
                    }
                }
            } else if (view.id == R.id.tv_change_company) { // 切换签署公司
                checkShowCompanyPicker(position)
            } else if (view.id == R.id.btn_check_modify) {  // 查看修改过的合同
                mDatas.getOrNull(position)?.let {
                    LookChangeCourseContractActivity.start(requireActivity(), it, 2)
                }
            } else if (view.id == R.id.switch_modify) { // 开启或关闭：可以修改
                // isChecked is read after the tap, so it holds the newly requested state, not the
                // one on the server.
                val open = (view as SwitchCompat).isChecked
                mDatas.getOrNull(position)?.let {
                    toggleEnableRepair(it.id, position, open)
                }
            }
        }
    }

    // Turns the typed list response into the map form the base list expects. A code of 10000
    // always reports success, even with null data, in which case the map is empty.
    class ListCallback(private val resultCallback: ResultCallback?)
        : DataCallback<BaseJsonBean<BaseListBean<ChangeCourseAudit>>> {
        override fun onFailure(msg: String?) {
            resultCallback?.onError(Exception(msg))
        }

        override fun onSuccess(response: BaseJsonBean<BaseListBean<ChangeCourseAudit>>) {
            val params = mutableMapOf<String, Any>()

            if (response.code == 10000) {
                response.data?.run {
                    params.put("dataList", this.list)
                }
                resultCallback?.onSuccess(params)
            } else {
                resultCallback?.onError(Exception(response.msg))
            }
        }
    }

    override fun onResult(pageSize: Int, pageNo: Int, callback: ResultCallback?) {
        // The base fragment supplies the page size before the page number, but the API takes the
        // page number first.
        model.listAudits(pageNo, pageSize, requestBean, ListCallback(callback))
    }

    override fun getDataModel(): ResultListener {
        return this
    }

    override fun onChanged(`object`: Any?) {
        if (`object` is ChangeCourseAuditFilterRequest) {
            // Keeps the tab's own status so a filter coming from outside cannot change which
            // approval state this list shows.
            `object`.agreeStatus = requestBean.agreeStatus
            requestBean = `object`
            loadData(true, false)
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // A reload happens only when request code 102 comes back with RESULT_OK; all other results
        // are ignored.
        if (resultCode == Activity.RESULT_OK) {
            when (requestCode) {
                102 -> {
                    loadData(true, false)
                }
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
    }

    companion object {
        const val AGREE_STATUS_KEY = "agree_status"
        /**
         * With this status the confirm button agrees to the change; with STATUS_CONTRACT it opens
         * the signed contract.
         */
        const val STATUS_AGREE = 1
        const val STATUS_CONTRACT = 2

        /**
         * @param agreeStatus 审批状态：1、未审批；2、同意换课
         */
        @JvmStatic
        fun newInstance(agreeStatus: Int): ChangeCourseAuditListFragment {
            val fragment = ChangeCourseAuditListFragment()
            // The status is stored in the arguments so obtainIntentData can read it back,
            // including when the fragment is recreated.
            val args = Bundle().apply {
                putInt(AGREE_STATUS_KEY, agreeStatus)
            }
            fragment.arguments = args
            return fragment
        }
    }
}
