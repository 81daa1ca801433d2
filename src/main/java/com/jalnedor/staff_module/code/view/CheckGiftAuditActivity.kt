/*
 * Shows one member's gift record for a session and lets staff confirm that the gift was handed
 * over. The session id and member number come in as intent extras and are kept in fields. getInfo
 * fetches the CheckGift record through FaceApi, and fillView writes it into the text views and
 * picks the button style from its status. A tap on the confirm area while the status is pending
 * calls verifyFaceStatus. A true result marks the cached record as gifted and switches the button,
 * so later taps are ignored.
 */
package com.jalnedor.staff_module.code.view

import android.app.Application
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.widget.FrameLayout
import android.widget.TextView
import app.activity.DataCallback
import app.course.api.FaceApi
import app.util.ClipboardUtils
import app.util.ToastUtils
import com.jalnedor.baselibrary.base.activity.BaseTitleActivity
import com.jalnedor.baselibrary.bean.BaseJsonBean
import com.jalnedor.staff_module.R
import com.jalnedor.staff_module.code.bean.CheckGift
import kotlin.jvm.JvmStatic

class CheckGiftAuditActivity : BaseTitleActivity() {
    /**
     * Created on first use; both getInfo and gotoAudit send their requests through this one
     * instance.
     */
    private val requestApi: FaceApi by lazy { FaceApi() }


    companion object {
        const val SESSION_ID_EXTRA = "session_id"
        const val MEMBER_NO_EXTRA = "member_no"
        /**
         * These are compared against CheckGift.receiveGiftStatus in fillView and written back in
         * gotoAudit.
         */
        const val STATUS_PENDING_GIFT = 2
        const val STATUS_GIFTED = 3


        /**
         * JvmStatic lets Java callers invoke CheckGiftAuditActivity.start directly, without going
         * through Companion.
         */
        @JvmStatic
        fun start(context: Context, sessionId: String, memberNo: String) {
            val intent = Intent(context, CheckGiftAuditActivity::class.java)
            // An Application context has no task of its own, so starting an activity from it
            // requires FLAG_ACTIVITY_NEW_TASK; activity contexts skip the flag.
            if (context is Application) {
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            }
            intent.putExtra(SESSION_ID_EXTRA, sessionId)
            intent.putExtra(MEMBER_NO_EXTRA, memberNo)
            context.startActivity(intent)
        }
    }

    /**
     * Both fields default to empty and are passed unchanged to both API calls.
     */
    var sessionId = ""
    var memberNo = ""
    /**
     * Null until the first successful load with data; the click guard relies on this, so taps
     * before loading do nothing.
     */
    var currentGift: CheckGift? = null

    /**
     * Each view is looked up by id on first access, which has to come after the layout has been
     * set.
     */
    private val btnConfirm: TextView by lazy { findViewById<TextView>(R.id.btn_confirm) }
    private val flConfirmContent: FrameLayout by lazy { findViewById<FrameLayout>(R.id.fl_confirm_content) }
    private val tvGroupNum: TextView by lazy { findViewById<TextView>(R.id.tv_group_num) }
    private val tvStartTime: TextView by lazy { findViewById<TextView>(R.id.tv_start_time) }
    private val tvSessionAddress: TextView by lazy { findViewById<TextView>(R.id.tv_session_address) }
    private val tvCourse: TextView by lazy { findViewById<TextView>(R.id.tv_course) }
    private val tvMobile: TextView by lazy { findViewById<TextView>(R.id.tv_mobile) }
    private val tvName: TextView by lazy { findViewById<TextView>(R.id.tv_name) }


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
    }

    override fun initView() {
        super.initView()
    }

    override fun setListener() {
        super.setListener()

        // The whole frame is the tap target. It acts only when status is 2, the value of
        // STATUS_PENDING_GIFT; after a confirm sets it to 3, taps are ignored.
        flConfirmContent.setOnClickListener {
            if (currentGift != null && currentGift!!.receiveGiftStatus == 2) {
                gotoAudit()
            }
        }
    }

    /**
     * Pending style. It clears compound drawables so that the check icon added by
     * changeButton2Success does not remain.
     */
    private fun changeButton2Normal() {
        btnConfirm.text = "确认赠送礼品"
        flConfirmContent.setBackgroundResource(R.drawable.shape_4c8eff_radius_6)
        btnConfirm.setTextColor(mContext.resources.getColor(R.color.white))
        btnConfirm.setCompoundDrawablesWithIntrinsicBounds(null, null, null, null)
    }

    private fun changeButton2Success() {
        btnConfirm.text = "已赠送礼品"
        flConfirmContent.setBackgroundResource(R.drawable.shape_white_radius_6)
        btnConfirm.setTextColor(mContext.resources.getColor(R.color.color_4C8EFF))
        val drawable1 = mContext.resources.getDrawable(R.mipmap.icon_agree_selected)
        // setCompoundDrawables uses the drawable's own bounds, so the icon is given an explicit
        // 18dp square here.
        drawable1.setBounds(0, 0, ClipboardUtils.dp2px(mContext, 18f), ClipboardUtils.dp2px(mContext, 18f))
        btnConfirm.setCompoundDrawables(null, null, drawable1, null)
        btnConfirm.compoundDrawablePadding = ClipboardUtils.dp2px(mContext, 4f)
    }

    private fun fillView(apiData: CheckGift?) {
        // A null payload leaves the views and currentGift as they were.
        if (apiData != null) {
            currentGift = apiData
            tvName.text = apiData.memberName
            tvMobile.text = apiData.memberMobile
            tvCourse.text = "课程：${apiData.courseName}"
            tvSessionAddress.text = "场次：${apiData.courseSessionName}"
            tvStartTime.text = "开场时间：${apiData.startTime}"
            tvGroupNum.text = "组号：${apiData.groupId}"
            //2 待赠送   3 已赠送
            if (apiData.receiveGiftStatus==STATUS_PENDING_GIFT){
                changeButton2Normal()
            }else if (apiData.receiveGiftStatus==STATUS_GIFTED){
                changeButton2Success()
            }
        }
    }

    override fun getLayoutResId(): Int {
        return R.layout.activity_check_gift_audit
    }

    override fun setView() {
        super.setView()
        setTitleText("礼品确认")
        getInfo()
    }

    override fun obtainIntentData(intent: Intent?) {
        super.obtainIntentData(intent)
        // With no intent, both ids keep their empty defaults.
        if (intent != null) {
            sessionId = intent.getStringExtra(SESSION_ID_EXTRA)
            memberNo = intent.getStringExtra(MEMBER_NO_EXTRA)
        }

    }

    private fun getInfo() {
        // Both callback paths hide the loading indicator before handling the result.
        showLoading()
        requestApi.checkGift(
            sessionId,
            memberNo,
            object : DataCallback<BaseJsonBean<CheckGift>> {
                override fun onFailure(error: String) {
                    hideLoading()
                    ToastUtils.showToast(mContext, error);
                }

                override fun onSuccess(response: BaseJsonBean<CheckGift>) {
                    hideLoading()
                    // Only code 10000 counts as success; any other code shows the server's message
                    // and leaves the screen unfilled.
                    if (response.code == 10000) {
                        val apiData = response.data
                        fillView(apiData)
                    } else {
                        ToastUtils.showToast(mContext, response.msg);
                    }
                }

            })
    }

    private fun gotoAudit() {
        showLoading()
        requestApi.verifyFaceStatus(
            sessionId,
            memberNo,
            object : DataCallback<BaseJsonBean<Boolean>> {
                override fun onFailure(s: String?) {
                    hideLoading()
                    ToastUtils.showToast(mContext, s);
                }

                override fun onSuccess(response: BaseJsonBean<Boolean>) {
                    hideLoading()
                    // Success needs both code 10000 and a true payload. A false payload shows the
                    // message and leaves the status pending, so the user can tap again.
                    if (response.code == 10000) {
                        if (response.data) {
                            // Updating the cached status locally, rather than reloading, is what
                            // makes the click guard reject further taps.
                            currentGift?.receiveGiftStatus = STATUS_GIFTED
                            changeButton2Success()
                        }else{
                            ToastUtils.showToast(mContext, response.msg);
                        }
                    }else{
                        ToastUtils.showToast(mContext, response.msg);
                    }
                }

            });
    }
}
