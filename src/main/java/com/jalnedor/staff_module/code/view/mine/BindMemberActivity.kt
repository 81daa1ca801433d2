/*
 * Drives a screen that binds a student's app account to a verification code. The phone field
 * cannot be typed into: tapping it opens a member search screen for a result, and the returned
 * member fills the phone field and is kept for binding. Text watchers on the phone and code fields
 * enable the send-code control and the next button. Requesting a code starts a 60-second
 * countdown. Confirming a dialog sends the member id and code to the server. The isCountDown flag
 * is shared by the watchers, the countdown stream, a successful bind and onDestroy, so it decides
 * both whether send-code may be re-enabled and when the countdown stops.
 */
package com.jalnedor.staff_module.code.view.mine

import android.app.Application
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.os.Parcelable
import android.text.Editable
import android.text.TextUtils
import android.view.View
import android.widget.Button
import android.widget.EditText
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView
import com.jalnedor.baselibrary.base.activity.BaseTitleActivity
import com.jalnedor.baselibrary.bean.BaseJsonBean
import com.jalnedor.baselibrary.bean.MemberInfoBean
import com.jalnedor.staff_module.R
import app.activity.DataCallback
import com.jalnedor.baselibrary.callback.SimpleTextWatcher
import app.config2.UserSession
import app.course.api.UserApi
import app.router2.RouterNavigator
import app.util.Logger
import app.util.ToastUtils
import app.widget.loading.CustomDialog
import rx.Observable
import rx.android.schedulers.AndroidSchedulers
import java.util.concurrent.TimeUnit

/**
 * 绑定学员界面
 */
class BindMemberActivity : BaseTitleActivity(), View.OnClickListener {

    /**
     * Set only in onActivityResult from the search screen's returned bean; while it is null,
     * bindMember returns without doing anything, so a code typed with no member chosen is ignored.
     */
    private var mMemberInfoBean: MemberInfoBean? = null

    private val mTvSendCode by lazy { findViewById<TextView>(R.id.tv_register_send_code) }
    private val mIvInputCodeClear by lazy { findViewById<ImageView>(R.id.iv_register_input_code_clear) }
    private val mEtInputCode by lazy { findViewById<EditText>(R.id.et_input_code) }
    private val mLayoutInputPhone by lazy { findViewById<RelativeLayout>(R.id.layout_input_phone) }
    private val mEtPhone by lazy { findViewById<EditText>(R.id.et_register_input_phone) }
    private val mBtnNext by lazy { findViewById<Button>(R.id.btn_next) }

    private val model: UserApi by lazy {
        UserApi()
    }

    /**
     * True from a successful code request until the countdown's last tick, a successful bind or
     * onDestroy; the countdown's takeWhile reads it on every tick, so setting it false ends the
     * stream at the next emission.
     */
    private var isCountDown = false
    override fun getLayoutResId(): Int {
        return R.layout.activity_bind_member
    }

    override fun setView() {
        super.setView()
        setTitleText("绑定学员App账号")
    }

    override fun setListener() {
        super.setListener()
        // Focus and the key listener are removed so the number can only come from the search
        // result, and the field's clicks are routed to the search in onClick.
        mEtPhone.setFocusableInTouchMode(false)
        mEtPhone.setFocusable(false)
        mEtPhone.setKeyListener(null)
        mIvInputCodeClear.setOnClickListener(this)
        mLayoutInputPhone.setOnClickListener(this)
        mTvSendCode.setOnClickListener(this)
        mBtnNext.setOnClickListener(this)
        mEtPhone.setOnClickListener(this)
        mEtPhone.addTextChangedListener(object : SimpleTextWatcher() {
            override fun afterTextChanged(editable: Editable?) {
                super.afterTextChanged(editable)
                val mobile = editable.toString()
                // Exactly 11 characters counts as a complete number; send-code is re-enabled only
                // if no countdown is running, and next also needs a non-empty code, so both fields
                // must be filled before binding.
                if (!TextUtils.isEmpty(mobile) && mobile.length == 11) {
                    if (!isCountDown) {
                        setSendCodeEnable(true)
                    }

                    if (!TextUtils.isEmpty(mEtInputCode.text.toString())) {
                        setNextEnable(true)
                    }
                } else {
                    setSendCodeEnable(false)
                    setNextEnable(false)
                }
            }
        })
        mEtInputCode.addTextChangedListener(object : SimpleTextWatcher() {
            override fun afterTextChanged(s: Editable) {
                super.afterTextChanged(s)
                val code = s.toString()
                // Mirrors the phone watcher: next becomes clickable only when both fields are
                // non-empty, and an empty code hides the clear icon and disables next.
                if (!TextUtils.isEmpty(code)) {
                    setInputCodeClearEnable(true)
                    if (!TextUtils.isEmpty(mEtPhone.text.toString())) {
                        setNextEnable(true)
                    }
                } else {
                    setInputCodeClearEnable(false)
                    setNextEnable(false)
                }
            }
        })


    }

    override fun onClick(v: View) {
        // Tapping either the surrounding layout or the read-only field opens the same search, with
        // a title passed in the bundle.
        if (v.id == R.id.layout_input_phone || v.id == R.id.et_register_input_phone) {
            val bundle = Bundle().apply {
                putString("ENTER_PARAMS_TITLE", "学员搜索")
            }
            RouterNavigator.getInstance().navigateForResult(
                this,
                "/common_module/StudentOrServiceSearchActivity",
                bundle,
                SEARCH_REQUEST_CODE
            )
        } else if (v.id == R.id.iv_register_input_code_clear) {
            mEtInputCode.setText("")
        } else if (v.id == R.id.tv_register_send_code) {
            getCode()
        } else if (v.id == R.id.btn_next) {
            bindMember()
        }
    }

    companion object {
        /**
         * 倒计时 60 s
         */
        const val COUNT_DOWN_SECONDS = 60
        /**
         * Request code passed to navigateForResult and matched again in onActivityResult to
         * recognise the search screen's reply.
         */
        const val SEARCH_REQUEST_CODE = 0x33


        /**
         * 从上下文跳转到此Activity
         */
        @JvmStatic
        fun start(context: Context) {
            val intent = Intent(context, BindMemberActivity::class.java)
            // An Application context has no task to start into, so NEW_TASK is required there; an
            // Activity context starts it in its own task.
            if (context is Application) {
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            }
            context.startActivity(intent)
        }

    }

    private fun getCode() {
        val mobile = mEtPhone.text.toString()
        if (TextUtils.isEmpty(mobile)) {
            return
        }
        showLoadingDialog()
        model.verifyCode(mobile, object : DataCallback<BaseJsonBean<*>> {
            override fun onSuccess(response: BaseJsonBean<*>) {
                hideLoadingDialog()
                // Only a response code of 10000 starts the countdown; any other code shows the
                // server's message and leaves send-code usable.
                if (response.code == 10000) {
                    startCountDown()
                } else {
                    ToastUtils.show(mContext, response.msg)
                }
            }

            override fun onFailure(msg: String?) {
                hideLoadingDialog()
                ToastUtils.show(mContext, msg)
            }
        })
    }


    private fun bindMember() {
        if (mMemberInfoBean == null) {
            return
        }
        val code = mEtInputCode.text.toString()
        if (TextUtils.isEmpty(code)) {
            return
        }
        // Binding cannot be changed later, so the request is sent only after the user confirms in
        // this dialog.
        CustomDialog(mContext)
            .setCancelText("取消")
            .setConfirmText("确定")
            .setContent("绑定学员账号后不可修改")
            .setConfirmAction { dialog ->
                dialog.dismiss()
                // The chosen member's id is sent as memberNo, alongside the code captured before
                // the dialog was shown.
                requestBind(code, mMemberInfoBean!!.id)
            }
            .setCancelAction {
                it.dismiss()
            }
            .show()
    }

    private fun requestBind(code: String, memberNo: String) {
        showLoadingDialog()
        model.updateMobile(memberNo, code, object : DataCallback<BaseJsonBean<Any>> {
            override fun onSuccess(response: BaseJsonBean<Any>) {
                hideLoadingDialog()
                if (response.code == 10000) {
                    // 设置 用户信息过期
                    UserSession.refreshUserInfo()
                    isCountDown = false
                    finish()
                } else {
                    ToastUtils.show(mContext, response.msg)
                }

            }

            override fun onFailure(msg: String?) {
                hideLoadingDialog()
                ToastUtils.show(mContext, msg)

            }
        })
    }

    /**
     * 设置是否可以清空验证码
     */
    private fun setInputCodeClearEnable(isEnable: Boolean) {
        if (isEnable) {
            mIvInputCodeClear.visibility = View.VISIBLE
            mIvInputCodeClear.isClickable = true
        } else {
            // INVISIBLE rather than GONE keeps the icon's space, so the input layout does not
            // shift when the code is cleared.
            mIvInputCodeClear.visibility = View.INVISIBLE
            mIvInputCodeClear.isClickable = false
        }
    }

    /**
     * 设置下一步是否可点击
     */
    private fun setNextEnable(isEnable: Boolean) {
        // Selected state and clickability are switched together, so the button's look and whether
        // it reacts stay in step.
        mBtnNext.isSelected = isEnable
        mBtnNext.isClickable = isEnable
    }

    /**
     * 设置是否可以获取验证码
     */
    private fun setSendCodeEnable(isEnable: Boolean) {
        mTvSendCode.isSelected = isEnable
        mTvSendCode.isClickable = isEnable
    }


    /**
     * 开启读秒
     */
    private fun startCountDown() {
        isCountDown = true
        // With no initial delay, take(60) emits 0 through 59 once a second, and map turns them
        // into 60 down to 1, so the first tick right away shows the wait text with 60s and the
        // last tick comes 59 seconds later with value 1.
        Observable.interval(0, 1, TimeUnit.SECONDS)
            .take(COUNT_DOWN_SECONDS)
            .takeWhile { isCountDown }
            .observeOn(AndroidSchedulers.mainThread())
            .map { aLong: Long -> COUNT_DOWN_SECONDS - aLong }
            .subscribe { aLong: Long ->
                Logger.getInstance()
                    .logVerbose(aLong.toString() + "")
                // Values 60 to 2 keep send-code disabled and show the remaining seconds; value 1
                // is the final tick, which resets the flag, restores the retry text and re-enables
                // send-code if a number is present.
                if (aLong > 1) {
                    setSendCodeEnable(false)
                    val waitSecond =
                        resources.getText(R.string.string_wait_second).toString()
                    mTvSendCode.text = waitSecond + aLong + "s"
                } else {
                    isCountDown = false
                    if (!TextUtils.isEmpty(mEtPhone.text.toString())) {
                        setSendCodeEnable(true)
                    }
                    mTvSendCode.text = resources.getText(R.string.string_recapture)
                }
            }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        when (requestCode) {
            SEARCH_REQUEST_CODE -> {
                // Only the search screen's result code 0x276 is accepted; its Parcelable extra is
                // cast to MemberInfoBean, and the bean's value is written into the phone field,
                // which triggers the phone watcher.
                if (resultCode == 0x276) {
                    mMemberInfoBean = data!!.getParcelableExtra<Parcelable>("RETURN_PARAMS_BEAN") as MemberInfoBean
                    mMemberInfoBean?.let {
                        mEtPhone.setText(it.value)
                    }

                }
            }

            else -> {}
        }
    }


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
    }

    override fun onDestroy() {
        super.onDestroy()
        // Clearing the flag makes the countdown's takeWhile end the stream at its next tick, so it
        // stops updating this screen's views after destruction.
        isCountDown = false
    }

}
