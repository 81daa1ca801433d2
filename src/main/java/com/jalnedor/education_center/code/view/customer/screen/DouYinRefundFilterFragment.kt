/*
 * Filter panel that collects an optional order number and an optional student, then broadcasts
 * them as a DyOrderRequest inside EduMessageEvent 30012 on the default EventBus. The student comes
 * from a search screen opened with navigateForResult. It is accepted in onActivityResult only when
 * the request code is REQUEST_CODE_SEARCH and the result code is 630, and it is then kept in
 * mMemberInfoBean. Confirm builds the request from the current inputs. Reset clears the inputs and
 * the stored student, then posts an empty request. Views are looked up in onViewCreated before any
 * listeners are attached.
 */
package com.jalnedor.education_center.code.view.customer.screen

import android.app.Activity
import android.content.Context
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

class DouYinRefundFilterFragment : BaseFragment(), View.OnClickListener{

    /**
     * Set in onAttach and passed as the caller to navigateForResult.
     */
    private lateinit var mActivity:Activity
    private lateinit var mBtnConfirm: Button
    private lateinit var mBtnReset: Button
    private lateinit var mInputOrderNo: JsmInputView
    private lateinit var mInputStudentName: JsmInputPopupView


    /**
     * The student picked from search. Null means no student filter. The reset button sets it back
     * to null.
     */
    private var mMemberInfoBean:MemberInfoBean? =null






    private fun setListener() {
        mBtnConfirm.setOnClickListener(this)
        mBtnReset.setOnClickListener(this)
        mInputOrderNo.setOnClickListener(this)
        mInputStudentName.setOnClickListener(this)
    }

    private fun initView(view: View) {
        mBtnConfirm = view.findViewById(R.id.btn_confirm)
        mBtnReset = view.findViewById(R.id.btn_reset)
        mInputOrderNo = view.findViewById(R.id.input_order_no)
        mInputStudentName = view.findViewById(R.id.input_student_name)
    }


    override fun onAttach(context: Context) {
        super.onAttach(context)
        mActivity = requireActivity()
        mContext = context
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        arguments?.let {

        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        val view = inflater.inflate(R.layout.fragment_dou_yin_refund_filter,container,false)
        return view
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initView(view)
        setListener()
    }


    override fun onClick(v: View) {
        when(v.id){
            R.id.input_student_name ->{
                // Opens the student search screen with its title. The chosen student comes back
                // through onActivityResult.
                val params = Bundle().apply {
                    putString("ENTER_PARAMS_TITLE", "学员搜索")
                }
                RouterNavigator.getInstance().navigateForResult( mActivity, "/common_module/StudentOrServiceSearchActivity", params,
                    REQUEST_CODE_SEARCH)
            }
            R.id.btn_confirm ->{
                val orderNo = mInputOrderNo.inputValue
                val orderRequest = DyOrderRequest()
                // Fields stay unset when no student is stored or the order number is empty, so the
                // request carries only the filters that were filled. For example, order number
                // "A1" with no student gives a request with only orderNo set.
                mMemberInfoBean?.let {
                    orderRequest.memberNo = it.id
                }

                if(!TextUtils.isEmpty(orderNo)){
                    orderRequest.orderNo = orderNo
                }
                // Posted to the default EventBus. The fragment keeps no reference to the
                // subscribers that handle event code 30012.
                EduMessageEvent(30012).apply {
                    obj = orderRequest
                    EventBus.getDefault().post(this)
                }
            }
            R.id.btn_reset ->{
                // Clears both the stored student and the visible inputs, then posts a blank
                // request so that listeners drop any earlier filters.
                mMemberInfoBean = null
                mInputOrderNo.clearInput()
                mInputStudentName.clearValue()
                val orderRequest = DyOrderRequest()
                EduMessageEvent(30012).apply {
                    obj = orderRequest
                    EventBus.getDefault().post(this)
                }

            }
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Both the request code and result code 630 must match. Any other result is ignored.
        if(requestCode == REQUEST_CODE_SEARCH && resultCode == 630){
            data?.let {
                val memberInfoBean = it.getParcelableExtra<Parcelable>("RETURN_PARAMS_BEAN") as MemberInfoBean
                mMemberInfoBean = memberInfoBean
                // Shows the student's name and value, separated by a space, in the student field.
                mInputStudentName.setInputValue("${memberInfoBean.name} ${memberInfoBean.value}")
            }


        }
    }

    companion object {

        /**
         * Tags the search request so that onActivityResult can tell its result apart from others.
         */
        const val REQUEST_CODE_SEARCH = 4386

        @JvmStatic
        fun newInstance(): DouYinRefundFilterFragment {
            val fragment = DouYinRefundFilterFragment()
            fragment.arguments = Bundle()
            return  fragment
        }
    }


}
