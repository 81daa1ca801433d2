/*
 * Loads the paged sign-form list. The paging values and the filter's values go into one query map,
 * and the request runs on io. SignFormListObserver then passes the result or the error message to
 * the caller's DataCallback on the main thread.
 */
package app.education.repository

import app.activity.ApiSubscriber
import app.activity.DataCallback
import app.util.ClipboardUtils
import education.api.ApiManager
import com.jalnedor.baselibrary.bean.BaseJsonBean
import com.jalnedor.baselibrary.bean.BaseListBean
import com.jalnedor.education_center.code.bean.SignFormInfo
import com.jalnedor.education_center.code.bean.request.SignFormFilter
import rx.schedulers.Schedulers

/**
 * 报单相关
 *
 */
class SignFormApi {
    fun getSignFormList(currPage: Int, pageSize: Int, filter: SignFormFilter,
                        callBack: DataCallback<BaseJsonBean<BaseListBean<SignFormInfo>>>) {
        val params = mutableMapOf<String, Any>()
        params["currPage"] = currPage
        params["pageSize"] = pageSize
        // The paging keys are added before ClipboardUtils.putFieldsIntoMap receives the map and
        // filter, so both sets of values go out together.
        ClipboardUtils.putFieldsIntoMap(filter, params)
        ApiManager.getInstance().api.getSignFormList(params)
            .observeOn(rx.android.schedulers.AndroidSchedulers.mainThread())
            .subscribeOn(Schedulers.io())
            .subscribe(SignFormListObserver(callBack))
    }

    class SignFormListObserver(private val callBack: DataCallback<BaseJsonBean<BaseListBean<SignFormInfo>>>)
        : ApiSubscriber<BaseJsonBean<BaseListBean<SignFormInfo>>>() {
        override fun onError(e: Throwable) {
            super.onError(e)
            callBack.onFailure(e.message)
        }

        override fun onNext(bean: BaseJsonBean<BaseListBean<SignFormInfo>>) {
            super.onNext(bean)
            callBack.onSuccess(bean)
        }
    }
}
