/*
 * Loads the persona entries for one status filter and opens the detail screen from a row's edit
 * button. newInstance packs course session, group and status into arguments, and onCreate unpacks
 * them before the base class starts. The base list machinery reaches onResult through getDataModel
 * to fetch data. onResult asks PersonasModel for entries and hands back a map whose dataList key
 * holds them, or reports an error when the request fails.
 */
package com.jalnedor.staff_module.code.view.personas

import android.app.Activity
import android.content.Context
import android.os.Bundle
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.chad.library.adapter.base.BaseQuickAdapter
import app.activity.ResultListener
import app.activity.DataCallback
import com.jalnedor.baselibrary.base.fragment.BaseListFragment
import com.jalnedor.baselibrary.bean.BaseJsonBean
import app.callback.ResultCallback
import app.util.ToastUtils
import com.jalnedor.staff_module.R
import com.jalnedor.staff_module.code.bean.personas.PersonasBean
import com.jalnedor.staff_module.code.model.PersonasModel
import com.jalnedor.staff_module.code.view.personas.adapter.PersonasListAdapter

class PersonasListFragment : BaseListFragment<PersonasBean>(), ResultListener {
    companion object {
        const val KEY_STATUS = "params_status"
        const val KEY_GROUP_ID = "params_group_id"
        const val KEY_COURSE_SESSION_ID = "params_course_session_id"

        @JvmStatic
        fun newInstance(
            courseSessionId: Int,
            groupId: Int,
            status: Int
        ): PersonasListFragment {
            val fragment = PersonasListFragment()
            val bundle = Bundle().apply {
                putInt(KEY_COURSE_SESSION_ID, courseSessionId)
                putInt(KEY_GROUP_ID, groupId)
                putInt(KEY_STATUS, status)
            }
            fragment.arguments = bundle
            return fragment
        }
    }

    /**
     * Copied from arguments in onCreate; status is also passed on to the detail screen.
     */
    private var status = 0
    private var groupId = -1
    private var courseSessionId = -1
    /**
     * Created on the first onResult and reused for later refreshes.
     */
    private var model: PersonasModel? = null
    private lateinit var mActivity: Activity

    override fun getAdapter(datas: MutableList<PersonasBean>): BaseQuickAdapter<*, *> {
        return PersonasListAdapter(datas)
    }

    override fun getLayoutManager(): RecyclerView.LayoutManager {
        return LinearLayoutManager(mContext, LinearLayoutManager.VERTICAL, false)
    }

    override fun setListener() {
        super.setListener()
        mAdapter.setOnItemChildClickListener { _, view, position ->
            if (view.id == R.id.tv_goto_edit_personas) {
                // A null row or a null memberNo falls back to an empty id.
                val id = mDataList[position]?.memberNo ?: ""
                // Passing the host activity and REQUEST_CODE_EDIT lets
                // PersonasListActivity.onActivityResult, which checks that code, refresh every tab
                // once the detail screen returns RESULT_OK.
                PersonasDetailActivity.start(mActivity, id, status, PersonasListActivity.REQUEST_CODE_EDIT)
            }
        }
    }

    override fun onResult(pageSize: Int, pageNo: Int, callback: ResultCallback?) {
        if (model == null) {
            model = PersonasModel()
        }
        model!!.getPersonasByStatus(
            courseSessionId,
            groupId,
            status,
            object : DataCallback<BaseJsonBean<List<PersonasBean?>?>?> {
                // The failure text is wrapped in an Exception so the base class gets an error
                // rather than a result.
                override fun onFailure(s: String?) {
                    callback?.onError(Exception(s))
                }

                override fun onSuccess(bean: BaseJsonBean<List<PersonasBean?>?>?) {
                    val map = mutableMapOf<String, Any?>()
                    bean?.apply {
                        // Only code 10000 puts data under dataList. Any other code toasts msg, and
                        // a null bean skips both branches, yet callback.onSuccess still runs with
                        // an empty map rather than onError.
                        if (code == 10000) {
                            map["dataList"] = data
                        } else {
                            ToastUtils.show(mContext, msg)
                        }
                    }
                    callback?.onSuccess(map)
                }
            }
        )
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // Cached for launching the detail screen from click handlers.
        mActivity = getActivity()!!
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        // Missing keys read as 0 from the Bundle, while null arguments leave the field defaults 0,
        // -1 and -1.
        arguments?.let {
            status = it.getInt(KEY_STATUS)
            groupId = it.getInt(KEY_GROUP_ID)
            courseSessionId = it.getInt(KEY_COURSE_SESSION_ID)
        }
        super.onCreate(savedInstanceState)
    }

    override fun getDataModel(): ResultListener {
        return this
    }

    override fun getLoadMoreEnable(): Boolean {
        // Paging is disabled because onResult ignores pageSize and pageNo.
        return false
    }
}
