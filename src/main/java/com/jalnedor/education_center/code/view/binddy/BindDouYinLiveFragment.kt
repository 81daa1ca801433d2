/*
 * Shows a vertical, paged list of live entries and lets the user open a bind dialog for one. The
 * base list fragment gets this fragment from getDataModel as its ResultListener and calls onResult
 * with paging values. onResult hands those values, plus the current filter, to this fragment's
 * view model, and the reply comes back through BindDouYinLiveCallback. A BindDouYinRequest that
 * arrives through onChanged replaces the filter and reloads, and a true refreshData value from the
 * view model also reloads. The view model is created in onCreate only when an activity is
 * attached, so every later use first checks that it is initialized.
 */
package com.jalnedor.education_center.code.view.binddy

import android.content.Intent
import android.os.Bundle
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.chad.library.adapter.base.BaseQuickAdapter
import app.activity.ResultListener
import com.jalnedor.baselibrary.base.fragment.BaseListFragment
import app.callback.ResultCallback
import app.callback.ObjectListener
import com.jalnedor.education_center.R
import com.jalnedor.education_center.code.adapter.BindDouYinLiveAdapter
import com.jalnedor.education_center.code.bean.binddy.DouYinLiveBean
import com.jalnedor.education_center.code.bean.request.BindDouYinRequest

/**
 * 绑定抖音直播列表
 */
class BindDouYinLiveFragment : BaseListFragment<DouYinLiveBean>(), ResultListener, ObjectListener {

    companion object {
        fun newInstance(): BindDouYinLiveFragment {
            val fragment = BindDouYinLiveFragment()
            val bundle = Bundle()
            fragment.arguments = bundle
            return fragment
        }
    }

    /**
     * 筛选条件
     */
    private var request: BindDouYinRequest = BindDouYinRequest()

    /**
     * Assigned only in onCreate when activity is non-null; before that, clicks, page requests and
     * activity results are skipped without any error.
     */
    private lateinit var viewModel: DouYinBindViewModel

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        activity?.let {
            // Passing this as the owner scopes the view model to this fragment, not to its
            // activity.
            viewModel = ViewModelProvider(this, ViewModelProvider.AndroidViewModelFactory(it.application)).get(DouYinBindViewModel::class.java)
            // Observed with the fragment as lifecycle owner; only true triggers a reload, and
            // false is ignored.
            viewModel.refreshData.observe(this) {
                if (it) {
                    loadData(true, false)
                }
            }
        }
    }

    override fun getAdapter(data: MutableList<DouYinLiveBean>?): BaseQuickAdapter<*, *> {
        return BindDouYinLiveAdapter(data)
    }

    override fun getDataModel(): ResultListener {
        return this
    }

    override fun getLayoutManager(): RecyclerView.LayoutManager {
        return LinearLayoutManager(mContext, RecyclerView.VERTICAL, false)
    }

    override fun setListener() {
        super.setListener()
        // 点击某一项
        mAdapter.setOnItemChildClickListener { baseQuickAdapter, view, i ->
            when (view.id) {
                R.id.btn_bind -> {
                    // getOrNull returns null for a position outside mDatas, so a stale index does
                    // nothing instead of throwing.
                    val bean = mDatas.getOrNull(i)
                    // Entries already marked isSetPers get no dialog.
                    if (bean != null && !bean.isSetPers) {
                        if (::viewModel.isInitialized) {
                            // This list passes 1 here, while the video list passes 2 to the same
                            // dialog.
                            viewModel.showBindDialog(bean.id, 1)
                        }
                    }
                }
            }
        }
    }

    override fun onResult(pageSize: Int, pageNo: Int, result: ResultCallback?) {
        if (::viewModel.isInitialized) {
            // The view model takes pageNo before pageSize, the reverse of this method's parameter
            // order.
            viewModel.getLiveListData(pageNo, pageSize, request, BindDouYinLiveCallback(result))
        }
    }

    override fun onChanged(data: Any?) {
        // Any other data type is ignored and keeps the current filter.
        if (data is BindDouYinRequest) {
            request = data
            loadData(true, false)
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Posting to mHandler makes the forward run after this callback has returned, not inside
        // it.
        mHandler.post {
            if (::viewModel.isInitialized) {
                viewModel.onActivityResult(requestCode, resultCode, data)
            }
        }
    }
}
