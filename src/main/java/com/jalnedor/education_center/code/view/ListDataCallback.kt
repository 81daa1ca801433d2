/*
 * Turns a sign-form page response into the generic ResultCallback result. A failure, or any code
 * other than 10000, goes to onError with the message, and a good page goes to onSuccess as a map
 * holding the list under "dataList".
 */
package com.jalnedor.education_center.code.view

import app.activity.DataCallback
import com.jalnedor.baselibrary.bean.BaseJsonBean
import com.jalnedor.baselibrary.bean.BaseListBean
import app.callback.ResultCallback
import com.jalnedor.education_center.code.bean.SignFormInfo

/**
 * 把报名表分页结果以 "dataList" 交给列表回调
 */
class ListDataCallback(private val callback: ResultCallback?) :
    DataCallback<BaseJsonBean<BaseListBean<SignFormInfo>>> {
    override fun onFailure(s: String?) {
        callback?.onError(Exception(s))
    }

    override fun onSuccess(response: BaseJsonBean<BaseListBean<SignFormInfo>>) {
        if (response.code == 10000) {
            val resultMap: MutableMap<String, Any> = LinkedHashMap()
            // When data is null, the callback gets neither onSuccess nor onError.
            response.data?.let {
                resultMap["dataList"] = it.list
                callback?.onSuccess(resultMap)
            }
        } else {
            callback?.onError(Exception(response.msg))
        }
    }

}
