/*
 * Calls the exam endpoints. The audit list is sent with paging plus filter values read by
 * reflection from an ExamRequestBean. The paper list is fetched as one large page, and an audit
 * change is sent as a JSON body. Each method subscribes a nested observer that forwards the bean
 * or the error message to the caller's DataCallback. observeOn is written before subscribeOn here,
 * but in RxJava the position of subscribeOn does not matter, so requests still run on io and
 * callbacks still run on the main thread.
 */
package app.education.repository

import app.common.AppConstants
import app.activity.ApiSubscriber
import app.activity.DataCallback
import education.api.ApiManager
import com.google.gson.Gson
import com.jalnedor.baselibrary.bean.BaseJsonBean
import com.jalnedor.baselibrary.bean.BaseListBean
import com.jalnedor.education_center.code.bean.ExamInfoAuditBean
import com.jalnedor.education_center.code.bean.ExamPaperBean
import com.jalnedor.education_center.code.bean.request.ExamAuditModifyRequestBean
import com.jalnedor.education_center.code.bean.request.ExamRequestBean
import okhttp3.RequestBody
import rx.schedulers.Schedulers

/**
 * 考试相关
 *
 */
class ExamApi {
    /**
     * A null bean sends only the two paging keys. Otherwise each field declared directly on the
     * bean's class, not on its superclasses, becomes a query key named after the field, and fields
     * holding null are left out.
     */
    fun getExamInfoAuditList(pageSize: Int, currPage: Int, bean: ExamRequestBean?, callBack: DataCallback<BaseJsonBean<BaseListBean<ExamInfoAuditBean>>>) {
        val params = mutableMapOf<String, Any>()
        params["pageSize"] = pageSize
        params["currPage"] = currPage
        if (bean != null) {
            try {
                val fields = bean.javaClass.declaredFields
                for (field in fields) {
                    // isAccessible is set first so private backing fields can be read without an
                    // access error.
                    field.isAccessible = true
                    val name = field.name
                    // 跳过 CREATOR 字段
                    if ("CREATOR" == name) continue
                    // Fields are written after the paging keys, so a bean field named pageSize or
                    // currPage that holds a value would replace the paging value.
                    val o = field[bean]
                    if (o != null) {
                        params[name] = o
                    }
                }
            } catch (e: IllegalAccessException) {
                // If reading fails part way through, the keys added so far stay in the map and the
                // request is still sent.
                e.printStackTrace()
            }
        }
        ApiManager.getInstance().api.getExamInfoAuditList(params)
            .observeOn(rx.android.schedulers.AndroidSchedulers.mainThread())
            .subscribeOn(Schedulers.io())
            .subscribe(ExamInfoAuditObserver(callBack))
    }


    /**
     * Makes one request for page 1 with pageSize 10000, so a list of up to 10000 papers arrives in
     * a single response.
     */
    fun getExamPaperList(callBack: DataCallback<BaseJsonBean<BaseListBean<ExamPaperBean>>>) {
        val params = mutableMapOf<String, Any>()
        params["pageSize"] = 10000
        params["currPage"] = 1
        ApiManager.getInstance().api.getExamPaperList(params)
            .observeOn(rx.android.schedulers.AndroidSchedulers.mainThread())
            .subscribeOn(Schedulers.io())
            .subscribe(ExamPaperObserver(callBack))
    }

    fun submitExamAudit(requestBean: ExamAuditModifyRequestBean, callBack: DataCallback<BaseJsonBean<Boolean>>) {
        // Gson serializes the request bean into a JSON string, which is sent as the body with
        // AppConstants.MEDIA_TYPE_JSON instead of as query parameters.
        val body = RequestBody.create(AppConstants.MEDIA_TYPE_JSON, Gson().toJson(requestBean))
        ApiManager.getInstance().api.submitExamAudit(body)
            .observeOn(rx.android.schedulers.AndroidSchedulers.mainThread())
            .subscribeOn(Schedulers.io())
            .subscribe(ExamAuditModifyObserver(callBack))
    }

    class ExamInfoAuditObserver(private val callBack: DataCallback<BaseJsonBean<BaseListBean<ExamInfoAuditBean>>>)
        : ApiSubscriber<BaseJsonBean<BaseListBean<ExamInfoAuditBean>>>() {
        /**
         * The parameters here are non-null types, so e.message is read without a safe call. The
         * message itself may still be null.
         */
        override fun onError(e: Throwable) {
            super.onError(e)
            callBack.onFailure(e.message)
        }

        override fun onNext(bean: BaseJsonBean<BaseListBean<ExamInfoAuditBean>>) {
            super.onNext(bean)
            callBack.onSuccess(bean)
        }
    }

    class ExamPaperObserver(private val callBack: DataCallback<BaseJsonBean<BaseListBean<ExamPaperBean>>>)
        : ApiSubscriber<BaseJsonBean<BaseListBean<ExamPaperBean>>>() {
        override fun onError(e: Throwable) {
            super.onError(e)
            callBack.onFailure(e.message)
        }

        override fun onNext(bean: BaseJsonBean<BaseListBean<ExamPaperBean>>) {
            super.onNext(bean)
            callBack.onSuccess(bean)
        }
    }

    class ExamAuditModifyObserver(private val callBack: DataCallback<BaseJsonBean<Boolean>>)
        : ApiSubscriber<BaseJsonBean<Boolean>>() {
        override fun onError(e: Throwable) {
            super.onError(e)
            callBack.onFailure(e.message)
        }

        override fun onNext(bean: BaseJsonBean<Boolean>) {
            super.onNext(bean)
            callBack.onSuccess(bean)
        }
    }
}
