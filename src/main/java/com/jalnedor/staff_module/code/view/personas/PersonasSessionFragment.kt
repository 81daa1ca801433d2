/*
 * Shows a vertical, paged list of course sessions. The base list fragment gets its loader from
 * getDataModel, which returns this fragment, so every page request arrives in onResult. onResult
 * fetches through a PersonasModel created on first use and passes the reply to ListDataCallback,
 * which reports back to the base list. Tapping a row's look button opens that session's name list
 * only when checkInYn is true; otherwise a tip dialog explains why.
 */
package com.jalnedor.staff_module.code.view.personas

import android.content.Context
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.jalnedor.baselibrary.base.fragment.BaseListFragment
import com.jalnedor.baselibrary.view.widget.CustomDialogFragment
import com.jalnedor.staff_module.R
import com.jalnedor.staff_module.code.bean.personas.PersonasSessionListBean
import com.jalnedor.staff_module.code.view.personas.adapter.PersonasSessionListAdapter
import app.activity.ResultListener
import app.callback.ResultCallback
import com.jalnedor.staff_module.code.model.PersonasModel

class PersonasSessionFragment : BaseListFragment<PersonasSessionListBean>(), ResultListener {

    /**
     * Null until the first onResult, then reused for every later page.
     */
    private var model: PersonasModel? = null


    companion object {
        @JvmStatic
        fun newInstance(): PersonasSessionFragment {
            return PersonasSessionFragment()
        }
    }

    override fun getAdapter(datas: MutableList<PersonasSessionListBean>): BaseQuickAdapter<*, *> {
        return PersonasSessionListAdapter(datas)
    }

    override fun getLayoutManager(): RecyclerView.LayoutManager {
        return LinearLayoutManager(mContext, LinearLayoutManager.VERTICAL, false)
    }

    override fun setListener() {
        // Calling super first keeps whatever listeners the base class registers before the child
        // click handler is added.
        super.setListener()
        mAdapter.setOnItemChildClickListener { adapter, view, position ->
            when (view.id) {
                // 跳转查看页面
                R.id.tv_goto_look->{
                    // The position is the adapter position, so it indexes the same datas list the
                    // adapter was built from.
                    val bean = datas[position]
                    bean?.let {
                        if (it.checkInYn){
                            // 跳转场次名单列表页面
                            PersonasListActivity.start(mContext,it.courseSessionId,it.groupId)
                        }else{
                            //提示未签到
                            showTipsDialog()
                        }
                    }
                }
            }
        }
    }

    override fun getDataModel(): ResultListener {
        return this
    }

    /**
     * The parameters arrive as pageSize then pageNo, but getSessionList takes pageNo first, so the
     * order is swapped on purpose in the call below.
     */
    override fun onResult(pageSize: Int, pageNo: Int, callback: ResultCallback?) {
        if (model == null) {
            model = PersonasModel()
        }
        model!!.getSessionList(pageNo,pageSize,ListDataCallback(callback, this))
    }

    // 供列表回调提示时使用的上下文
    fun contextOf(): Context? = mContext

    private fun showTipsDialog(){
        // fragmentManager is null when the fragment is not attached, and then no dialog is shown.
        fragmentManager?.let {
            val builder = CustomDialogFragment.CustomDialogBuilder();
            builder.withCancelText("关闭");
            builder.withContent("您尚未签到，无法编辑用户画像");
            builder.withTitle("提示")
            val customDialogFragment = builder.build()
            customDialogFragment.show(it, "TipsDialog")
        }
    }


}
