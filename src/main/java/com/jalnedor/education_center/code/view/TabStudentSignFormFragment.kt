/*
 * Shows a paged list of student sign forms and reloads it when a new filter arrives. The base list
 * fragment gets its loader from getLoader, which returns this fragment. onResult then fetches the
 * requested page with the current filter and passes the reply through ListDataCallback. onChanged
 * swaps the filter and refreshes, so later page loads use it. Tapping a row's view button opens
 * the detail screen with that row's image URL.
 */
package com.jalnedor.education_center.code.view

import android.os.Bundle
import android.text.TextUtils
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.chad.library.adapter.base.BaseQuickAdapter
import app.activity.ResultListener
import com.jalnedor.baselibrary.base.fragment.BaseListFragment
import app.callback.ObjectListener
import app.callback.ResultCallback
import com.jalnedor.education_center.R
import com.jalnedor.education_center.code.adapter.SignFormListAdapter
import com.jalnedor.education_center.code.bean.SignFormInfo
import com.jalnedor.education_center.code.bean.request.SignFormFilter
import app.education.repository.SignFormApi
import com.jalnedor.education_center.code.view.signform.SignFormDetailActivity

class TabStudentSignFormFragment : BaseListFragment<SignFormInfo>(), ResultListener, ObjectListener {

    private val model: SignFormApi by lazy { SignFormApi() }
    /**
     * This starts as an empty default filter and is replaced only by onChanged, so every page
     * request reads whichever filter was set last.
     */
    private var filter: SignFormFilter = SignFormFilter()

    override fun createAdapter(datas: MutableList<SignFormInfo>?): BaseQuickAdapter<*, *> {
        return SignFormListAdapter(datas)
    }

    override fun createLayoutManager(): RecyclerView.LayoutManager {
        return LinearLayoutManager(mContext, LinearLayoutManager.VERTICAL, false)
    }

    override fun initListeners() {
        super.initListeners()
        mAdapter.onItemChildClickListener = BaseQuickAdapter.OnItemChildClickListener { adapter, view, position ->
            if (view.id == R.id.tv_look_sign_form) {
                // getOrNull returns null when the position is outside mDatas, and rows with no
                // image URL are ignored.
                val info = mDatas.getOrNull(position)
                if (info != null && !TextUtils.isEmpty(info.registerImgUrl)) {
                    SignFormDetailActivity.start(mContext, info.registerImgUrl)
                }

            }
        }
    }

    override fun getLoader(): ResultListener {
        return this
    }

    override fun onResult(pageSize: Int, pageNo: Int, callback: ResultCallback?) {
        // SignFormApi takes pageNo before pageSize, which is the reverse of this method's
        // parameter order.
        model.getSignFormList(pageNo, pageSize, filter, ListDataCallback(callback));
    }

    override fun onChanged(data: Any?) {
        // Objects of any other type are ignored and do not trigger a refresh.
        if (data is SignFormFilter) {
            filter = data
            refresh(true, false)
        }

    }

    companion object {
        @JvmStatic
        fun newInstance(): TabStudentSignFormFragment {
            // The fragment always gets an empty argument bundle.
            val args = Bundle()
            val fragment = TabStudentSignFormFragment()
            fragment.arguments = args
            return fragment
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        if (arguments != null) {
        }
    }

}
