/*
 * Collects video filter values (a time range, a title and an entry picked from a list fetched
 * through DouYinApi) and passes them as a BindDouYinRequest to the Callback given in setCallBack.
 * The list is fetched only when the business input is tapped while the cached tiktokList is empty,
 * and the picked position is kept in tiktokIndex. The picker dialog and the confirm handler both
 * read this cache and index. Reset clears the inputs and the index, then sends an empty request.
 * Because callback is invoked with a null-safe call, clicks before setCallBack deliver nothing.
 */
package com.jalnedor.education_center.code.view.binddy.filter

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import com.jalnedor.baselibrary.base.fragment.BaseFragment
import com.jalnedor.baselibrary.bean.BaseJsonBean
import com.jalnedor.baselibrary.bean.common.SpinnerBean
import com.jalnedor.baselibrary.callback.Callback
import app.activity.DataCallback
import app.util.ToastUtils
import com.jalnedor.baselibrary.view.widget.SinglePickerDialogFragment
import com.jalnedor.education_center.R
import com.jalnedor.education_center.code.bean.request.BindDouYinRequest
import app.education.repository.DouYinApi
import com.jalnedor.education_center.databinding.FragmentDouYinVideoFilterBinding

class DouYinVideoFilterFragment : BaseFragment(), View.OnClickListener {
    private lateinit var dataBinding: FragmentDouYinVideoFilterBinding

    private var callback: Callback? = null

    /**
     * Cache of picker entries; only a successful, non-empty fetch fills it, and each such fetch
     * replaces the old content.
     */
    private val tiktokList: ArrayList<SpinnerBean> = arrayListOf()
    /**
     * -1 means nothing is picked; any other value is a position in tiktokList, set by the dialog
     * and cleared by reset.
     */
    private var tiktokIndex = -1
    private val douYinApi: DouYinApi by lazy {
        DouYinApi()
    }

    companion object {
        @JvmStatic
        fun newInstance(): DouYinVideoFilterFragment {
            val fragment = DouYinVideoFilterFragment()
            val args = Bundle()
            fragment.arguments = args
            return fragment
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        arguments?.apply {

        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        // Inflate the layout for this fragment
        dataBinding = DataBindingUtil.inflate(inflater, R.layout.fragment_dou_yin_video_filter, container, false)
        // Setting the lifecycle owner lets LiveData-backed bindings refresh, and
        // executePendingBindings applies them before the root is returned.
        dataBinding.lifecycleOwner = this
        dataBinding.executePendingBindings()
        return dataBinding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setView()
        setListener()
    }

    private fun requestTikTokList() {
        douYinApi.getSpinnerList(object : DataCallback<BaseJsonBean<List<SpinnerBean>>> {
            override fun onFailure(msg: String?) {
                ToastUtils.showToast(mContext, msg)
            }

            override fun onSuccess(response: BaseJsonBean<List<SpinnerBean>>) {
                // Only code 10000 counts as success; any other code shows the server message. Null
                // data on success does nothing and shows no toast.
                if (response.code == 10000) {
                    response.data?.let {
                        if (it.isNotEmpty()) {
                            // Clearing before addAll makes the fetched list replace the cache
                            // rather than add to it.
                            tiktokList.clear()
                            tiktokList.addAll(it)
                            showTiktokPickerDialog()
                        } else {
                            // 选择框没有数据
                            ToastUtils.showToast(mContext, "没有可选择的企业号")
                        }
                    }
                } else {
                    ToastUtils.showToast(mContext, response.msg)
                }
            }
        })
    }

    /**
     * 设置回调
     */
    fun setCallBack(callback: Callback) {
        this.callback = callback
    }

    private fun setListener() {
        dataBinding.inputBusiness.setOnClickListener(this)
        dataBinding.btnReset.setOnClickListener(this)
        dataBinding.btnConfirm.setOnClickListener(this)
    }

    private fun setView() {
        dataBinding.inputTime.setFragmentManager(childFragmentManager)
    }

    /**
     * 显示企业号选择
     */
    private fun showTiktokPicker() {
        // An empty cache triggers a fetch whose success opens the dialog. A failed or empty fetch
        // leaves the cache empty, so the next tap fetches again.
        if (tiktokList.isEmpty()) {
            requestTikTokList()
        } else {
            showTiktokPickerDialog()
        }
    }

    private fun showTiktokPickerDialog() {
        if (tiktokList.isNotEmpty()) {
            // Names are added in tiktokList order, so a dialog position maps straight back to a
            // tiktokList index.
            val items = ArrayList<String>()
            tiktokList.forEach {
                items.add(it.name)
            }
            val dialogBuilder = SinglePickerDialogFragment.SinglePickerBuilder()
            // Reopening the picker preselects the last choice; with -1, no preselection is set.
            if (tiktokIndex != -1) {
                dialogBuilder.setSelectedIndex(tiktokIndex)
            }
            val dialogFragment = dialogBuilder
                .setTitle("请选择企业号")
                .setItems(items)
                .build()
            dialogFragment.setItemClickListener {
                // getOrNull ignores a position outside the list, so tiktokIndex only ever holds a
                // valid index or -1.
                tiktokList.getOrNull(it)?.let { bean ->
                    tiktokIndex = it
                    dataBinding.inputBusiness.setInputValue(bean.name)
                }
            }
            dialogFragment.show(childFragmentManager, "tiktokPicker")
        }
    }

    /**
     * 点击事件
     */
    override fun onClick(v: View?) {
        when (v?.id) {
            R.id.input_business -> { // 归属企业号选择
                showTiktokPicker()
            }
            R.id.btn_reset -> { // 重置
                dataBinding.inputTime.clearTimes()
                dataBinding.inputBusiness.clearValue()
                dataBinding.inputVideoTitle.clearInput()
                // Resetting the index means the next confirm omits tiktokNo and the picker reopens
                // with nothing selected.
                tiktokIndex = -1
                // 回调上传的数据
                val request = BindDouYinRequest()
                // A fresh request with no fields set tells the receiver that the filter was
                // cleared.
                callback?.invoke(request)
            }
            R.id.btn_confirm -> { // 确定
                // 回调上传的数据
                val request = BindDouYinRequest()
                request.startTime = dataBinding.inputTime.getStartTime()
                request.endTime = dataBinding.inputTime.getEndTime()
                request.title = dataBinding.inputVideoTitle.getInputValue()
                // tiktokNo is set only for a valid pick; otherwise it keeps the request's default
                // value.
                if (tiktokIndex != -1) {
                    tiktokList.getOrNull(tiktokIndex)?.let { bean ->
                        request.tiktokNo = bean.id
                    }
                }
                callback?.invoke(request)
            }
        }
    }
}
