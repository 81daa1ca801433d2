/*
 * Wraps the DouYin endpoints. Each public method builds any arguments it needs and takes an
 * Observable from ApiManager's api. It runs the request on the io scheduler, delivers the result
 * on the Android main thread, and subscribes one nested observer. That observer holds the caller's
 * DataCallback and turns the Rx result into onSuccess or onFailure, so callers never deal with Rx
 * types. No state is kept between calls, and the Subscription returned by subscribe is not stored.
 */
package app.education.repository

import app.activity.ApiSubscriber
import app.activity.DataCallback
import app.util.ClipboardUtils
import education.api.ApiManager
import com.jalnedor.baselibrary.bean.BaseJsonBean
import com.jalnedor.baselibrary.bean.BaseListBean
import com.jalnedor.baselibrary.bean.common.SpinnerBean
import com.jalnedor.education_center.code.bean.binddy.DouYinLiveBean
import com.jalnedor.education_center.code.bean.binddy.DouYinVideoBean
import com.jalnedor.education_center.code.bean.request.BindDouYinRequest
import rx.schedulers.Schedulers

/**
 * 抖音Api
 *
 */
class DouYinApi {

    /**
     * The paging keys are put first. The map is then handed to ClipboardUtils.putFieldsIntoMap
     * together with request, so paging and filter values reach the server in one query map.
     */
    fun getDouYinLiveList(currPage: Int, pageSize: Int, request: BindDouYinRequest, callBack: DataCallback<BaseJsonBean<BaseListBean<DouYinLiveBean>>>) {
        val params = mutableMapOf<String, Any>()
        params["currPage"] = currPage
        params["pageSize"] = pageSize
        ClipboardUtils.putFieldsIntoMap(request, params)
        // subscribeOn(Schedulers.io()) keeps the network call off the main thread.
        // observeOn(mainThread) makes DouYinLiveObserver, and so callBack, run on the main thread,
        // where views can be touched.
        ApiManager.getInstance().api.getDouYinLiveList(params)
            .subscribeOn(Schedulers.io())
            .observeOn(rx.android.schedulers.AndroidSchedulers.mainThread())
            .subscribe(DouYinLiveObserver(callBack))
    }

    /**
     * Same flow as getDouYinLiveList, but for video entries and ending in DouYinVideoObserver.
     */
    fun getDouYinVideoList(currPage: Int, pageSize: Int, request: BindDouYinRequest, callBack: DataCallback<BaseJsonBean<BaseListBean<DouYinVideoBean>>>) {
        val params = mutableMapOf<String, Any>()
        params["currPage"] = currPage
        params["pageSize"] = pageSize
        ClipboardUtils.putFieldsIntoMap(request, params)
        ApiManager.getInstance().api.getDouYinVideoList(params)
            .subscribeOn(Schedulers.io())
            .observeOn(rx.android.schedulers.AndroidSchedulers.mainThread())
            .subscribe(DouYinVideoObserver(callBack))
    }

    /**
     * Takes no paging or filter arguments, and the result is a plain List rather than a paged
     * BaseListBean.
     */
    fun getSpinnerList(callBack: DataCallback<BaseJsonBean<List<SpinnerBean>>>) {
        ApiManager.getInstance().api.getSpinnerList()
            .subscribeOn(Schedulers.io())
            .observeOn(rx.android.schedulers.AndroidSchedulers.mainThread())
            .subscribe(SpinnerObserver(callBack))
    }

    /**
     * id and userId are passed to the api unchanged. The Boolean inside the BaseJsonBean is
     * whatever the server answers for the bind.
     */
    fun bindDouYinAccount(id: String, userId: String, callBack: DataCallback<BaseJsonBean<Boolean>>) {
        ApiManager.getInstance().api.bindDouYinAccount(id, userId)
            .subscribeOn(Schedulers.io())
            .observeOn(rx.android.schedulers.AndroidSchedulers.mainThread())
            .subscribe(BindDouYinObserver(callBack))
    }

    /**
     * Mirrors bindDouYinAccount with the same arguments and result type, ending in
     * UnbindDouYinObserver.
     */
    fun unbindDouYinAccount(id: String, userId: String, callBack: DataCallback<BaseJsonBean<Boolean>>) {
        ApiManager.getInstance().api.unbindDouYinAccount(id, userId)
            .subscribeOn(Schedulers.io())
            .observeOn(rx.android.schedulers.AndroidSchedulers.mainThread())
            .subscribe(UnbindDouYinObserver(callBack))
    }

    /**
     * Bridges one live-list response to callBack. The other nested observers follow the same
     * pattern for their own result types.
     */
    class DouYinLiveObserver(private val callBack: DataCallback<BaseJsonBean<BaseListBean<DouYinLiveBean>>>)
        : ApiSubscriber<BaseJsonBean<BaseListBean<DouYinLiveBean>>>() {
        override fun onNext(bean: BaseJsonBean<BaseListBean<DouYinLiveBean>>?) {
            // super runs first, so ApiSubscriber's own handling of the bean happens before the
            // caller's callback.
            super.onNext(bean)
            callBack.onSuccess(bean)
        }

        override fun onError(e: Throwable?) {
            super.onError(e)
            // Only the message reaches the caller, so the exception type is lost. The string is
            // null when either e or its message is null.
            callBack.onFailure(e?.message)
        }
    }

    class DouYinVideoObserver(private val callBack: DataCallback<BaseJsonBean<BaseListBean<DouYinVideoBean>>>)
        : ApiSubscriber<BaseJsonBean<BaseListBean<DouYinVideoBean>>>() {
        override fun onNext(bean: BaseJsonBean<BaseListBean<DouYinVideoBean>>?) {
            super.onNext(bean)
            callBack.onSuccess(bean)
        }

        override fun onError(e: Throwable?) {
            super.onError(e)
            callBack.onFailure(e?.message)
        }
    }

    class SpinnerObserver(private val callBack: DataCallback<BaseJsonBean<List<SpinnerBean>>>)
        : ApiSubscriber<BaseJsonBean<List<SpinnerBean>>>() {
        override fun onNext(bean: BaseJsonBean<List<SpinnerBean>>?) {
            super.onNext(bean)
            callBack.onSuccess(bean)
        }

        override fun onError(e: Throwable?) {
            super.onError(e)
            callBack.onFailure(e?.message)
        }
    }

    class BindDouYinObserver(private val callBack: DataCallback<BaseJsonBean<Boolean>>)
        : ApiSubscriber<BaseJsonBean<Boolean>>() {
        override fun onNext(bean: BaseJsonBean<Boolean>?) {
            super.onNext(bean)
            callBack.onSuccess(bean)
        }

        override fun onError(e: Throwable?) {
            super.onError(e)
            callBack.onFailure(e?.message)
        }
    }

    class UnbindDouYinObserver(private val callBack: DataCallback<BaseJsonBean<Boolean>>)
        : ApiSubscriber<BaseJsonBean<Boolean>>() {
        override fun onNext(bean: BaseJsonBean<Boolean>?) {
            super.onNext(bean)
            callBack.onSuccess(bean)
        }

        override fun onError(e: Throwable?) {
            super.onError(e)
            callBack.onFailure(e?.message)
        }
    }

}
