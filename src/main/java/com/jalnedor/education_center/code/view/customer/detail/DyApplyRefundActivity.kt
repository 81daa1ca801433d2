/*
 * Shows a refund-application screen for one order, which a caller starts for a result and passes
 * as a DyOrderBean. The order is read from the intent and stored in a DyRefundViewModel obtained
 * through ViewModelProvider. That view model is attached to the layout through data binding, and
 * setView then asks it to fill the course container. initView and setView need orderBean,
 * viewModel and dataBinding set before them, since lateinit properties throw when read
 * uninitialised.
 */
package com.jalnedor.education_center.code.view.customer.detail

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.ViewModelProvider
import com.jalnedor.baselibrary.base.activity.BaseTitleActivity
import com.jalnedor.education_center.R
import com.jalnedor.education_center.code.bean.customer.DyOrderBean
import com.jalnedor.education_center.databinding.ActivityDyApplyRefundBinding

class DyApplyRefundActivity : BaseTitleActivity() {
    lateinit var orderBean: DyOrderBean

    lateinit var viewModel: DyRefundViewModel

    lateinit var dataBinding: ActivityDyApplyRefundBinding

    companion object {
        const val keyParams = "key_params"
        @JvmStatic
        fun start(
            activity: Activity,
            requestCode: Int,
            orderBean: DyOrderBean
        ) {
            val intent = Intent(activity, DyApplyRefundActivity::class.java)
            // The bean travels as a Serializable extra under keyParams, and obtainIntentData reads
            // it back with the same key.
            intent.putExtra(keyParams, orderBean)
            activity.startActivityForResult(intent, requestCode)
        }
    }

    override fun obtainIntentData(intent: Intent) {
        super.obtainIntentData(intent)
        // A missing extra gives null, and the non-null cast then throws, so this screen should be
        // opened through start.
        orderBean = intent.getSerializableExtra(keyParams) as DyOrderBean
    }

    override fun getLayoutResId(): Int {
        return R.layout.activity_dy_apply_refund
    }

    override fun initView() {
        super.initView()
        // Binds the existing root_view inside the content view rather than inflating a new layout;
        // the !! throws if that view carries no data-binding layout.
        dataBinding = DataBindingUtil.bind(contentView.findViewById(R.id.root_view))!!
        viewModel = ViewModelProvider(
            this, ViewModelProvider.AndroidViewModelFactory(application)
        )[DyRefundViewModel::class.java]
        // Seeding the order before assigning the binding's variable means the layout's first
        // evaluation already sees it.
        viewModel.orderBean.value = orderBean
        dataBinding.viewModel = viewModel
        // With a lifecycle owner, LiveData changes in the view model keep updating the bound
        // views.
        dataBinding.lifecycleOwner = this
    }

    override fun setView() {
        super.setView()
        setTitleText("申请退款")
        // 填充课程信息
        val llCourseContainer = dataBinding.llCourseContainer
        // Relies on initView having set both viewModel and dataBinding.
        viewModel.fillCourseView(llCourseContainer)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
    }
}
