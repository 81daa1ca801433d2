/*
 * Shows the details of one assigned student, reached through the router path declared on the
 * class. initData takes the record id from the launching intent, and setView sets the title and
 * starts the request through getDetail. A reply with code 10000 goes to handleView, which fills
 * empty text fields, binds the record to the layout, loads the avatar and wires the copy-phone
 * button. The fetch needs mId already read and dataBinding already bound, because the success
 * callback writes straight into the binding.
 */
package com.jalnedor.education_center.code.view.customer.detail

import android.os.Bundle
import android.text.TextUtils
import android.view.View
import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding
import app.activity.DataCallback
import app.education.repository.CustomerOrderApi
import app.util.ClipboardUtils
import app.util.ImageLoader
import app.util.ToastUtils
import com.alibaba.android.arouter.facade.annotation.Route
import com.jalnedor.baselibrary.base.activity.BaseTitleActivity
import com.jalnedor.baselibrary.bean.BaseJsonBean
import com.jalnedor.education_center.R
import com.jalnedor.education_center.code.bean.customer.AssigenUserInfo
import com.jalnedor.education_center.databinding.ActivityOfflineAssignmentDetailBinding

@Route(
    name = "OfflineAssignmentDetailActivity",
    path = "/education_center/OfflineAssignmentDetailActivity"
)
class OfflineAssignmentDetailActivity : BaseTitleActivity() {

    private lateinit var dataBinding: ActivityOfflineAssignmentDetailBinding
    private lateinit var customerModel: CustomerOrderApi

    /**
     * Extra key for the record id. If the extra is missing, mId stays empty and the request is
     * sent with it.
     */
    private val keyParamsId: String = "key_enter_params_id"

    private var mId:String = ""


    // 获取学生详情
    private fun getDetail() {
        // The API object is created on the first call and reused by later calls.
        if (!::customerModel.isInitialized) {
            customerModel = CustomerOrderApi()
        }
        customerModel.getAssignUserInfo(mId, object : DataCallback<BaseJsonBean<AssigenUserInfo>> {
            override fun onFailure(error: String) {
                ToastUtils.show(mContext, error)
            }

            override fun onSuccess(response: BaseJsonBean<AssigenUserInfo>) {
                // Only code 10000 counts as success. Any other code shows the server's msg as a
                // toast.
                if(response.code == 10000){
                    handleView(response.data)
                }else{
                    ToastUtils.show(mContext, response.msg)
                }
            }
        })
    }

    private fun handleView(data: AssigenUserInfo?) {
        data?.let{
            // TextUtils.isEmpty is also true for null, so null values become empty strings before
            // the record is bound.
            if (TextUtils.isEmpty(it.referrerName))it.referrerName = ""
            if (TextUtils.isEmpty(it.referrerMobile))it.referrerMobile = ""
            if (TextUtils.isEmpty(it.onCustomerName))it.onCustomerName = ""
            if (TextUtils.isEmpty(it.onCustomerPhone)) it.onCustomerPhone = ""
            dataBinding.setUserInfo(it)

            ImageLoader.getInstance().loadImageWithPlaceholder(mContext, it.wxHeadUrl, R.mipmap.icon_default_wx_head, dataBinding.ivWxHead)
            // The click reads memberPhone from this response's record. A later successful load
            // replaces the listener with one that holds the new record.
            dataBinding.ivCopyPhone.setOnClickListener { _ ->
                ClipboardUtils.copyText(mContext,it.memberPhone)
                ToastUtils.show(mContext,"手机已复制")
            }
        }
    }

    override fun getLayoutResId(): Int {
        return R.layout.activity_offline_assignment_detail
    }

    override fun initData() {
        super.initData()
        intent?.let {
            it.getStringExtra(keyParamsId)?.let { id->
                mId = id
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
    }


    override fun initView() {
        super.initView()
        // Binds the view that already exists under fl_root instead of inflating a new one. The
        // result is cast to the generated binding class for this layout.
        dataBinding =
        DataBindingUtil.bind<ViewDataBinding>(mRootView.findViewById<View>(R.id.fl_root))!! as ActivityOfflineAssignmentDetailBinding
        dataBinding.lifecycleOwner = this
    }

    override fun setView() {
        super.setView()
        setTitleText("学员详情")
        // The request starts here, so the binding from initView must exist before the callback
        // reaches handleView.
        getDetail()
    }


}
