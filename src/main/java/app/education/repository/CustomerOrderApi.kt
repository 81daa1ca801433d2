package app.education.repository

import android.text.TextUtils
import app.activity.ApiSubscriber
import app.activity.DataCallback
import app.common.AppConstants
import app.util.ClipboardUtils
import com.google.gson.Gson
import com.jalnedor.baselibrary.bean.BaseJsonBean
import com.jalnedor.baselibrary.bean.BaseListBean
import com.jalnedor.baselibrary.bean.CityBean
import com.jalnedor.baselibrary.bean.ProvinceBean
import com.jalnedor.baselibrary.bean.common.SpinnerBean
import com.jalnedor.common_module.code.bean.StudentCourseBean
import com.jalnedor.common_module.code.bean.StudentCourseRequestBean
import com.jalnedor.education_center.code.bean.customer.AssigenUserInfo
import com.jalnedor.education_center.code.bean.customer.CustomerOrderListBean
import com.jalnedor.education_center.code.bean.customer.DyOrderBean
import com.jalnedor.education_center.code.bean.customer.DyOrderRequest
import com.jalnedor.education_center.code.bean.customer.DyRefundBean
import com.jalnedor.education_center.code.bean.customer.DyRefundDetailBean
import com.jalnedor.education_center.code.bean.customer.RefundCourse
import com.jalnedor.education_center.code.bean.customer.ScreenCourseType
import com.jalnedor.education_center.code.bean.customer.SignStatisticsListBean
import com.jalnedor.education_center.code.bean.customer.WhatIssueBean
import com.jalnedor.education_center.code.bean.request.AssigenRequestBean
import com.jalnedor.education_center.code.bean.request.DyApplyRefundRequest
import com.jalnedor.education_center.code.bean.request.DyRefundPassRequest
import com.jalnedor.education_center.code.bean.request.SignStatisticsRequest
import education.api.ApiManager
import okhttp3.RequestBody
import rx.android.schedulers.AndroidSchedulers
import rx.schedulers.Schedulers

/**
 * Stateless wrapper around the remote order, refund, city, assignee and statistics calls; each
 * public method builds its parameters, runs the request on the io scheduler, and hands the result
 * to a nested ApiSubscriber that forwards it to the caller's DataCallback on the Android main
 * thread.
 */
class CustomerOrderApi {


    //    审批退费
    fun passRefund(
        refundmentNo: String,
        passRemark: String,
        callBack: DataCallback<BaseJsonBean<Boolean>>
    ) {
        // The refund number and remark go to the api call as plain arguments rather than a JSON
        // body; observeOn appearing before subscribeOn does not change behaviour, since
        // subscribeOn still moves the request to the io scheduler and results are still delivered
        // on the main thread.
        ApiManager.getInstance().api.passRefund(refundmentNo, passRemark).observeOn(AndroidSchedulers.mainThread())
            .subscribeOn(Schedulers.io())
            .subscribe(PassRefundObserver(callBack))
    }

    /**
     * Like every observer in this class, it runs the ApiSubscriber base handling first (super
     * call) and only then notifies the callback; a null callback makes the result silently
     * dropped.
     */
    class PassRefundObserver(private val callBack: DataCallback<BaseJsonBean<Boolean>>?) :
        ApiSubscriber<BaseJsonBean<Boolean>>() {

        override fun onNext(bean: BaseJsonBean<Boolean>) {
            super.onNext(bean)
            callBack?.onSuccess(bean)
        }

        /**
         * Only the exception message reaches the caller, so the callback may receive null when the
         * Throwable has no message.
         */
        override fun onError(e: Throwable) {
            super.onError(e)
            callBack?.onFailure(e.message)
        }
    }

    /**
     * 提交退费申请
     */
    fun applyRefund(
        requestBean: DyApplyRefundRequest,
        callBack: DataCallback<BaseJsonBean<Boolean>>?
    ) {
        // The whole request object is serialised with Gson and sent as a JSON body using
        // AppConstants.MEDIA_TYPE_JSON, so every field Gson serialises on DyApplyRefundRequest
        // becomes part of the payload.
        val jsonStr = Gson().toJson(requestBean)
        val body = RequestBody.create(
            AppConstants.MEDIA_TYPE_JSON,
            jsonStr
        )
        // subscribeOn(io) makes the network call off the main thread, and observeOn(mainThread)
        // lets the callback touch UI directly.
        ApiManager.getInstance().api
            .applyRefund(body)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(ApplyRefundObserver(callBack))
    }

    /**
     * Same forwarding pattern as PassRefundObserver, kept as its own class for the apply-refund
     * result type.
     */
    class ApplyRefundObserver(private val callBack: DataCallback<BaseJsonBean<Boolean>>?) :
        ApiSubscriber<BaseJsonBean<Boolean>>() {

        override fun onNext(t: BaseJsonBean<Boolean>) {
            super.onNext(t)
            callBack?.onSuccess(t)
        }

        override fun onError(e: Throwable) {
            super.onError(e)
            callBack?.onFailure(e.message)
        }
    }

    /**
     * 提交退费审批
     *
     */
    fun submitRefundPass(
        requestBean: DyRefundPassRequest,
        callBack: DataCallback<BaseJsonBean<Boolean>>?
    ) {
        // Same JSON-body construction as applyRefund, here applied to the approval request object.
        val jsonStr = Gson().toJson(requestBean)
        val body = RequestBody.create(
            AppConstants.MEDIA_TYPE_JSON,
            jsonStr
        )
        ApiManager.getInstance().api
            .submitRefundPass(body)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(RefundPassObserver(callBack))
    }

    /**
     * Forwards the approval result unchanged; the Boolean payload is interpreted by the caller,
     * not here.
     */
    class RefundPassObserver(private val callBack: DataCallback<BaseJsonBean<Boolean>>?) :
        ApiSubscriber<BaseJsonBean<Boolean>>() {

        override fun onNext(t: BaseJsonBean<Boolean>) {
            super.onNext(t)
            callBack?.onSuccess(t)
        }

        override fun onError(e: Throwable) {
            super.onError(e)
            callBack?.onFailure(e.message)
        }
    }

    /**
     * 获取用户可退费的课程
     */
    fun getRefundCourses(
        orderNo: String,
        callBack: DataCallback<BaseJsonBean<MutableList<RefundCourse>>>?
    ) {
        // The order number is passed straight through; no check for an empty value is made before
        // the request.
        ApiManager.getInstance().api
            .getRefundCourses(orderNo)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(RefundCourseObserver(callBack))
    }

    /**
     * Delivers the refundable-course list wrapped in BaseJsonBean, so the caller must read the
     * data field itself.
     */
    class RefundCourseObserver(private val callBack: DataCallback<BaseJsonBean<MutableList<RefundCourse>>>?) :
        ApiSubscriber<BaseJsonBean<MutableList<RefundCourse>>>() {

        override fun onNext(t: BaseJsonBean<MutableList<RefundCourse>>) {
            super.onNext(t)
            callBack?.onSuccess(t)
        }

        override fun onError(e: Throwable) {
            super.onError(e)
            callBack?.onFailure(e.message)
        }
    }

    /**
     * 获取筛选课程类型
     */
    fun getScreenCourseTypes(
        screenType: ScreenCourseType,
        callBack: DataCallback<BaseJsonBean<MutableList<SpinnerBean>>>
    ) {
        // Only the type value of the ScreenCourseType is sent; the first argument is a fixed
        // literal.
        val type = screenType.type
        ApiManager.getInstance().api
            .getScreenCourseTypes("", type)
            .observeOn(AndroidSchedulers.mainThread())
            .subscribeOn(Schedulers.io())
            .subscribe(SpinnerListObserver(callBack))
    }

    /**
     * Unlike most observers here, the callback is non-null, so it is called without a null check.
     */
    class SpinnerListObserver(private val callBack: DataCallback<BaseJsonBean<MutableList<SpinnerBean>>>) :
        ApiSubscriber<BaseJsonBean<MutableList<SpinnerBean>>>() {
        override fun onNext(t: BaseJsonBean<MutableList<SpinnerBean>>) {
            super.onNext(t)
            callBack.onSuccess(t)
        }

        override fun onError(e: Throwable) {
            super.onError(e)
            callBack.onFailure(e.message)
        }
    }

    fun getWhatIssues(
        courseId: String,
        callBack: DataCallback<BaseJsonBean<List<WhatIssueBean>>>
    ) {
        // The second argument is a fixed false flag; only courseId varies between calls.
        ApiManager.getInstance().api
            .getWhatIssues(courseId, false)
            .observeOn(AndroidSchedulers.mainThread())
            .subscribeOn(Schedulers.io())
            .subscribe(WhatIssueObserver(callBack))
    }

    /**
     * Forwards the issue list as received; an empty or missing data list is left for the caller to
     * handle.
     */
    class WhatIssueObserver(private val callBack: DataCallback<BaseJsonBean<List<WhatIssueBean>>>) :
        ApiSubscriber<BaseJsonBean<List<WhatIssueBean>>>() {

        override fun onNext(t: BaseJsonBean<List<WhatIssueBean>>) {
            super.onNext(t)
            callBack.onSuccess(t)
        }

        override fun onError(e: Throwable) {
            super.onError(e)
            callBack.onFailure(e.message)
        }
    }

    /**
     * 获取线上退费订单列表
     */
    fun getDyOrders(
        pageSize: Int,
        currPage: Int,
        request: DyOrderRequest?,
        callBack: DataCallback<BaseJsonBean<BaseListBean<DyOrderBean>>>
    ) {
        // LinkedHashMap keeps insertion order, so the paging keys are entered first; both values
        // are converted to String here, while getSignStatisticsList puts the raw Int values.
        val param = LinkedHashMap<String, Any>()
        param["currPage"] = currPage.toString()
        param["pageSize"] = pageSize.toString()
        // With a null filter only currPage and pageSize are sent; otherwise the request object and
        // the same map are handed to ClipboardUtils.putFieldsIntoMap.
        if (request != null) {
            ClipboardUtils.putFieldsIntoMap(request, param)
        }
        // The map is passed to the api as a single parameter-map argument; the response is routed
        // to DyOrderPageObserver.
        ApiManager.getInstance().api.getDyOrders(param).observeOn(AndroidSchedulers.mainThread())
            .subscribeOn(Schedulers.io())
            .subscribe(DyOrderPageObserver(callBack))
    }

    /**
     * The callback is declared nullable here even though getDyOrders always passes a non-null one.
     */
    class DyOrderPageObserver(private val callBack: DataCallback<BaseJsonBean<BaseListBean<DyOrderBean>>>?) :
        ApiSubscriber<BaseJsonBean<BaseListBean<DyOrderBean>>>() {

        override fun onNext(t: BaseJsonBean<BaseListBean<DyOrderBean>>) {
            super.onNext(t)
            callBack?.onSuccess(t)
        }

        override fun onError(e: Throwable) {
            super.onError(e)
            callBack?.onFailure(e.message)
        }
    }

    /**
     * 获取线上审核中退费订单列表
     */
    fun getDyRefundList(
        pageSize: Int,
        currPage: Int,
        request: DyOrderRequest?,
        callBack: DataCallback<BaseJsonBean<BaseListBean<DyRefundBean>>>
    ) {
        // Built the same way as in getDyOrders: string paging values first, then the optional
        // filter.
        val param = LinkedHashMap<String, Any>()
        param["currPage"] = currPage.toString()
        param["pageSize"] = pageSize.toString()
        if (request != null) {
            ClipboardUtils.putFieldsIntoMap(request, param)
        }
        // Same pattern as getDyOrders, pointed at the refund-list endpoint and its DyRefundBean
        // page type.
        ApiManager.getInstance().api.getDyRefundList(
            param
        ).observeOn(AndroidSchedulers.mainThread())
            .subscribeOn(Schedulers.io())
            .subscribe(DyRefundPageObserver(callBack))
    }

    /**
     * Forwards one page of refund records wrapped in BaseListBean.
     */
    class DyRefundPageObserver(private val callBack: DataCallback<BaseJsonBean<BaseListBean<DyRefundBean>>>?) :
        ApiSubscriber<BaseJsonBean<BaseListBean<DyRefundBean>>>() {

        override fun onNext(t: BaseJsonBean<BaseListBean<DyRefundBean>>) {
            super.onNext(t)
            callBack?.onSuccess(t)
        }

        override fun onError(e: Throwable) {
            super.onError(e)
            callBack?.onFailure(e.message)
        }
    }


    /**
     * 获取退费申请详情
     * @param refundmentNo
     */
    fun getRefundDetail(
        refundmentNo: String,
        callBack: DataCallback<BaseJsonBean<DyRefundDetailBean>>?
    ) {
        // A single refund number selects the detail record; the result is a single bean, not a
        // page.
        ApiManager.getInstance().api.getRefundDetail(
            refundmentNo
        ).subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(RefundDetailObserver(callBack))
    }

    /**
     * Passes the detail bean through without inspecting it.
     */
    class RefundDetailObserver(private val callBack: DataCallback<BaseJsonBean<DyRefundDetailBean>>?) :
        ApiSubscriber<BaseJsonBean<DyRefundDetailBean>>() {

        override fun onNext(t: BaseJsonBean<DyRefundDetailBean>) {
            super.onNext(t)
            callBack?.onSuccess(t)
        }

        override fun onError(e: Throwable) {
            super.onError(e)
            callBack?.onFailure(e.message)
        }
    }

    /**
     * 获取城市列表
     */
    fun getCityList(callBack: DataCallback<MutableList<CityBean>>) {
        // Calls the province endpoint; the matching observer turns the province tree into a flat
        // city list.
        ApiManager.getInstance().api.getProvinceList()
            .observeOn(AndroidSchedulers.mainThread())
            .subscribeOn(Schedulers.io())
            .subscribe(CityListObserver(callBack))
    }

    /**
     * The observer type differs from the callback type: it receives provinces but delivers
     * MutableList<CityBean>, doing the conversion in onNext.
     */
    class CityListObserver(private val callBack: DataCallback<MutableList<CityBean>>) :
        ApiSubscriber<BaseJsonBean<MutableList<ProvinceBean>>>() {

        override fun onNext(t: BaseJsonBean<MutableList<ProvinceBean>>) {
            super.onNext(t)
            // A fresh list is built for each response, so results from earlier calls are never
            // mixed in.
            val list = mutableListOf<CityBean>()
            val data = t.data
            // A null data field skips the loop and an empty list is still delivered through
            // onSuccess.
            data?.apply {
                // Flattens each province's children in order; for example provinces with 3 and 2
                // cities produce 5 cities, the first province's 3 followed by the other's 2.
                for (i in this) {
                    val children = i.children
                    children.let { it ->
                        for (j in it) {
                            list.add(j)
                        }
                    }
                }
            }
            callBack?.onSuccess(list)
        }

        override fun onError(e: Throwable) {
            super.onError(e)
            callBack?.onFailure(e.message)
        }
    }

    /**
     * 查询归属人信息
     */
    fun getAssignUserInfo(
        id: String,
        callBack: DataCallback<BaseJsonBean<AssigenUserInfo>>
    ) {
        // Looks up one assignee by id; the response goes to AssignUserObserver on the main thread.
        ApiManager.getInstance().api.getAssignUserInfo(
            id
        ).observeOn(AndroidSchedulers.mainThread())
            .subscribeOn(Schedulers.io())
            .subscribe(AssignUserObserver(callBack))
    }

    /**
     * Non-null callback, so it is invoked directly on success and failure.
     */
    class AssignUserObserver(private val callBack: DataCallback<BaseJsonBean<AssigenUserInfo>>) :
        ApiSubscriber<BaseJsonBean<AssigenUserInfo>>() {

        override fun onNext(t: BaseJsonBean<AssigenUserInfo>) {
            super.onNext(t)
            callBack.onSuccess(t)
        }

        override fun onError(e: Throwable) {
            super.onError(e)
            callBack.onFailure(e.message)
        }
    }

    /**
     * 获取归属人列表
     */
    fun getAssignUserList(
        currPage: Int,
        pageSize: Int,
        requestBean: AssigenRequestBean,
        callBack: DataCallback<BaseJsonBean<BaseListBean<AssigenUserInfo>>>?
    ) {
        // Paging values are stored as Int, and these two keys are set before the reflected fields
        // are added.
        val paramMap = mutableMapOf<String, Any>("currPage" to currPage, "pageSize" to pageSize)
        // javaClass.fields lists only public fields, including inherited public ones; each is read
        // from requestBean under its own field name as the key.
        requestBean.javaClass.fields.forEach {
            val fieldValue = it.get(requestBean)

            // Null field values are skipped, so an unset filter is left out of the request instead
            // of being sent as null.
            fieldValue?.let { value ->
                paramMap[it.name] = value
            }
        }
        // The observer is created before subscribing; behaviour is the same as constructing it
        // inline.
        val observer = AssignUserPageObserver(callBack)
        ApiManager.getInstance().api.getAssignUserList(paramMap)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(observer)
    }

    /**
     * Both overrides accept nullable arguments, so a null response is passed to onSuccess as null
     * and a null error yields a null message.
     */
    class AssignUserPageObserver(private val callBack: DataCallback<BaseJsonBean<BaseListBean<AssigenUserInfo>>>?) :
        ApiSubscriber<BaseJsonBean<BaseListBean<AssigenUserInfo>>>() {

        override fun onNext(t: BaseJsonBean<BaseListBean<AssigenUserInfo>>?) {
            super.onNext(t)
            callBack?.onSuccess(t)
        }

        override fun onError(e: Throwable?) {
            super.onError(e)
            callBack?.onFailure(e?.message)
        }
    }

    /**
     * 查询订单列表信息
     *
     * @param pageSize 每页大小 是
     * @param currPage 当前页 是
     * @param memberNo 会员编号
     */
    fun getCustomerOrderList(
        pageSize: Int,
        currPage: Int,
        memberNo: String,
        callBack: DataCallback<BaseJsonBean<BaseListBean<CustomerOrderListBean>>>
    ) {
        // A HashMap of Strings is used, so all three values are sent as text and their order is
        // not kept.
        val param = HashMap<String, String>()
        //创建一个表单
        if (TextUtils.isEmpty(memberNo)) {
            param["memberNo"] = ""
        } else {
            param["memberNo"] = memberNo
        }
        // Paging values are converted to String to fit the HashMap<String, String> type.
        param["currPage"] = currPage.toString()
        param["pageSize"] = pageSize.toString()
        ApiManager.getInstance().api.getCustomerOrderList(
            param
        ).observeOn(AndroidSchedulers.mainThread())
            .subscribeOn(Schedulers.io())
            .subscribe(CustomerOrderPageObserver(callBack))
    }

    /**
     * Forwards one page of customer orders to the nullable callback.
     */
    class CustomerOrderPageObserver(private val callBack: DataCallback<BaseJsonBean<BaseListBean<CustomerOrderListBean>>>?) :
        ApiSubscriber<BaseJsonBean<BaseListBean<CustomerOrderListBean>>>() {
        override fun onNext(t: BaseJsonBean<BaseListBean<CustomerOrderListBean>>) {
            super.onNext(t)
            callBack?.onSuccess(t)
        }

        override fun onError(e: Throwable) {
            super.onError(e)
            callBack?.onFailure(e.message)
        }
    }

    /**
     * 统计列表
     */
    fun getSignStatisticsList(
        currPage: Int,
        pageSize: Int,
        request: SignStatisticsRequest?,
        callBack: DataCallback<BaseJsonBean<BaseListBean<SignStatisticsListBean>>>?
    ) {
        // Paging values are stored as Int here, unlike the String values in getDyOrders and
        // getDyRefundList.
        val param = LinkedHashMap<String, Any>()
        param["currPage"] = currPage
        param["pageSize"] = pageSize
        // A null request sends only the two paging keys; otherwise the request object and the map
        // are passed to ClipboardUtils.putFieldsIntoMap.
        if (request != null) {
            ClipboardUtils.putFieldsIntoMap(request, param)
        }
        // Runs on io and delivers the page of statistics rows to SignStatisticsPageObserver.
        ApiManager.getInstance().api.getSignStatisticsList(
            param
        ).subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(SignStatisticsPageObserver(callBack))
    }

    /**
     * Forwards the statistics page without altering it.
     */
    class SignStatisticsPageObserver(private val callBack: DataCallback<BaseJsonBean<BaseListBean<SignStatisticsListBean>>>?) :
        ApiSubscriber<BaseJsonBean<BaseListBean<SignStatisticsListBean>>>() {

        override fun onNext(t: BaseJsonBean<BaseListBean<SignStatisticsListBean>>) {
            super.onNext(t)
            callBack?.onSuccess(t)
        }

        override fun onError(e: Throwable) {
            super.onError(e)
            callBack?.onFailure(e.message)
        }
    }

    /**
     * 统计
     */
    fun getSignStatistics(callBack: DataCallback<BaseJsonBean<SignStatisticsListBean>>?) {
        // Takes no parameters; the summary comes back as a single SignStatisticsListBean.
        ApiManager.getInstance().api.getSignStatistics().subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(SignStatisticsObserver(callBack))
    }

    /**
     * Same forwarding pattern, for the single summary bean.
     */
    class SignStatisticsObserver(private val callBack: DataCallback<BaseJsonBean<SignStatisticsListBean>>?) :
        ApiSubscriber<BaseJsonBean<SignStatisticsListBean>>() {

        override fun onNext(t: BaseJsonBean<SignStatisticsListBean>) {
            super.onNext(t)
            callBack?.onSuccess(t)
        }

        override fun onError(e: Throwable) {
            super.onError(e)
            callBack?.onFailure(e.message)
        }
    }


    /**
     * 我的客户-会员内的课程列表
     *
     * @param bean 学员课程查询
     */
    fun getStudentCourseList(
        currPage: Int,
        pageSize: Int,
        bean: StudentCourseRequestBean?,
        callBack: DataCallback<BaseJsonBean<BaseListBean<StudentCourseBean>>>?
    ) {
        // Starts with the two Int paging keys; the fields of the query bean are added after them.
        val param = HashMap<String, Any>()
        //创建一个表单
        param["currPage"] = currPage
        param["pageSize"] = pageSize
        // A null query bean skips reflection and sends only currPage and pageSize.
        bean?.apply {
            try {
                // declaredFields covers only fields declared on the bean's own class, private ones
                // included, and not those inherited from a superclass.
                val declaredFields = javaClass.declaredFields
                for (field in declaredFields) {
                    // Making each field accessible is what lets private Kotlin backing fields be
                    // read below.
                    field.isAccessible = true
                    val name = field.name
                    // CREATOR is skipped by name so that field never becomes a request parameter.
                    if ("CREATOR" == name) continue
                    val value = field[this]
                    // Only non-null values are added, so a bean with two set fields yields four
                    // keys in total: currPage, pageSize and those two.
                    if (value != null) {
                        param[name] = value
                    }
                }
            } catch (e: IllegalAccessException) {
                // On IllegalAccessException the stack trace is printed, no more fields are added,
                // and the request is still sent with whatever the map already holds.
                e.printStackTrace()
            }
        }
        // The collected map is sent to the student-course endpoint on io; results come back on the
        // main thread.
        ApiManager.getInstance().api
            .getStudentCourseList(param)
            .observeOn(AndroidSchedulers.mainThread())
            .subscribeOn(Schedulers.io())
            .subscribe(StudentCoursePageObserver(callBack))
    }

    /**
     * Forwards one page of student courses to the nullable callback.
     */
    class StudentCoursePageObserver(private val callBack: DataCallback<BaseJsonBean<BaseListBean<StudentCourseBean>>>?) :
        ApiSubscriber<BaseJsonBean<BaseListBean<StudentCourseBean>>>() {
        override fun onNext(t: BaseJsonBean<BaseListBean<StudentCourseBean>>) {
            super.onNext(t)
            callBack?.onSuccess(t)
        }

        override fun onError(e: Throwable) {
            super.onError(e)
            callBack?.onFailure(e.message)
        }
    }

}
