/*
 * Shows a filter panel with a time range, an enterprise-account picker and a live room ID field,
 * and reports the chosen filter through a caller-supplied callback as a BindDouYinRequest. The
 * account list is fetched through the model only on the first picker click, cached in tiktokList,
 * and then reused for every later picker. The picked entry is tracked by its position in that
 * list, not by its id, and is turned into tiktokNo only on confirm. Reset clears all inputs and
 * sends an empty request.
 */
package com.jalnedor.education_center.code.view.binddy.filter

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import app.activity.DataCallback
import com.jalnedor.baselibrary.base.fragment.BaseFragment
import com.jalnedor.baselibrary.bean.BaseJsonBean
import com.jalnedor.baselibrary.bean.common.SpinnerBean
import com.jalnedor.baselibrary.callback.Callback
import app.util.ToastUtils
import com.jalnedor.baselibrary.view.widget.SinglePickerDialogFragment
import com.jalnedor.education_center.R
import com.jalnedor.education_center.code.bean.request.BindDouYinRequest
import app.education.repository.DouYinApi as BindDyModel
import com.jalnedor.education_center.databinding.FragmentDouYinLiveFilterBinding

/**
 * 抖音直播筛选页面
 */
class DouYinLiveFilterFragment : BaseFragment(), View.OnClickListener {

    /**
     * Assigned in onCreateView, so any access before the view exists throws.
     */
    private lateinit var dataBinding: FragmentDouYinLiveFilterBinding
    private val model by lazy { BindDyModel() }
    /**
     * Invoked only from reset and confirm; if it was never set, those clicks build a request that
     * goes nowhere.
     */
    private var callback: Callback? = null
    fun setCallBack(callback: Callback) {
        this.callback = callback
    }

    private val tiktokList = mutableListOf<SpinnerBean>()
    /**
     * Position in tiktokList of the chosen account, with -1 meaning none chosen; it must stay in
     * step with the cached list.
     */
    private var tiktokIndex = -1

    override fun onClick(v: View?) {
        when (v?.id) {
            R.id.input_business -> {
                showTiktokPicker()
            }
            R.id.btn_reset -> {
                dataBinding.inputTime.clearTimes()
                dataBinding.inputBusiness.clearValue()
                dataBinding.inputLiveId.clearInput()
                // Without this, the next dialog would preselect the old entry and confirm would
                // still send its tiktokNo.
                tiktokIndex = -1
                // An untouched request stands for "no filter", letting the receiver clear its
                // filtering.
                val bean = BindDouYinRequest()
                callback?.invoke(bean)
            }
            R.id.btn_confirm -> {
                val bean = BindDouYinRequest()
                bean.startTime =  dataBinding.inputTime.getStartTime()
                bean.endTime = dataBinding.inputTime.getEndTime()
                bean.liveRoomId = dataBinding.inputLiveId.getInputValue()
                if (tiktokIndex != -1){
                    // getOrNull keeps a stale index from throwing; an out-of-range index just
                    // leaves tiktokNo unset.
                    tiktokList.getOrNull(tiktokIndex)?.let {
                        bean.tiktokNo = it.id
                    }
                }
                callback?.invoke(bean)
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        arguments?.let {

        }
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        dataBinding = DataBindingUtil.inflate(inflater, R.layout.fragment_dou_yin_live_filter, container, false)
        dataBinding.lifecycleOwner = this
        dataBinding.executePendingBindings()
        return dataBinding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setView()
        setListener()
    }

    private fun setView(){
        //时间选择控件
        dataBinding.inputTime.setFragmentManager(this.childFragmentManager)
    }

    private fun setListener(){
        dataBinding.inputBusiness.setOnClickListener(this)
        dataBinding.btnReset.setOnClickListener(this)
        dataBinding.btnConfirm.setOnClickListener(this)
    }

    private fun requestTikTokList() {
        // Asynchronous: the dialog opens from the success branch, only when the response code is
        // 10000 and the data is non-empty. A null data field does nothing at all, while other
        // codes and failures show a toast.
        model.getSpinnerList(object : DataCallback<BaseJsonBean<List<SpinnerBean>>> {
            override fun onFailure(msg: String?) {
                ToastUtils.showToast(mContext, msg)
            }

            override fun onSuccess(response: BaseJsonBean<List<SpinnerBean>>) {
                if (response.code == 10000) {
                    response.data?.let {
                        if (it.isNotEmpty()) {
                            tiktokList.clear()
                            tiktokList.addAll(it)
                            showTiktokPickerDialog()
                        } else {
                            ToastUtils.showToast(mContext, "没有可选择的企业号")
                        }
                    }
                } else {
                    ToastUtils.showToast(mContext, response.msg)
                }
            }
        })
    }

    private fun showTiktokPicker() {
        // The list is never refreshed once filled, because it is only cleared inside the request
        // callback, which runs only while the list is empty.
        if (tiktokList.isEmpty()) {
            requestTikTokList()
        } else {
            showTiktokPickerDialog()
        }
    }

    private fun showTiktokPickerDialog() {
        if (tiktokList.isNotEmpty()) {
            val items = ArrayList<String>()
            tiktokList.forEach { items.add(it.name) }
            val singlePickerBuilder = SinglePickerDialogFragment.SinglePickerBuilder()
            // Reopening the picker highlights the earlier choice, e.g. index 2 stays marked.
            if (tiktokIndex != -1){
                singlePickerBuilder.setSelectedIndex(tiktokIndex)
            }
            val singlePickerDialog = singlePickerBuilder.setTitle("请选择企业号")
                .setItems(items)
                .build()
            // A click only records the index and shows the name; nothing reaches the callback
            // until confirm.
            singlePickerDialog.setItemClickListener { index ->
                tiktokList.getOrNull(index)?.let {
                    this.tiktokIndex = index
                    dataBinding.inputBusiness.setInputValue(it.name)
                }
            }
            singlePickerDialog.show(childFragmentManager, "tiktokPicker")
        }
    }

    companion object {
        @JvmStatic
        fun newInstance(): DouYinLiveFilterFragment {
            val fragment = DouYinLiveFilterFragment()
            val args = Bundle()
            // The bundle is empty and onCreate reads nothing from it.
            fragment.arguments = args
            return fragment
        }
    }
}
