/*
 * Lets the user approve or reject one refund, with the caller choosing which by the agree flag
 * passed to start. The refund bean and flag are read from the intent, then pushed into a
 * DyRefundViewModel and into the layout's passStatus variable. setView picks the title from the
 * flag and then calls loadRefundDetail on the view model. The screen is started for a result, so
 * the caller identifies the reply by requestCode.
 */
package com.jalnedor.education_center.code.view.customer.detail

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.ViewModelProvider
import com.jalnedor.baselibrary.base.activity.BaseTitleActivity
import com.jalnedor.education_center.R
import com.jalnedor.education_center.code.bean.customer.DyRefundBean
import com.jalnedor.education_center.databinding.ActivityDyRefundHandleBinding

class DyRefundHandleActivity : BaseTitleActivity() {
    lateinit var refundBean: DyRefundBean
    /**
     * Defaults to true, and obtainIntentData also falls back to true, so an absent flag opens the
     * approve variant.
     */
    var agree = true

    lateinit var viewModel: DyRefundViewModel

    lateinit var dataBinding: ActivityDyRefundHandleBinding

    companion object {
        const val keyParams = "key_params"
        const val keyAgree = "key_agree"
        @JvmStatic
        fun start(
            activity: Activity,
            requestCode: Int,
            agree: Boolean,
            refundBean: DyRefundBean
        ) {
            val intent = Intent(activity, DyRefundHandleActivity::class.java)
            intent.putExtra(keyParams, refundBean)
            intent.putExtra(keyAgree, agree)
            activity.startActivityForResult(intent, requestCode)
        }
    }

    override fun obtainIntentData(intent: Intent) {
        super.obtainIntentData(intent)
        refundBean = intent.getSerializableExtra(keyParams) as DyRefundBean
        // For example start(activity, 1, false, bean) yields agree false, which selects the second
        // title below and sets passStatus to false.
        agree = intent.getBooleanExtra(keyAgree, true)
    }

    override fun getLayoutResId(): Int {
        return R.layout.activity_dy_refund_handle
    }

    override fun initView() {
        super.initView()
        viewModel = ViewModelProvider(
            this, ViewModelProvider.AndroidViewModelFactory(application)
        )[DyRefundViewModel::class.java]

        dataBinding = DataBindingUtil.bind(contentView.findViewById(R.id.root_view))!!
        viewModel.refundBean.value = refundBean
        viewModel.agree.value = agree
        dataBinding.viewModel = viewModel
        // passStatus is a plain Boolean set once, while the view model keeps the same value as
        // LiveData in agree.
        dataBinding.passStatus = agree
        dataBinding.lifecycleOwner = this
    }

    override fun setView() {
        super.setView()
        if (agree) {
            setTitleText("同意退款")
        } else {
            setTitleText("驳回退款")
        }
        // Runs after initView has stored refundBean and agree in the view model.
        viewModel.loadRefundDetail()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
    }
}
