/*
 * Pages through a member's course-change, course-transfer or course-receive records in a vertical
 * list. newInstance stores the member id and record type in the arguments, and obtainIntentData
 * copies them into fields. The type then chooses the adapter and is sent with every page request.
 * getDataModel hands this fragment to the base list as its ResultListener, so page requests arrive
 * in onResult. onResult fetches the page through MemberPresenter and answers the callback with a
 * map under "dataList" or with an error.
 */
package com.jalnedor.membercenter_module.code.view.fragment

import android.os.Bundle
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.chad.library.adapter.base.BaseQuickAdapter
import app.activity.ResultListener
import app.activity.DataCallback
import com.jalnedor.baselibrary.base.fragment.BaseListFragment
import com.jalnedor.baselibrary.bean.BaseJsonBean
import app.callback.ResultCallback
import com.jalnedor.membercenter_module.code.bean.ChangeCourseInfo
import app.membercenter.presenter.MemberPresenter
import com.jalnedor.membercenter_module.code.view.adapter.ChangeCourseAdapter
import com.jalnedor.membercenter_module.code.view.adapter.TransAndReceiveCourseAdapter
import java.util.LinkedHashMap

class ChangeCourseListFragment : BaseListFragment<ChangeCourseInfo>(), ResultListener {

    companion object {
        const val RECORD_TYPE: String = "record_type"
        const val MEMBER_ID: String = "member_id"

        /**
         * Type 1 gets ChangeCourseAdapter; types 2 and 3 share TransAndReceiveCourseAdapter, which
         * is also given the type.
         */
        const val TYPE_CHANGE_COURSE = 1
        const val TYPE_TRANSFER_COURSE = 2
        const val TYPE_RECEIVE_COURSE = 3

        @JvmStatic
        fun newInstance(memberId: String, recordType: Int): ChangeCourseListFragment {
            val args = Bundle()
            args.putString(MEMBER_ID, memberId)
            args.putInt(RECORD_TYPE, recordType)
            val fragment = ChangeCourseListFragment()
            fragment.arguments = args
            return fragment
        }
    }

    /**
     * Created on the first page request and kept for the life of the fragment.
     */
    private val model: MemberPresenter by lazy { MemberPresenter() }
    private var mMemberId = ""
    /**
     * Holds -1 until the arguments are read. Any value other than 1, including -1, selects
     * TransAndReceiveCourseAdapter.
     */
    private var recordType = -1

    override fun getAdapter(datas: MutableList<ChangeCourseInfo>?): BaseQuickAdapter<*, *> {
        return if (TYPE_CHANGE_COURSE == recordType)
            ChangeCourseAdapter(datas) else TransAndReceiveCourseAdapter(datas, recordType)
    }

    override fun getLayoutManager(): RecyclerView.LayoutManager {
        return LinearLayoutManager(mContext, RecyclerView.VERTICAL, false)
    }

    override fun getDataModel(): ResultListener {
        return this
    }

    /**
     * This method receives pageSize before pageNo, but the presenter takes pageNo first, so the
     * order flips in the call below.
     */
    override fun onResult(pageSize: Int, pageNo: Int, callback: ResultCallback?) {
        model.loadChangeCourseList(
            mMemberId,
            recordType,
            pageNo,
            pageSize,
            object : DataCallback<BaseJsonBean<List<ChangeCourseInfo>>> {
                override fun onFailure(errMsg: String?) {
                    callback?.onError(Exception(errMsg))
                }

                override fun onSuccess(response: BaseJsonBean<List<ChangeCourseInfo>>) {
                    // Only the key "dataList" is ever filled in this map.
                    val results: MutableMap<String, Any> = LinkedHashMap()
                    // Only code 10000 counts as success. Any other code is passed on as an error
                    // that carries the response message.
                    if (response.code == 10000) {
                        // When data is null, the success callback still fires, but with an empty
                        // map and no "dataList" key.
                        response.data?.let {
                            results["dataList"] = it
                        }
                        callback?.onSuccess(results)
                    } else {
                        callback?.onError(Exception(response.msg))
                    }
                }
            })
    }

    /**
     * 在这个方法里获取传递过来的参数
     *
     * @param arguments 有可能为null
     */
    override fun obtainIntentData(arguments: Bundle?) {
        super.obtainIntentData(arguments)
        arguments?.let {
            mMemberId = it.getString(MEMBER_ID) ?: ""
            // getInt returns 0 when the key is absent. That matches none of the three types, so it
            // selects TransAndReceiveCourseAdapter.
            recordType = it.getInt(RECORD_TYPE)
        }
    }

}
