/*
 * Turns a server reply holding a paged list of video entries into a map for a ResultCallback, and
 * reports failures to it as an Exception.
 */
package com.jalnedor.education_center.code.view.binddy

import app.activity.DataCallback
import com.jalnedor.baselibrary.bean.BaseJsonBean
import com.jalnedor.baselibrary.bean.BaseListBean
import app.callback.ResultCallback
import com.jalnedor.education_center.code.bean.binddy.DouYinVideoBean

/**
 * 获取抖音绑定视频列表回调
 */
class BindDouYinVideoCallback(private val result: ResultCallback?) :
    DataCallback<BaseJsonBean<BaseListBean<DouYinVideoBean>>> {
    override fun onSuccess(jsonBean: BaseJsonBean<BaseListBean<DouYinVideoBean>>) {
        // Only code 10000 counts as success; any other code goes to onError carrying jsonBean.msg.
        if (jsonBean.code == 10000) {
            val map = mutableMapOf<String, Any?>()
            // A null data still yields an onSuccess call, but with an empty map that has no
            // dataList entry.
            jsonBean.data?.let { map["dataList"] = it.list }
            result?.onSuccess(map)
        } else {
            result?.onError(Exception(jsonBean.msg))
        }
    }

    override fun onFailure(errorMsg: String?) {
        // A null errorMsg gives an Exception whose message is null.
        result?.onError(Exception(errorMsg))
    }
}
