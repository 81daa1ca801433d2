/*
 * Shows a titled detail screen for one video message, chosen by an id from the launching intent.
 * The id is read first, the DouYinBindViewModel is created and bound to the layout in initView,
 * and setView then loads the message through it. Activity results are also handed to that view
 * model.
 */
package com.jalnedor.education_center.code.view.binddy

import android.content.Intent
import android.os.Bundle
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.ViewModelProvider
import com.alibaba.android.arouter.facade.annotation.Route
import com.jalnedor.baselibrary.base.activity.BaseTitleActivity
import com.jalnedor.education_center.R
import com.jalnedor.education_center.databinding.ActivityDouYinVideoMessageBinding

@Route(name = "DouYinVideoMessageActivity", path = "/education_center/DouYinVideoMessageActivity")
class DouYinVideoMessageActivity : BaseTitleActivity() {

    private lateinit var dataBinding: ActivityDouYinVideoMessageBinding

    private lateinit var viewModel: DouYinBindViewModel

    /**
     * Stays empty if the intent is null; a present intent without the extra sets it to null.
     */
    private var id: String? = ""

    override fun obtainIntentData(intent: Intent?) {
        super.obtainIntentData(intent)
        intent?.let {
            id = it.getStringExtra("key_enter_params_id")
        }
    }

    override fun getLayoutResId(): Int {
        return R.layout.activity_dou_yin_video_message
    }

    override fun initView() {
        super.initView()
        viewModel = ViewModelProvider(this, ViewModelProvider.AndroidViewModelFactory(application)).get(DouYinBindViewModel::class.java)
        // bind returns null when root_view is not a data-binding layout root, so the non-null
        // assertion throws here in that case.
        dataBinding = DataBindingUtil.bind(contentView.findViewById(R.id.root_view))!!
        dataBinding.viewModel = viewModel
        dataBinding.lifecycleOwner = this
        dataBinding.executePendingBindings()
    }

    override fun setView() {
        super.setView()
        setTitleText("提醒详情")
        viewModel.getVideoMessageData(id)
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        viewModel.onActivityResult(requestCode, resultCode, data)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
    }

}
