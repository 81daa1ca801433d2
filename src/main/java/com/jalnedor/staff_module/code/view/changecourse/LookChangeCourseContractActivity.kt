/*
 * Shows a course-change audit's contract images and lets the user pass or reject it, either as a
 * first audit (operator type 1) or as a review of a repaired contract (any other type). start
 * packs a ChangeCourseAudit and the operator type into the intent, and obtainIntentData reads them
 * back into audit and operatorType. setView reads both fields, so it relies on obtainIntentData
 * having run first. Both buttons go through onClick to auditPass or auditRefuse, which send a
 * ChangeCourseAuditRequest through the lazily created ChangeCourseAuditApi. On a success code the
 * screen sets RESULT_OK and finishes, so the caller learns of it through requestCode.
 */
package com.jalnedor.staff_module.code.view.changecourse

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.text.TextUtils
import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.google.android.flexbox.FlexboxLayoutManager
import com.jalnedor.baselibrary.base.activity.BaseTitleActivity
import com.jalnedor.baselibrary.bean.BaseJsonBean
import app.activity.DataCallback
import app.util.ToastUtils
import com.jalnedor.common_module.code.PhotoViewActivity
import com.jalnedor.staff_module.R
import com.jalnedor.staff_module.code.bean.changecourse.ChangeAuditStatus
import com.jalnedor.staff_module.code.bean.changecourse.ChangeCourseAudit
import com.jalnedor.staff_module.code.bean.changecourse.CompanyInfo
import com.jalnedor.staff_module.code.bean.request.ChangeCourseAuditRequest
import app.course.api.ChangeCourseAuditApi
import com.jalnedor.staff_module.code.view.changecourse.adapter.CompanyListAdapter
import com.jalnedor.staff_module.code.view.changecourse.adapter.LookChangeCourseContractAdapter
import staff.ui.reason.InputReasonDialog

/**
 * Implements View.OnClickListener so that both action buttons share the single onClick dispatcher.
 */
class LookChangeCourseContractActivity : BaseTitleActivity(), View.OnClickListener {

    /**
     * Stays null when the intent carries no bean; then setView shows no images or status and
     * onClick ignores every tap.
     */
    private var audit: ChangeCourseAudit? = null
    /**
     * Also serves as the fallback when the intent lacks the operator extra.
     */
    private var operatorType: Int = operatorTypeAudit

    /**
     * 审核按钮
     */
    private val confirmButton: TextView by lazy { findViewById(R.id.btn_confirm) }

    /**
     * 拒绝按钮
     */
    private val refuseButton: TextView by lazy { findViewById(R.id.btn_refuse) }

    /**
     * 拒绝理由
     */
    private val refuseReasonText: TextView by lazy { findViewById(R.id.tv_refuse_reason) }

    /**
     * 拒绝提示信息
     */
    private val refuseTitleText: TextView by lazy { findViewById(R.id.tv_refuse_title) }

    /**
     * 公司
     */
    private val companyRecycler: RecyclerView by lazy { findViewById(R.id.rv_company) }

    /**
     * 签署公司
     */
    private val signCompanyText: TextView by lazy { findViewById(R.id.tv_sign_company) }

    /**
     * 图片
     */
    private val imageRecycler: RecyclerView by lazy { findViewById(R.id.rv_images) }

    /**
     * Created on the first refusal in audit mode, reused afterwards, and dismissed in onDestroy if
     * it is still showing.
     */
    private var inputDialog: InputReasonDialog? = null

    /**
     * Backing list of the image adapter, filled by setupRecyclerView from a comma-separated URL
     * string.
     */
    private val imageUrls = mutableListOf<String>()
    /**
     * Filled from listCompanies; companyAdapter.selectedPosition is an index into this list.
     */
    private val companyList = mutableListOf<CompanyInfo>()

    companion object {
        /**
         * 请求码
         */
        const val requestCode = 102

        /**
         * 操作类型：查看合同/声明
         */
        const val operatorTypeAudit = 1

        /**
         * 操作类型：审核修复合同
         */
        const val operatorTypeRepair = 2

        /**
         * 参数——操作类型Key
         */
        const val paramsOperatorKey = "params_operator"

        /**
         * 参数——数据Key
         */
        const val paramsBeanKey = "params_bean"

        // JvmStatic lets Java callers invoke start without going through Companion.
        @JvmStatic
        fun start(activity: Activity, bean: ChangeCourseAudit, operatorType: Int) {
            val intent = Intent(activity, LookChangeCourseContractActivity::class.java)
            intent.putExtra(paramsOperatorKey, operatorType)
            intent.putExtra(paramsBeanKey, bean)
            // The caller receives RESULT_OK under requestCode 102 only after a submit returns code
            // 10000.
            activity.startActivityForResult(intent, requestCode)
        }

    }

    /**
     * Shares imageUrls, so the grid shows whatever entries that list holds.
     */
    private val adapter: LookChangeCourseContractAdapter by lazy {
        LookChangeCourseContractAdapter(imageUrls)
    }

    private val companyAdapter: CompanyListAdapter by lazy {
        CompanyListAdapter(companyList)
    }

    /**
     * ModelFactory supplies the instance on first access, so one ChangeCourseAuditApi exists per
     * activity.
     */
    private val model: ChangeCourseAuditApi by lazy(ModelFactory)

    /**
     * 审核通过
     *
     * @param auditId
     * @param auditStatus
     */
    private fun auditPass(auditId: String, auditStatus: Int) {
        val auditRequest = ChangeCourseAuditRequest()
        auditRequest.operatorType = operatorType
        auditRequest.id = auditId
        auditRequest.auditStatus = auditStatus
        // 审核人通过需选择公司、复核时不需要
        if (operatorType == operatorTypeAudit) {
            // A value of -1 means no company is picked; the method returns before showLoading, so
            // no request is sent.
            if (companyAdapter.selectedPosition == -1) {
                ToastUtils.show(mContext, "选择签署公司")
                return
            }
            // getOrNull turns an out-of-range index into null, which leaves companyId unset
            // instead of throwing.
            val company = companyList.getOrNull(companyAdapter.selectedPosition)
            company?.let {
                auditRequest.companyId = company.id
            }
        }
        showLoading()
        model.submitAudit(auditRequest, object : DataCallback<BaseJsonBean<Boolean>> {
            override fun onSuccess(response: BaseJsonBean<Boolean>) {
                hideLoading()
                // Only code 10000 counts as success; any other code shows response.msg and leaves
                // the screen open for another try.
                if (response.code == 10000) {
                    setResult(Activity.RESULT_OK)
                    finish()
                } else ToastUtils.show(mContext, response.msg)
            }

            // A failed call only hides the loading state and shows the message, so the user can
            // press the button again.
            override fun onFailure(msg: String?) {
                hideLoading()
                ToastUtils.show(mContext, msg)
            }
        })
    }

    /**
     * 审核拒绝
     *
     * @param auditId     审核ID
     * @param auditStatus 状态
     * @param reason      原因
     */
    private fun auditRefuse(auditId: String, auditStatus: Int, reason: String? = null) {
        // Differs from auditPass in needing no company and in carrying an optional reason.
        showLoading()
        val auditRequest = ChangeCourseAuditRequest()
        auditRequest.id = auditId
        auditRequest.auditStatus = auditStatus
        // A null or empty reason leaves the field unset, which is the case in repair mode, where
        // no reason is collected.
        if (!TextUtils.isEmpty(reason)) {
            auditRequest.reason = reason
        }
        auditRequest.operatorType = operatorType
        model.submitAudit(auditRequest, object : DataCallback<BaseJsonBean<Boolean>> {
            override fun onSuccess(response: BaseJsonBean<Boolean>) {
                hideLoading()
                if (response.code == 10000) {
                    setResult(Activity.RESULT_OK)
                    finish()
                } else ToastUtils.show(mContext, response.msg)
            }

            override fun onFailure(msg: String?) {
                hideLoading()
                ToastUtils.show(mContext, msg)
            }
        })
    }

    /**
     * Audit mode collects a reason through the dialog before submitting, while repair mode submits
     * the rejection at once without one.
     */
    private fun showInputReasonDialog(auditId: String, auditStatus: Int) {
        if (operatorType == operatorTypeAudit) {
            // The dialog is built once and its callback keeps the first auditId and auditStatus;
            // onClick always passes the same audit.id and REJECT type, so reuse sends the same
            // values.
            if (inputDialog == null) {
                inputDialog = InputReasonDialog(mContext).apply {
                    setCallback { reason ->
                        if (reason is String) {
                            if (!TextUtils.isEmpty(reason)) {
                                auditRefuse(auditId, auditStatus, reason)
                            } else {
                                ToastUtils.show(this@LookChangeCourseContractActivity.mContext, "请填写拒绝原因")
                            }
                        }
                    }
                }
            }
            // The isShowing check keeps a repeated tap from calling show on a dialog that is
            // already visible.
            if (!inputDialog!!.isShowing) {
                inputDialog!!.show()
            }
        } else {
            auditRefuse(auditId, auditStatus)
        }
    }

    override fun obtainIntentData(intent: Intent?) {
        super.obtainIntentData(intent)
        intent?.let {
            // A missing extra yields null here, leaving audit null.
            audit = intent.getSerializableExtra(paramsBeanKey) as ChangeCourseAudit?
            operatorType = intent.getIntExtra(paramsOperatorKey, operatorTypeAudit)
        }
    }

    override fun getLayoutResId(): Int = R.layout.activity_look_change_course_contract

    override fun setListener() {
        super.setListener()
        refuseButton.setOnClickListener(this)
        confirmButton.setOnClickListener(this)
        // Tapping an image opens PhotoViewActivity with that URL; getOrNull ignores a position
        // with no entry.
        adapter.setOnItemClickListener { _, _, position ->
            imageUrls.getOrNull(position)?.let {
                PhotoViewActivity.start(mContext, it)
            }
        }
    }

    override fun setView() {
        super.setView()
        // Any value other than operatorTypeAudit, such as operatorTypeRepair (2), takes the repair
        // branch.
        if (operatorType == operatorTypeAudit) {
            setNormalOperatorView()
        } else {
            setTitleText("审核修复合同")
            audit?.let {
                // Repair mode shows repairUrl images rather than imgUrls and loads no company
                // list, so auditPass sends no companyId here.
                setupRecyclerView(it.repairUrl)
            }
            refuseButton.visibility = View.VISIBLE
            confirmButton.visibility = View.VISIBLE
            refuseReasonText.visibility = View.GONE
            refuseTitleText.visibility = View.GONE

            refuseButton.isEnabled = true
            confirmButton.isEnabled = true

        }
    }

    override fun onClick(v: View) {
        // The local val gives a non-null snapshot of the field for both branches; with no audit,
        // taps do nothing.
        val audit = audit ?: return
        if (v.id == R.id.btn_refuse) {
            showInputReasonDialog(audit.id, ChangeAuditStatus.REJECT.type)

        } else if (v.id == R.id.btn_confirm) {
            auditPass(audit.id, ChangeAuditStatus.PASS.type)

        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
    }

    override fun onDestroy() {
        super.onDestroy()
        // Dismissing a dialog that is still showing before the activity is torn down avoids a
        // leaked-window error.
        inputDialog?.let {
            if (it.isShowing) {
                it.dismiss()
            }
        }
    }

    /**
     * Chooses one of three layouts from audit.auditStatus: rejected shows the reason and company
     * read-only, passed is read-only, and any other status shows both buttons plus the company
     * picker.
     */
    private fun setNormalOperatorView() {
        setTitleText("查看合同/声明")
        audit?.let { audit ->
            setupRecyclerView(audit.imgUrls)
            if (audit.auditStatus == ChangeAuditStatus.REJECT.type) {
                // The refuse button is reused as a disabled status label, and the confirm button
                // is hidden.
                refuseButton.text = "已拒绝"
                refuseButton.isEnabled = false
                refuseButton.visibility = View.VISIBLE
                refuseReasonText.visibility = View.VISIBLE
                refuseTitleText.visibility = View.VISIBLE
                refuseReasonText.text = audit.rejectReason
                confirmButton.visibility = View.GONE
                refuseButton.setBackgroundResource(R.drawable.shape_white_radius_6)
                refuseButton.setTextColor(mContext.resources.getColor(R.color.color_F93A4A))
                // The signing-company line appears only when a name is present; otherwise it keeps
                // its layout visibility.
                if (!TextUtils.isEmpty(audit.companyName)) {
                    signCompanyText.visibility = View.VISIBLE
                    signCompanyText.text = "签署公司：${audit.companyName}"
                }
            } else if (audit.auditStatus == ChangeAuditStatus.PASS.type) {
                // Same disabled label approach as the rejected state, but with no reason shown.
                refuseButton.text = "已通过"
                refuseButton.isEnabled = false
                refuseButton.visibility = View.VISIBLE
                refuseTitleText.visibility = View.GONE
                refuseReasonText.visibility = View.GONE
                confirmButton.visibility = View.GONE
                refuseButton.setBackgroundResource(R.drawable.shape_white_radius_6)
                refuseButton.setTextColor(mContext.resources.getColor(R.color.color_F93A4A))
                if (!TextUtils.isEmpty(audit.companyName)) {
                    signCompanyText.visibility = View.VISIBLE
                    signCompanyText.text = "签署公司：${audit.companyName}"
                }
            } else {
                refuseButton.visibility = View.VISIBLE
                confirmButton.visibility = View.VISIBLE
                refuseTitleText.visibility = View.GONE
                refuseReasonText.visibility = View.GONE
                refuseButton.isEnabled = true
                confirmButton.isEnabled = true
                // Only this pending state loads companies, so only here can auditPass's company
                // check be met.
                setupCompanyRecyclerView()
            }
        }

    }

    /**
     * A failed load only hides the loading state and leaves companyList empty, so auditPass keeps
     * asking for a company.
     */
    private fun setupCompanyRecyclerView() {
        signCompanyText.visibility = View.VISIBLE
        companyRecycler.visibility = View.VISIBLE
        companyRecycler.adapter = companyAdapter
        val layoutManager = FlexboxLayoutManager(this)
        companyRecycler.layoutManager = layoutManager
        // 读取公司列表
        showLoading()
        model.listCompanies(object : DataCallback<BaseJsonBean<List<CompanyInfo>>> {
            override fun onFailure(msg: String?) {
                hideLoading()
            }

            override fun onSuccess(response: BaseJsonBean<List<CompanyInfo>>) {
                hideLoading()
                // Null data leaves the current list unchanged.
                response.data?.let {
                    // Clearing first replaces the list rather than appending to it before the
                    // adapter is told to redraw.
                    companyList.clear()
                    companyList.addAll(it)
                    companyAdapter.notifyDataSetChanged()
                }
            }
        })
    }

    /**
     * For example, "a.jpg,b.jpg" adds two entries; a null or empty string adds none, but the
     * three-column grid is still attached.
     */
    private fun setupRecyclerView(imgUrls: String?) {
        if (!TextUtils.isEmpty(imgUrls)) {
            imageUrls.addAll(imgUrls!!.split(","))
        }
        imageRecycler.layoutManager = GridLayoutManager(mContext, 3, RecyclerView.VERTICAL, false)
        imageRecycler.adapter = adapter
    }
}
