/*
 * Turns the session-list response into the map-based ResultCallback contract used by the paged
 * list. A failure becomes an Exception carrying the message; a success delivers the list under the
 * key "dataList".
 */
package com.jalnedor.staff_module.code.view.personas

import app.activity.DataCallback
import app.callback.ResultCallback
import app.util.ToastUtils
import com.jalnedor.baselibrary.bean.BaseJsonBean
import com.jalnedor.baselibrary.bean.BaseListBean
import com.jalnedor.staff_module.code.bean.personas.PersonasSessionListBean

class ListDataCallback(private var callback: ResultCallback?, private val fragment: PersonasSessionFragment) : DataCallback<BaseJsonBean<BaseListBean<PersonasSessionListBean>>> {
    override fun onFailure(s: String?) {
        callback?.onError(java.lang.Exception(s))
    }

    override fun onSuccess(bean: BaseJsonBean<BaseListBean<PersonasSessionListBean>>?) {
        val map = mutableMapOf<String, Any?>()
        bean?.let {
            // Only code 10000 fills the map. Any other code shows the message as a toast, and a
            // null bean is skipped, but onSuccess still runs with an empty map in both cases, so
            // the caller always gets an answer.
            if (it.code == 10000) {
                map["dataList"] = it.data?.list
            } else {
                ToastUtils.showToast(fragment.contextOf(), it.msg)
            }
        }
        callback?.onSuccess(map)
    }
}
