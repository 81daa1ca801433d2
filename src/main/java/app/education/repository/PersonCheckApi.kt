/*
 * Fetches person-check data: one result by member number, a paged and filtered list, and a TikTok
 * share list. Each method runs its request on the io scheduler and delivers on the main thread. It
 * hands a nested observer the caller's DataCallback, which receives either the whole BaseJsonBean
 * or the error message.
 */
package app.education.repository

import app.activity.ApiSubscriber
import app.activity.DataCallback
import app.util.ClipboardUtils
import education.api.ApiManager
import com.jalnedor.baselibrary.bean.BaseJsonBean
import com.jalnedor.baselibrary.bean.BaseListBean
import com.jalnedor.education_center.code.bean.personcheck.PersonCheckInfo
import com.jalnedor.education_center.code.bean.personcheck.TikTokShareBean
import com.jalnedor.education_center.code.bean.personcheck.detail.PersonCheckResultInfo
import com.jalnedor.education_center.code.bean.request.PersonCheckRequest
import rx.schedulers.Schedulers

/**
 * 个人核查相关
 *
 */
class PersonCheckApi {

    /**
     * memberNo is passed straight to the api, and no map is built because it is the endpoint's
     * only argument.
     */
    fun getPersonCheckResult(memberNo: String, callBack: DataCallback<BaseJsonBean<PersonCheckResultInfo>>) {
        ApiManager.getInstance().api.getPersonCheckResult(memberNo)
            .subscribeOn(Schedulers.io())
            .observeOn(rx.android.schedulers.AndroidSchedulers.mainThread())
            .subscribe(PersonCheckResultObserver(callBack))
    }

    /**
     * The paging keys are put first. The map and request then go to
     * ClipboardUtils.putFieldsIntoMap, so paging and filter values travel in one query map.
     */
    fun getPersonCheckList(currPage: Int, pageSize: Int, request: PersonCheckRequest, callBack: DataCallback<BaseJsonBean<BaseListBean<PersonCheckInfo>>>) {
        val params = mutableMapOf<String, Any>()
        params["currPage"] = currPage
        params["pageSize"] = pageSize
        ClipboardUtils.putFieldsIntoMap(request, params)
        ApiManager.getInstance().api.getPersonCheckList(params)
            .subscribeOn(Schedulers.io())
            .observeOn(rx.android.schedulers.AndroidSchedulers.mainThread())
            .subscribe(PersonCheckListObserver(callBack))
    }

    /**
     * Takes no arguments, and the result is a plain List rather than a paged BaseListBean.
     */
    fun getTikTokShareList(callBack: DataCallback<BaseJsonBean<List<TikTokShareBean>>>) {
        ApiManager.getInstance().api.getTikTokShareList()
            .subscribeOn(Schedulers.io())
            .observeOn(rx.android.schedulers.AndroidSchedulers.mainThread())
            .subscribe(TikTokShareObserver(callBack))
    }

    class PersonCheckResultObserver(private val callBack: DataCallback<BaseJsonBean<PersonCheckResultInfo>>)
        : ApiSubscriber<BaseJsonBean<PersonCheckResultInfo>>() {
        override fun onNext(t: BaseJsonBean<PersonCheckResultInfo>?) {
            // super.onNext runs before the callback, so ApiSubscriber's handling comes first.
            // Every observer in this class keeps the same order.
            super.onNext(t)
            callBack.onSuccess(t)
        }

        override fun onError(e: Throwable?) {
            super.onError(e)
            // e may be null, so the safe call gives onFailure a null message instead of throwing.
            callBack.onFailure(e?.message)
        }
    }

    class PersonCheckListObserver(private val callBack: DataCallback<BaseJsonBean<BaseListBean<PersonCheckInfo>>>)
        : ApiSubscriber<BaseJsonBean<BaseListBean<PersonCheckInfo>>>() {
        override fun onNext(t: BaseJsonBean<BaseListBean<PersonCheckInfo>>?) {
            super.onNext(t)
            callBack.onSuccess(t)
        }

        override fun onError(e: Throwable?) {
            super.onError(e)
            callBack.onFailure(e?.message)
        }
    }

    class TikTokShareObserver(private val callBack: DataCallback<BaseJsonBean<List<TikTokShareBean>>>)
        : ApiSubscriber<BaseJsonBean<List<TikTokShareBean>>>() {
        override fun onNext(t: BaseJsonBean<List<TikTokShareBean>>?) {
            super.onNext(t)
            callBack.onSuccess(t)
        }

        override fun onError(e: Throwable?) {
            super.onError(e)
            callBack.onFailure(e?.message)
        }
    }

}
