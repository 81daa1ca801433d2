/*
 * Shows a vertical, paged list of video entries and lets the user open a bind dialog for one. The
 * base list fragment uses this fragment as its ResultListener and calls onResult for each page.
 * onResult forwards the page and the current filter to this fragment's view model, which replies
 * through BindDouYinVideoCallback. A BindDouYinRequest arriving in onChanged replaces the filter
 * and reloads the list, and a true refreshData value from the view model also triggers a reload.
 * The view model exists only if an activity was attached in onCreate, so every use of it is
 * guarded by an isInitialized check.
 */
package com.jalnedor.education_center.code.view.binddy

import android.content.Intent
import android.os.Bundle
import android.text.TextUtils
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.chad.library.adapter.base.BaseQuickAdapter
import app.activity.ResultListener
import com.jalnedor.baselibrary.base.fragment.BaseListFragment
import app.callback.ResultCallback
import app.callback.ObjectListener
import com.jalnedor.education_center.R
import com.jalnedor.education_center.code.adapter.BindDouYinVideoAdapter
import com.jalnedor.education_center.code.bean.binddy.DouYinVideoBean
import com.jalnedor.education_center.code.bean.request.BindDouYinRequest

/**
 * 绑定抖音视频
 */
class BindDouYinVideoFragment : BaseListFragment<DouYinVideoBean>(), ResultListener, ObjectListener {

    companion object {
        fun newInstance(): BindDouYinVideoFragment {
            val fragment = BindDouYinVideoFragment()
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
     * Left unassigned when onCreate finds no activity; the guarded calls then do nothing.
     */
    private lateinit var viewModel: DouYinBindViewModel

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        activity?.let {
            // Owned by this fragment, so this list does not share its instance with the live list
            // fragment.
            viewModel = ViewModelProvider(this, ViewModelProvider.AndroidViewModelFactory(it.application)).get(DouYinBindViewModel::class.java)
            // A false value is ignored; only true reloads the list.
            viewModel.refreshData.observe(this) {
                if (it) {
                    loadData(true, false)
                }
            }
        }
    }

    override fun getAdapter(data: MutableList<DouYinVideoBean>?): BaseQuickAdapter<*, *> {
        return BindDouYinVideoAdapter(data)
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
                R.id.btn_bind_staff -> {
                    // getOrNull turns an out-of-range position into null, so the click is ignored.
                    val bean = mDatas.getOrNull(i)
                    // The dialog opens only for an entry that is not yet isSetEditor and that has
                    // a non-empty id; an empty id such as "" is skipped.
                    if (bean != null && !bean.isSetEditor && ::viewModel.isInitialized && !TextUtils.isEmpty(bean.id)) {
                        // Type 2 marks this as the video list; the live list passes 1 to the same
                        // dialog.
                        viewModel.showBindDialog(bean.id, 2)
                    }
                }
            }
        }
    }

    override fun onResult(pageSize: Int, pageNo: Int, result: ResultCallback?) {
        if (::viewModel.isInitialized) {
            // Arguments are reordered here, because the view model expects pageNo first and
            // pageSize second.
            viewModel.getVideoListData(pageNo, pageSize, request, BindDouYinVideoCallback(result))
        }
    }

    override fun onChanged(data: Any?) {
        // Values of any other type leave the filter unchanged and trigger no reload.
        if (data is BindDouYinRequest) {
            request = data
            loadData(true, false)
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Deferred through mHandler so the view model sees the result only after this callback has
        // returned.
        mHandler.post {
            if (::viewModel.isInitialized) {
                viewModel.onActivityResult(requestCode, resultCode, data)
            }
        }
    }
}
