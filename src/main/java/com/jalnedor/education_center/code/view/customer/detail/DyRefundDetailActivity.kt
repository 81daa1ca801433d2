/*
 * Shows the details of one refund, passed in as a DyRefundBean extra. start accepts any Context
 * and adds FLAG_ACTIVITY_NEW_TASK when that context is the Application. The bean is read from the
 * intent, copied into a DyRefundViewModel, and exposed to the layout through data binding. Unlike
 * the other two screens it is opened with startActivity, so no result code returns to the caller.
 */
package com.jalnedor.education_center.code.view.customer.detail

import android.app.Application
import android.content.Context
import android.content.Intent
import android.os.Bundle
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.ViewModelProvider
import com.jalnedor.baselibrary.base.activity.BaseTitleActivity
import com.jalnedor.education_center.R
import com.jalnedor.education_center.code.bean.customer.DyRefundBean
import com.jalnedor.education_center.databinding.ActivityDyRefundDetailBinding

class DyRefundDetailActivity : BaseTitleActivity() {
    lateinit var refundBean: DyRefundBean

    lateinit var viewModel: DyRefundViewModel

    lateinit var dataBinding: ActivityDyRefundDetailBinding

    companion object {
        const val paramsKey = "params"
        @JvmStatic
        fun start(
            context: Context,
            refundBean: DyRefundBean
        ) {
            val intent = Intent(context, DyRefundDetailActivity::class.java)
            // Android requires NEW_TASK when starting an activity from a non-Activity context;
            // only an Application context is checked for here.
            if (context is Application) {
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            }
            intent.putExtra(paramsKey, refundBean)
            context.startActivity(intent)
        }
    }

    override fun obtainIntentData(intent: Intent) {
        super.obtainIntentData(intent)
        // A missing extra gives null and the cast throws, so the key must match paramsKey exactly.
        refundBean = intent.getSerializableExtra(paramsKey) as DyRefundBean
    }

    override fun getLayoutResId(): Int {
        return R.layout.activity_dy_refund_detail
    }

    override fun initView() {
        super.initView()
        viewModel = ViewModelProvider(
            this, ViewModelProvider.AndroidViewModelFactory(application)
        )[DyRefundViewModel::class.java]
        // The view model is fetched before binding here, the reverse of the apply screen; either
        // order works as long as both come before the assignments below.
        dataBinding = DataBindingUtil.bind(contentView.findViewById(R.id.root_view))!!
        viewModel.refundBean.value = refundBean
        dataBinding.viewModel = viewModel
        // Lets LiveData inside the view model refresh the bound views while this activity is
        // alive.
        dataBinding.lifecycleOwner = this
    }

    override fun setView() {
        super.setView()
        setTitleText("退款详情")
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
    }
}
