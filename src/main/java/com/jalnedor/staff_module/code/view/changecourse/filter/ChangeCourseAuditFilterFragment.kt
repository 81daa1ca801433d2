/*
 * Shows a filter panel for change-course audits and passes the chosen criteria to a registered
 * callback as a ChangeCourseAuditFilterRequest. Each picker stores its chosen position in an index
 * field, where -1 means no choice. confirmFilter maps those positions back to enum entries and
 * reads the two free-text inputs to fill a fresh request. The student comes from a search screen
 * opened through the router, and its result returns in onActivityResult. The agree_status
 * argument, set by newInstance and read in obtainIntentData, decides in setView whether six of the
 * seven inputs are shown.
 */
package com.jalnedor.staff_module.code.view.changecourse.filter

import android.content.Intent
import android.os.Bundle
import android.os.Parcelable
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import com.jalnedor.baselibrary.base.fragment.BaseSimpleFragment
import com.jalnedor.baselibrary.bean.MemberInfoBean
import com.jalnedor.baselibrary.callback.Callback
import com.jalnedor.baselibrary.view.widget.JsmInputPopupView
import com.jalnedor.baselibrary.view.widget.JsmInputView
import com.jalnedor.baselibrary.view.widget.SinglePickerDialogFragment
import app.router2.RouterNavigator
import com.jalnedor.staff_module.R
import com.jalnedor.staff_module.code.bean.changecourse.ChangeAuditStatus
import com.jalnedor.staff_module.code.bean.changecourse.ModifyAuditStatus
import com.jalnedor.staff_module.code.bean.changecourse.UploadYn
import com.jalnedor.staff_module.code.bean.request.ChangeCourseAuditFilterRequest

class ChangeCourseAuditFilterFragment : BaseSimpleFragment(), View.OnClickListener {

    /**
     * These lookups run lazily against mRootView, so each view is found on first use and must not
     * be touched before the layout from inflaterLayoutView exists.
     */
    private val mBtnConfirm by lazy { mRootView.findViewById<Button>(R.id.btn_confirm) }
    private val mBtnReset by lazy { mRootView.findViewById<Button>(R.id.btn_reset) }

    private val mInputAuditState by lazy { mRootView.findViewById<JsmInputPopupView>(R.id.input_audit_state) }
    private val mInputUploadYn by lazy { mRootView.findViewById<JsmInputPopupView>(R.id.input_upload_yn) }
    private val mInputUserName by lazy { mRootView.findViewById<JsmInputPopupView>(R.id.input_user_name) }
    private val mInputCheckUser by lazy { mRootView.findViewById<JsmInputView>(R.id.input_check_user) }
    private val mInputModifyCheckUser by lazy { mRootView.findViewById<JsmInputView>(R.id.input_modify_check_user) }
    private val mInputModifyAgreeStatus by lazy { mRootView.findViewById<JsmInputPopupView>(R.id.input_modify_agree_status) }
    private val mInputOpenRepairYn by lazy { mRootView.findViewById<JsmInputPopupView>(R.id.input_open_repair_yn) }

    /**
     * Set only from the search result; while null, confirmFilter sends no memberNo.
     */
    private var mMemberInfoBean: MemberInfoBean? = null
    /**
     * Both confirmFilter and resetFilter call this through a safe call, so with no callback
     * registered their requests go nowhere.
     */
    private var callback: Callback? = null

    /**
     * Stays -1 when no arguments are given; only the value 1 changes the layout in setView.
     */
    private var agreeStatus = -1

    /**
     * Each index is a position in the list declared beside it; -1 means unset and makes
     * confirmFilter skip that criterion.
     */
    private var auditStatusIndex = -1
    private val auditStatusList = ChangeAuditStatus.values().toList()

    private var modifyStatusIndex = -1
    private val modifyStatusList = ModifyAuditStatus.values().toList()

    private var uploadIndex = -1
    private val uploadYnList = UploadYn.values().toList()

    private var openReportIndex = -1
    /**
     * Uses the same UploadYn entries as the upload picker, so both pickers offer the same options
     * and map type to a Boolean the same way.
     */
    private var openRepairYnList = UploadYn.values().toList()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
    }

    override fun obtainIntentData(arguments: Bundle?) {
        super.obtainIntentData(arguments)
        if (arguments != null) {
            // Bundle.getInt returns 0 when the key is absent, so arguments without this key give 0
            // and all fields show.
            agreeStatus = arguments.getInt(ARG_AGREE_STATUS)
        }

    }

    /**
     * The two check-user inputs get no listener because they are plain text fields read directly
     * in confirmFilter.
     */
    override fun setListener() {
        super.setListener()
        mInputUserName.setOnClickListener(this)
        mInputAuditState.setOnClickListener(this)
        mInputUploadYn.setOnClickListener(this)
        mInputOpenRepairYn.setOnClickListener(this)
        mInputModifyAgreeStatus.setOnClickListener(this)
        mBtnConfirm.setOnClickListener(this)
        mBtnReset.setOnClickListener(this)
    }

    override fun setView() {
        super.setView()
        // A value of 1 leaves only the student field and the buttons visible; confirmFilter still
        // reads every field whatever its visibility.
        if (agreeStatus == 1) {
            mInputAuditState.visibility = View.GONE
            mInputUploadYn.visibility = View.GONE
            mInputModifyCheckUser.visibility = View.GONE
            mInputModifyAgreeStatus.visibility = View.GONE
            mInputOpenRepairYn.visibility = View.GONE
            mInputCheckUser.visibility = View.GONE
        } else {
            mInputAuditState.visibility = View.VISIBLE
            mInputUploadYn.visibility = View.VISIBLE
            mInputModifyCheckUser.visibility = View.VISIBLE
            mInputModifyAgreeStatus.visibility = View.VISIBLE
            mInputOpenRepairYn.visibility = View.VISIBLE
            mInputCheckUser.visibility = View.VISIBLE
        }
    }

    /**
     * Must be called before the user presses confirm or reset for the result to reach anyone.
     */
    fun setCallBack(callback: Callback) {
        this.callback = callback
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        // Only a result with request code REQUEST_CODE_SEARCH and result code 630 is handled; the
        // returned bean is read from the RETURN_PARAMS_BEAN extra.
        super.onActivityResult(requestCode, resultCode, data)
        // 检查是否是回调——验证 requestCode 和 resultCode
        if (requestCode == REQUEST_CODE_SEARCH && resultCode == 630) {
            // 从 Intent 中获取返回的数据
            mMemberInfoBean =
                data!!.getParcelableExtra<Parcelable>("RETURN_PARAMS_BEAN") as MemberInfoBean

            // 使用获取到的数据
            if (mMemberInfoBean != null) {
                // Only the name is shown here; confirmFilter later sends the bean's id as
                // memberNo.
                mInputUserName.setInputValue(mMemberInfoBean!!.name)
            }
        }
    }

    override fun onClick(v: View) {
        // Dispatches by view id; the text inputs have no listener, so clicks on them never reach
        // this method.
        if (v.id == R.id.input_user_name) {
            val bundle = Bundle()
            bundle.putString("ENTER_PARAMS_TITLE", "学员搜索")
            // The result comes back to onActivityResult under REQUEST_CODE_SEARCH, which is how
            // the chosen student is matched to this request.
            RouterNavigator.getInstance().navigateForResult(
                mContext,
                "/common_module/StudentOrServiceSearchActivity",
                bundle,
                REQUEST_CODE_SEARCH
            )
        } else if (v.id == R.id.input_upload_yn) {
            showUploadPicker()
        } else if (v.id == R.id.input_audit_state) {
            showAuditStatusPicker()
        } else if (v.id == R.id.input_open_repair_yn) {
            showOpenRepairPicker()
        } else if (v.id == R.id.input_modify_agree_status) {
            showModifyStatusPicker()
        } else if (v.id == R.id.btn_confirm) {
            confirmFilter()
        } else if (v.id == R.id.btn_reset) {
            resetFilter()
        }
    }


    /**
     * A new request is built on every confirm, so criteria left unset stay at the request's own
     * defaults.
     */
    private fun confirmFilter() {
        // 构建过滤条件
        val request = ChangeCourseAuditFilterRequest()

        if (mMemberInfoBean != null) {
            request.memberNo = mMemberInfoBean!!.id
        }

        // Type 0 maps to false, type 1 to true, and any other type to null. For example, if the
        // entry at uploadIndex has type 1, uploadYn becomes true.
        if (uploadIndex != -1) {
            uploadYnList.getOrNull(uploadIndex)?.apply {
                if (type == 0) {
                    request.uploadYn = false
                } else if (type == 1) {
                    request.uploadYn = true
                } else {
                    request.uploadYn = null
                }
            }
        }

        // Applies the same type-to-Boolean mapping as above, but from the open-repair picker into
        // repairYn.
        if (openReportIndex != -1) {
            openRepairYnList.getOrNull(openReportIndex)?.apply {
                if (type == 0) {
                    request.repairYn = false
                } else if (type == 1) {
                    request.repairYn = true
                } else {
                    request.repairYn = null
                }
            }
        }
        // The entry's type is sent as a string, so type 2 becomes "2". An entry whose type is -1
        // leaves auditStatus unset.
        if (auditStatusIndex != -1) {
            auditStatusList.getOrNull(auditStatusIndex)?.apply {
                if (type != -1) {
                    request.auditStatus = "$type"
                }
            }
        }

        // Applies the same rule to the modify-status picker and writes the result into
        // repairAuditStatus.
        if (modifyStatusIndex != -1) {
            modifyStatusList.getOrNull(modifyStatusIndex)?.apply {
                if (type != -1) {
                    request.repairAuditStatus = "$type"
                }
            }
        }

        // 审核用户
        val auditUserName = mInputCheckUser.inputValue
        // TextUtils.isEmpty is true for null or "", so those are not sent. A value made only of
        // spaces is still sent.
        if (!TextUtils.isEmpty(auditUserName)) {
            request.auditUserName = auditUserName
        }

        val repairAuditUserName = mInputModifyCheckUser.inputValue
        if (!TextUtils.isEmpty(repairAuditUserName)) {
            request.repairAuditUserName = repairAuditUserName
        }

        // The callback gets the request itself, not a copy, and nothing happens here if no
        // callback was set.
        callback?.invoke(request)
    }

    /**
     * Sends an empty request, so the listener can reload with no filters right away.
     */
    private fun resetFilter() {
        val request = ChangeCourseAuditFilterRequest()

        // 重置本地筛选条件
        mMemberInfoBean = null
        uploadIndex = -1
        openReportIndex = -1
        auditStatusIndex = -1
        modifyStatusIndex = -1

        // The picker fields are cleared with clearValue and the free-text fields with clearInput,
        // matching the two widget types.
        mInputAuditState.clearValue()
        mInputUploadYn.clearValue()
        mInputOpenRepairYn.clearValue()
        mInputUserName.clearValue()
        mInputModifyAgreeStatus.clearValue()
        mInputCheckUser.clearInput()
        mInputModifyCheckUser.clearInput()

        callback?.invoke(request)
    }


    /**
     * Names are added in list order, so a picker position is the same as an index in
     * auditStatusList. The previous choice is preselected when one exists.
     */
    private fun showAuditStatusPicker() {
        val statusNames = ArrayList<String>()
        for (status in auditStatusList) {
            statusNames.add(status.valueName)
        }
        val builder = SinglePickerDialogFragment.SinglePickerBuilder()
        if (auditStatusIndex != -1) {
            builder.setSelectedIndex(auditStatusIndex)
        }
        val pickerDialogFragment = builder.setTitle("审核合同状态")
            .setItems(statusNames)
            .build()

        // getOrNull ignores an out-of-range position, so the index and the shown text change only
        // for a real entry.
        pickerDialogFragment.setItemClickListener { index ->
            auditStatusList.getOrNull(index)?.apply {
                auditStatusIndex = index
                mInputAuditState.setInputValue(valueName)
            }
        }
        // Each picker uses its own tag in childFragmentManager.
        pickerDialogFragment.show(childFragmentManager, "AuditStatusPicker")
    }

    /**
     * Works the same way as the audit-status picker, but for modifyStatusList and
     * modifyStatusIndex.
     */
    private fun showModifyStatusPicker() {
        val statusNames = ArrayList<String>()
        for (status in modifyStatusList) {
            statusNames.add(status.valueName)
        }
        val builder = SinglePickerDialogFragment.SinglePickerBuilder()
        if (modifyStatusIndex != -1) {
            builder.setSelectedIndex(modifyStatusIndex)
        }
        val pickerDialogFragment = builder.setTitle("审核合同状态")
            .setItems(statusNames)
            .build()

        pickerDialogFragment.setItemClickListener { index ->
            modifyStatusList.getOrNull(index)?.apply {
                modifyStatusIndex = index
                mInputModifyAgreeStatus.setInputValue(valueName)
            }
        }
        pickerDialogFragment.show(childFragmentManager, "ModifyStatusPicker")
    }

    /**
     * Shows each option's value text and stores the chosen position in openReportIndex.
     */
    private fun showOpenRepairPicker() {
        val statusNames = ArrayList<String>()
        for (yn in openRepairYnList) {
            statusNames.add(yn.value)
        }
        val builder = SinglePickerDialogFragment.SinglePickerBuilder()
        if (openReportIndex != -1) {
            builder.setSelectedIndex(openReportIndex)
        }
        val pickerDialogFragment = builder.setTitle("是否开启修复按钮")
            .setItems(statusNames)
            .build()

        pickerDialogFragment.setItemClickListener { index ->
            openRepairYnList.getOrNull(index)?.apply {
                openReportIndex = index
                mInputOpenRepairYn.setInputValue(value)
            }
        }
        pickerDialogFragment.show(childFragmentManager, "OpenRepairPicker")
    }

    /**
     * Works the same way as the open-repair picker, but writes uploadIndex and mInputUploadYn.
     */
    private fun showUploadPicker() {
        val statusNames = ArrayList<String>()
        for (yn in uploadYnList) {
            statusNames.add(yn.value)
        }
        val builder = SinglePickerDialogFragment.SinglePickerBuilder()
        if (uploadIndex != -1) {
            builder.setSelectedIndex(uploadIndex)
        }
        val pickerDialogFragment = builder.setTitle("是否上传合同")
            .setItems(statusNames)
            .build()

        pickerDialogFragment.setItemClickListener { index ->
            uploadYnList.getOrNull(index)?.apply {
                uploadIndex = index
                mInputUploadYn.setInputValue(value)
            }
        }
        pickerDialogFragment.show(childFragmentManager, "UploadPicker")
    }


    /**
     * Inflates without attaching to the container, since the fragment framework adds the returned
     * view itself.
     */
    override fun inflaterLayoutView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        return inflater.inflate(
            R.layout.fragment_change_course_audit_filter,
            container,
            false
        )
    }

    companion object {
        /**
         * Must match the code passed to navigateForResult for onActivityResult to accept the
         * search result.
         */
        const val REQUEST_CODE_SEARCH = 68
        const val ARG_AGREE_STATUS = "agree_status"

        /**
         * Puts agreeStatus into the arguments under ARG_AGREE_STATUS, where obtainIntentData reads
         * it back.
         */
        @JvmStatic
        fun newInstance(agreeStatus: Int): ChangeCourseAuditFilterFragment {
            return ChangeCourseAuditFilterFragment().apply {
                arguments = Bundle().apply {
                    putInt(ARG_AGREE_STATUS, agreeStatus)
                }
            }
        }
    }
}
