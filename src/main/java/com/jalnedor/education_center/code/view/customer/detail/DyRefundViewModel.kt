package com.jalnedor.education_center.code.view.customer.detail

import android.app.Activity
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import app.activity.ActivityManager
import app.activity.DataCallback
import app.util.ClipboardUtils
import app.util.ToastUtils
import com.jalnedor.baselibrary.base.activity.BaseActivity
import com.jalnedor.baselibrary.bean.BaseJsonBean
import com.jalnedor.education_center.R
import com.jalnedor.education_center.code.bean.customer.DyOrderBean
import com.jalnedor.education_center.code.bean.customer.DyRefundBean
import com.jalnedor.education_center.code.bean.customer.DyRefundDetailBean
import com.jalnedor.education_center.code.bean.customer.RefundCourse
import com.jalnedor.education_center.code.bean.request.DyApplyRefundRequest
import com.jalnedor.education_center.code.bean.request.DyRefundPassRequest
import app.education.repository.CustomerOrderApi as CustomerModel

/**
 * 退款申请与审核
 */
class DyRefundViewModel : ViewModel() {

    // 订单详情
    val orderBean = MutableLiveData<DyOrderBean>()

    // 退款申请说明
    val remark = MutableLiveData<String>()

    private val model: CustomerModel by lazy {
        CustomerModel()
    }

    private val courseIdList: MutableList<String> = ArrayList<String>()

    private val requestBean = DyApplyRefundRequest()

    // 退款详情
    val refundBean = MutableLiveData<DyRefundBean>()

    // 审核意见
    val passRemark = MutableLiveData<String>()

    // 是否同意退款
    val enterAgree = MutableLiveData<Boolean>()

    /**
     * These are request type codes sent to the server. The value 1 means agree and 2 means reject.
     */
    private val TYPE_REQUEST_AGREE_REFUND = 1

    private val TYPE_REQUEST_REJECT_REFUND = 2

    /**
     * 申请退款
     */
    fun submitRefundApply(view: View) {
        // The method does nothing without a loaded order. The remark check comes first, so no
        // loading indicator is shown for a blank note.
        orderBean.value?.let { order ->
            if (TextUtils.isEmpty(remark.value)) {
                ToastUtils.showToast(view.context, "请输入退款申请说明")
                return
            }
            // This is the same list object that fillCourseView appends to, not a copy. The ids
            // sent are whatever courses have been loaded by the time of submit, and they are empty
            // if that load has not finished or failed.
            requestBean.courseIds = courseIdList
            requestBean.orderNo = order.orderNo
            requestBean.refundMethod = 1
            // The whole remaining surplusAmount is requested. The actual refund amount mirrors it,
            // so both fields always carry the same value.
            requestBean.refundAmount = order.surplusAmount
            requestBean.actualRefundAmount = requestBean.refundAmount
            requestBean.remark = remark.value
            // The activity is captured before the request starts. The callbacks hide loading and
            // finish this same instance, even if another activity is on top by then.
            val activity = ActivityManager.getInstance().top()
            if (activity is BaseActivity) {
                activity.showLoading()
            }
            model.applyRefund(requestBean, object : DataCallback<BaseJsonBean<Boolean>> {
                override fun onFailure(msg: String?) {
                    if (activity is BaseActivity) {
                        activity.hideLoading()
                    }
                    ToastUtils.showToast(view.context, msg)
                }

                override fun onSuccess(response: BaseJsonBean<Boolean>) {
                    if (activity is BaseActivity) {
                        activity.hideLoading()
                    }
                    // Only code 10000 counts as success here, and the Boolean payload is not
                    // checked. Any other code shows the server message and keeps the screen open.
                    if (response.code == 10000) {
                        ToastUtils.showToast(view.context, "申请成功")
                        // setResult and finish run even when the top activity is not a
                        // BaseActivity, so the caller is still told RESULT_OK.
                        activity.setResult(Activity.RESULT_OK)
                        activity.finish()
                    } else {
                        ToastUtils.showToast(view.context, response.msg)
                    }
                }

            })
        }
    }

    /**
     * 退款审核
     */
    fun onSubmitClick(view: View) {
        // The method needs a loaded refundBean. A blank audit opinion stops it before any loading
        // or request.
        refundBean.value?.let {
            if (TextUtils.isEmpty(passRemark.value)) {
                ToastUtils.showToast(view.context, "请输入审核意见")
                return
            }
            val activity = ActivityManager.getInstance().top()
            if (activity is BaseActivity) {
                activity.showLoading()
            }
            val request = DyRefundPassRequest()
            request.passRemark = passRemark.value
            request.refundmentNo = it.refundmentNo
            // A null enterAgree counts as a rejection. Only an explicit true sends the agree type.
            if (enterAgree.value == true) {
                request!!.type = TYPE_REQUEST_AGREE_REFUND
            } else {
                request!!.type = TYPE_REQUEST_REJECT_REFUND
            }
            model.submitRefundPass(request, object : DataCallback<BaseJsonBean<Boolean>> {
                override fun onFailure(msg: String?) {
                    if (activity is BaseActivity) {
                        activity.hideLoading()
                    }
                    ToastUtils.showToast(view.context, msg)
                }

                override fun onSuccess(response: BaseJsonBean<Boolean>) {
                    if (activity is BaseActivity) {
                        activity.hideLoading()
                    }
                    // Approval needs code 10000 and also a true payload. A 10000 response carrying
                    // false falls through to the server message toast.
                    if (response.code == 10000 && response.data) {
                        ToastUtils.showToast(view.context, "操作成功")
                        activity.setResult(Activity.RESULT_OK)
                        activity.finish()
                        return
                    }
                    ToastUtils.showToast(view.context, response.msg)
                }

            })
        }
    }

    /**
     * 填充退款课程列表
     */
    fun fillCourseView(container: LinearLayout) {
        orderBean.value?.let { order ->
            val activity = ActivityManager.getInstance().top()
            if (activity is BaseActivity) {
                activity.showLoading()
            }
            model.getRefundCourses(order.orderNo, object : DataCallback<BaseJsonBean<MutableList<RefundCourse>>> {
                override fun onFailure(msg: String?) {
                    if (activity is BaseActivity) {
                        activity.hideLoading()
                    }
                    ToastUtils.showToast(container.context, msg)
                }

                override fun onSuccess(response: BaseJsonBean<MutableList<RefundCourse>>) {
                    if (activity is BaseActivity) {
                        activity.hideLoading()
                    }

                    when {
                        response.code == 10000 -> {
                            val data = response.data
                            // A null or empty course list adds no rows and no ids, so a later
                            // apply sends an empty courseIds.
                            if (!data.isNullOrEmpty()) {
                                data.forEach {
                                    val layoutView = LayoutInflater.from(container.context)
                                            .inflate(R.layout.layout_refund_course_view, null)
                                    layoutView.findViewById<TextView>(R.id.tv_course_name).text = it.checkBoxName
                                    // Ids are appended and never cleared. Calling fillCourseView
                                    // twice adds each course id twice and inflates each row twice
                                    // into the container.
                                    courseIdList.add(it.courseId)
                                    // Each row spans the full width and is 52dp tall. Its layout
                                    // params are set here because it was inflated with no parent.
                                    layoutView.layoutParams = ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ClipboardUtils.dp2px(container.context, 52f))
                                    container.addView(layoutView)
                                }
                            }
                        }
                        else -> {
                            ToastUtils.showToast(container.context, response.msg)
                        }
                    }
                }
            })
        }
    }

    /**
     * 加载退款详情
     */
    fun getRefundDetail() {
        // This fills extra fields on the existing refundBean object in place, matched by course
        // name. The LiveData value is not reassigned, so observers are not notified. Only the last
        // matching course's fields are kept.
        refundBean.value?.let { refundment ->
            val activity = ActivityManager.getInstance().top()
            if (activity is BaseActivity) {
                activity.showLoading()
            }
            model.getRefundDetail(refundment.refundmentNo, object : DataCallback<BaseJsonBean<DyRefundDetailBean>> {
                // On failure this only hides the loading indicator. No toast is shown, unlike the
                // other requests.
                override fun onFailure(msg: String?) {
                    if (activity is BaseActivity) {
                        activity.hideLoading()
                    }
                }

                override fun onSuccess(response: BaseJsonBean<DyRefundDetailBean>) {
                    if (activity is BaseActivity) {
                        activity.hideLoading()
                    }

                    val data = response.data
                    if (data != null) {
                        data.refundCourseResps.forEach {
                            if (it.courseName == refundment.courseName) {
                                refundment.mealCourseName = it.mealCourseName
                                refundment.statusName = it.statusName
                                refundment.doneStatusName = it.doneStatusName
                            }
                        }
                    }
                }

            })
        }
    }


}
