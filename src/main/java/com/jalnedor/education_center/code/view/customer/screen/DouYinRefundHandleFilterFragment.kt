/*
 * Builds a DyOrderRequest from a typed order number and a student picked through
 * StudentOrServiceSearchActivity, and posts it as event 30013 on the EventBus. The picked member
 * is held in mMemberInfoBean between the search result and confirm. Reset drops the member, clears
 * both inputs and posts a fresh, empty request.
 */
package com.jalnedor.education_center.code.view.customer.screen

import android.content.Intent
import android.os.Bundle
import android.os.Parcelable
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import app.education.event.EduMessageEvent
import app.router2.RouterNavigator
import com.jalnedor.baselibrary.base.fragment.BaseFragment
import com.jalnedor.baselibrary.bean.MemberInfoBean
import com.jalnedor.baselibrary.view.widget.JsmInputPopupView
import com.jalnedor.baselibrary.view.widget.JsmInputView
import com.jalnedor.education_center.R
import com.jalnedor.education_center.code.bean.customer.DyOrderRequest
import org.greenrobot.eventbus.EventBus

/**
 * 退款处理's filter: order number and student (picked through the member search); confirm and
 * reset post event 30013 with the request.
 */
class DouYinRefundHandleFilterFragment : BaseFragment(), View.OnClickListener {

    private lateinit var mBtnConfirm: Button
    private lateinit var mBtnReset: Button
    private lateinit var mInputOrderNo: JsmInputView
    private lateinit var mInputStudentName: JsmInputPopupView
    /**
     * Null until a search answers; confirm adds memberNo only when it is set.
     */
    private var mMemberInfoBean: MemberInfoBean? = null

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return inflater.inflate(R.layout.fragment_dou_yin_refund_handle_filter, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        mBtnConfirm = view.findViewById(R.id.btn_confirm)
        mBtnReset = view.findViewById(R.id.btn_reset)
        mInputOrderNo = view.findViewById(R.id.input_order_no)
        mInputStudentName = view.findViewById(R.id.input_student_name)
        mBtnConfirm.setOnClickListener(this)
        mBtnReset.setOnClickListener(this)
        mInputStudentName.setOnClickListener(this)
    }

    override fun onClick(v: View) {
        when (v.id) {
            R.id.input_student_name -> {
                // Only a title is passed, with no searcher type.
                val params = Bundle().apply { putString("ENTER_PARAMS_TITLE", "学员搜索") }
                RouterNavigator.getInstance().navigateForResult(requireActivity(), "/common_module/StudentOrServiceSearchActivity", params,
                    REQUEST_CODE_SEARCH)
            }
            R.id.btn_confirm -> {
                val request = DyOrderRequest()
                mMemberInfoBean?.let { request.memberNo = it.id }
                // An empty order number is left out. Confirming with both inputs empty therefore
                // posts the same empty request as reset.
                val orderNo = mInputOrderNo.inputValue
                if (!TextUtils.isEmpty(orderNo)) {
                    request.orderNo = orderNo
                }
                // The request travels in the event's obj field, set after construction.
                EventBus.getDefault().post(EduMessageEvent(30013).apply { obj = request })
            }
            R.id.btn_reset -> {
                mMemberInfoBean = null
                mInputOrderNo.clearInput()
                mInputStudentName.clearValue()
                // Reset posts a new DyOrderRequest rather than no object, so subscribers get a
                // request on both buttons.
                EventBus.getDefault().post(EduMessageEvent(30013).apply { obj = DyOrderRequest() })
            }
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Only code 630 with data, answering this fragment's request code, updates the pick.
        if (requestCode == REQUEST_CODE_SEARCH && resultCode == 630 && data != null) {
            val memberInfoBean = data.getParcelableExtra<Parcelable>("RETURN_PARAMS_BEAN") as MemberInfoBean
            mMemberInfoBean = memberInfoBean
            // The input shows the member's name and value joined by one space, while only the id
            // goes into the request.
            mInputStudentName.setInputValue("${memberInfoBean.name} ${memberInfoBean.value}")
        }
    }

    companion object {
        /**
         * The request code onActivityResult matches; results from other launches are ignored here.
         */
        const val REQUEST_CODE_SEARCH = 4387

        @JvmStatic
        fun newInstance(): DouYinRefundHandleFilterFragment {
            val fragment = DouYinRefundHandleFilterFragment()
            fragment.arguments = Bundle()
            return fragment
        }
    }
}
