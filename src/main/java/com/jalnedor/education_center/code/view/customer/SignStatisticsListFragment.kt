/*
 * Supplies the paged rows of the sign-in statistics list to BaseListFragment, shown by
 * SignStatisticsAdapter in a vertical list. Page requests come through onResult, which queries
 * CustomerOrderApi with the current filter in requestBean and reports the rows back through
 * ResultCallback under the key "dataList". onChanged swaps in a new SignStatisticsRequest and
 * refreshes.
 */
package com.jalnedor.education_center.code.view.customer

import android.os.Bundle
import androidx.recyclerview.widget.LinearLayoutManager
import app.activity.DataCallback
import app.activity.ResultListener
import app.callback.ObjectListener
import app.callback.ResultCallback
import app.education.repository.CustomerOrderApi
import app.util.ToastUtils
import com.chad.library.adapter.base.BaseQuickAdapter
import com.jalnedor.baselibrary.base.fragment.BaseListFragment
import com.jalnedor.baselibrary.bean.BaseJsonBean
import com.jalnedor.baselibrary.bean.BaseListBean
import com.jalnedor.education_center.code.adapter.SignStatisticsAdapter
import com.jalnedor.education_center.code.bean.customer.SignStatisticsListBean
import com.jalnedor.education_center.code.bean.request.SignStatisticsRequest

class SignStatisticsListFragment : BaseListFragment<SignStatisticsListBean>(), ObjectListener, ResultListener {
    private val model: CustomerOrderApi by lazy { CustomerOrderApi() }
    /**
     * Starts as an empty request, so pages load unfiltered until onChanged supplies a filter;
     * every later page uses the latest one.
     */
    private var requestBean: SignStatisticsRequest = SignStatisticsRequest()

    override fun getAdapter(datas: MutableList<SignStatisticsListBean>?): BaseQuickAdapter<*, *> = SignStatisticsAdapter(datas)

    override fun getLayoutManager(): LinearLayoutManager = LinearLayoutManager(mContext, LinearLayoutManager.VERTICAL, false)

    override fun onResult(pageSize: Int, pageNo: Int, resultCallback: ResultCallback?) {
        // The API call takes pageNo before pageSize, the reverse of onResult's own parameter
        // order.
        model.getSignStatisticsList(pageNo, pageSize, requestBean, object :DataCallback<BaseJsonBean<BaseListBean<SignStatisticsListBean>>>{
            override fun onFailure(s: String?) {
                // The server message becomes the exception message; a null s gives an exception
                // whose message is null.
                resultCallback?.onError(Exception(s))
            }

            override fun onSuccess(obj: BaseJsonBean<BaseListBean<SignStatisticsListBean>>?) {
                // The callback always gets a map: it holds the row list on code 10000 and is empty
                // otherwise, including when obj is null.
                val maps = mutableMapOf<String, Any?>()
                obj?.let {
                    // 10000 为请求成功，否则提示返回的信息
                    if (it.code == 10000) {
                        val data = it.data
                        maps["dataList"] = data?.list
                    } else
                        ToastUtils.show(mContext, it.msg)
                }
                resultCallback?.onSuccess(maps)
            }

        })
    }

    /**
     * Returning this hands the fragment itself to BaseListFragment as the source whose onResult
     * fetches pages.
     */
    override fun getDataModel(): ResultListener = this

    override fun onChanged(obj: Any?) {
        // Any other object is ignored, leaving the current filter and rows untouched.
        if (obj is SignStatisticsRequest) {
            requestBean = obj
            refresh(true, false)
        }
    }

    companion object {
        fun create(): SignStatisticsListFragment {
            val fragment = SignStatisticsListFragment()
            val args = Bundle()
            fragment.arguments = args
            return fragment
        }
    }
}
