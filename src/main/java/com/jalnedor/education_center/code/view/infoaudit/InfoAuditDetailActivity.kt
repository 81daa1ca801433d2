/*
 * Shows one exam candidate's audit record and lets the auditor either edit the ID-card number,
 * address and two images, or approve the record. The bean comes in through the intent in
 * obtainIntentData. setView then fills the views, and button clicks flip the `state` field and
 * re-run updateState. To replace an image, showCameraDialog asks for permissions and opens the
 * GalleryFinal album or camera. PhotoPickListener uploads the picked file through UploadHelper and
 * hands the joined URL back to the tile that asked. uploadEdit and passAudit both fill the single
 * requestBean and call uploadInfo, which closes the screen with RESULT_OK only on a successful
 * response.
 */
package com.jalnedor.education_center.code.view.infoaudit

import android.Manifest
import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.text.TextUtils
import android.view.View
import android.widget.EditText
import android.widget.ImageView
import android.widget.TextView
import cn.finalteam.galleryfinal.FunctionConfig
import cn.finalteam.galleryfinal.GalleryFinal
import cn.finalteam.galleryfinal.model.PhotoInfo
import com.jalnedor.baselibrary.base.activity.BaseTitleActivity
import com.jalnedor.baselibrary.bean.BaseJsonBean
import com.jalnedor.baselibrary.callback.Callback
import app.activity.DataCallback
import permission.PermissionCallback
import permission.PermissionHelper
import com.jalnedor.baselibrary.widget.dialog.SelectPhotoDialog
import app.util.ClipboardUtils
import app.util.Logger
import com.jalnedor.baselibrary.utils.SdCardUtils
import app.util.ToastUtils
import com.jalnedor.baselibrary.view.widget.StatefulImageView
import app.router.UploadHelper
import com.jalnedor.education_center.R
import com.jalnedor.education_center.code.bean.AuditStatus
import com.jalnedor.education_center.code.bean.ExamInfoAuditBean
import com.jalnedor.education_center.code.bean.request.ExamAuditModifyRequestBean
import app.education.repository.ExamApi as ExamModel

/**
 * examInfoBean is lateinit, so obtainIntentData must run before setView or any click handler reads
 * it, or the first access throws.
 */
class InfoAuditDetailActivity : BaseTitleActivity(), View.OnClickListener {

    private val mBtnCancel by lazy { findViewById<TextView>(R.id.btn_cancel) }

    private val mBtnConfirm by lazy { findViewById<TextView>(R.id.btn_confirm) }

    private val mTvPaperName by lazy { findViewById<TextView>(R.id.tv_paper_name) }

    private val mTvSessionName by lazy { findViewById<TextView>(R.id.tv_session_name) }

    private val mTvUserMobile by lazy { findViewById<TextView>(R.id.tv_user_mobile) }

    private val mIvCopyPhone by lazy { findViewById<ImageView>(R.id.iv_copy_phone) }

    private val mTvUserName by lazy { findViewById<TextView>(R.id.tv_user_name) }

    private val mEtAddress by lazy { findViewById<EditText>(R.id.et_address) }

    private val mEtIdCard by lazy { findViewById<EditText>(R.id.et_id_card) }

    private val mIvUserCardImage by lazy { findViewById<StatefulImageView>(R.id.iv_user_card_image) }

    private val mIvUserImage by lazy { findViewById<StatefulImageView>(R.id.iv_user_image) }

    /**
     * An empty string means no new photo has been uploaded in this edit session. It is set by the
     * picker callback, cleared on cancel and read by uploadEdit.
     */
    private var uploadUserImageUrl: String = ""

    private var uploadIdCardUrl: String = ""

    /**
     * Holds STATE_VIEW or STATE_EDIT. Only onClick changes it, and each change is followed by
     * updateState so the views match.
     */
    private var state: Int = STATE_VIEW

    private lateinit var examInfoBean: ExamInfoAuditBean

    /**
     * A single request object serves every submission, so values written by one submit stay in
     * place for the next. Its id is filled once in obtainIntentData.
     */
    private val requestBean: ExamAuditModifyRequestBean = ExamAuditModifyRequestBean()

    private val model: ExamModel by lazy { ExamModel() }

    companion object {

        /**
         * Request codes passed to GalleryFinal; PhotoPickListener does not branch on them.
         */
        const val REQUEST_CAMERA = 0x123

        const val REQUEST_ALBUM = 0x124

        const val EXTRA_EXAM_INFO = "exam_info"

        @JvmStatic
        fun start(activity: Activity, requestCode: Int, examInfoBean: ExamInfoAuditBean) {
            val intent = Intent(activity, InfoAuditDetailActivity::class.java)
            intent.putExtra(EXTRA_EXAM_INFO, examInfoBean)
            activity.startActivityForResult(intent, requestCode)
        }

        const val STATE_VIEW = 1

        const val STATE_EDIT = 2

    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
    }

    override fun obtainIntentData(intent: Intent) {
        super.obtainIntentData(intent)
        // The cast throws if the extra is missing or of another type, so the activity cannot open
        // without a serialized ExamInfoAuditBean.
        examInfoBean = intent.getSerializableExtra(EXTRA_EXAM_INFO) as ExamInfoAuditBean
        // The record id is copied into requestBean up front, so every later submit targets this
        // record.
        requestBean.id = examInfoBean.id
    }

    override fun getLayoutResId(): Int {
        return R.layout.activity_info_audit_detail
    }

    override fun setView() {
        super.setView()
        setTitleText("学员信息")
        // Values are filled first, and updateState then sets enabled flags, colours and button
        // labels for the current state.
        setViewData()
        updateState()
    }

    override fun setListener() {
        super.setListener()
        mIvCopyPhone.setOnClickListener(this)
        mBtnCancel.setOnClickListener(this)
        mBtnConfirm.setOnClickListener(this)
        // Both image tiles use the same flow and differ only in which URL field and view they
        // update. runOnUiThread keeps the view update on the main thread whatever thread the
        // upload result arrives on. A null result leaves the tile unchanged.
        mIvUserCardImage.setTipClickListener { v ->
            showCameraDialog { any ->
                runOnUiThread {
                    if (any != null) {
                        uploadIdCardUrl = any.toString()
                        mIvUserCardImage.setImageUrl(uploadIdCardUrl)
                    }
                }
            }
        }
        mIvUserImage.setTipClickListener { v ->
            showCameraDialog { any ->
                runOnUiThread {
                    if (any != null) {
                        uploadUserImageUrl = any.toString()
                        mIvUserImage.setImageUrl(uploadUserImageUrl)
                    }
                }
            }
        }
    }

    override fun onClick(v: View) {
        if (v.id == R.id.iv_copy_phone) {
            // Copies the original mobile number from the bean, not from the text view.
            ClipboardUtils.copyText(mContext, examInfoBean.userMobile)
            ToastUtils.showToast(mContext, "学员手机号已复制到粘贴板")
        } else if (v.id == R.id.btn_cancel) {
            // This button reads "修改" in view mode and "取消" in edit mode. Cancelling restores the
            // original bean values in the inputs and drops any uploaded image URLs.
            if (state == STATE_EDIT) {
                state = STATE_VIEW
                uploadIdCardUrl = ""
                uploadUserImageUrl = ""

                // 恢复原始信息
                setViewData()

                // 更新UI
                updateState()
            } else {
                state = STATE_EDIT
                // 更新UI
                updateState()
            }
        } else if (v.id == R.id.btn_confirm) {
            if (state == STATE_EDIT) {
                // 上传修改
                uploadEdit()
            } else {
                // updateState already hides the confirm button unless the status is PASSING. This
                // check also stops approval from other statuses.
                if (examInfoBean.auditStatus == AuditStatus.PASSING.status) {
                    // 通过
                    passAudit()
                }
            }
        }
    }

    // 用学员原始信息填充界面
    private fun setViewData() {
        // Resetting both images to the bean URLs also throws away previews of any photos uploaded
        // during the cancelled edit.
        mIvUserImage.setImageUrl(examInfoBean.photo)
        mIvUserCardImage.setImageUrl(examInfoBean.idCardImg)
        mEtIdCard.setText(examInfoBean.idCardNo)
        mEtAddress.setText(examInfoBean.address)
        mTvUserName.text = examInfoBean.userName
        mTvUserMobile.text = examInfoBean.userMobile
        mTvSessionName.text = examInfoBean.courseSessionName
        mTvPaperName.text = examInfoBean.paperName
    }

    /**
     * Applies the current state to every control. In view mode the inputs are disabled and the
     * copy icon is shown. In edit mode the images become replaceable, the read-only texts turn
     * grey, and the buttons read 取消/确定.
     */
    private fun updateState() {
        when (state) {
            STATE_VIEW -> {
                // 查看状态
                mIvCopyPhone.visibility = View.VISIBLE

                // 不可修改图片
                mIvUserImage.setImageState(StatefulImageView.State.NORMAL)
                mIvUserCardImage.setImageState(StatefulImageView.State.NORMAL)

                // 不可修改输入框
                mEtIdCard.isEnabled = false
                mEtAddress.isEnabled = false

                // 文字变黑
                mTvUserName.setTextColor(mContext.resources.getColor(R.color.color_333333))
                mTvUserMobile.setTextColor(mContext.resources.getColor(R.color.color_333333))
                mTvSessionName.setTextColor(mContext.resources.getColor(R.color.color_333333))
                mTvPaperName.setTextColor(mContext.resources.getColor(R.color.color_333333))
                // Only a record in PASSING status gets the approve button. Any other status shows
                // just the 修改 button.
                if (examInfoBean.auditStatus == AuditStatus.PASSING.status) {
                    mBtnConfirm.visibility = View.VISIBLE
                    mBtnCancel.visibility = View.VISIBLE
                    mBtnCancel.text = "修改"
                    mBtnConfirm.text = "审核通过"
                } else {
                    // 其他状态隐藏确认按钮
                    mBtnConfirm.visibility = View.GONE
                    mBtnCancel.text = "修改"
                    mBtnCancel.visibility = View.VISIBLE
                }

            }
            STATE_EDIT -> {
                mIvCopyPhone.visibility = View.GONE

                // 可修改图片
                mIvUserImage.setImageState(StatefulImageView.State.MODIFY)
                mIvUserCardImage.setImageState(StatefulImageView.State.MODIFY)

                // 可修改输入框
                mEtIdCard.isEnabled = true
                mEtAddress.isEnabled = true
                mTvUserName.setTextColor(mContext.resources.getColor(R.color.color_999999))
                mTvUserMobile.setTextColor(mContext.resources.getColor(R.color.color_999999))
                mTvSessionName.setTextColor(mContext.resources.getColor(R.color.color_999999))
                mTvPaperName.setTextColor(mContext.resources.getColor(R.color.color_999999))
                // 显示按钮
                mBtnCancel.visibility = View.VISIBLE
                mBtnConfirm.visibility = View.VISIBLE
                mBtnCancel.text = "取消"
                mBtnConfirm.text = "确定"
            }
            else -> {
            }
        }
    }

    private fun uploadEdit() {
        var idCardNo: String = mEtIdCard.text.toString()
        var address: String = mEtAddress.text.toString()
        // Only fields that differ from the original bean are put into the request. requestBean
        // lives as long as the activity, so a field set back to its original value is cleared.
        requestBean.idCardNo = if (TextUtils.equals(idCardNo, examInfoBean.idCardNo)) null else idCardNo
        requestBean.address = if (TextUtils.equals(address, examInfoBean.address)) null else address

        // 上传修改
        if (!TextUtils.isEmpty(uploadIdCardUrl)) {
            requestBean.idCardImg = uploadIdCardUrl
        }
        if (!TextUtils.isEmpty(uploadUserImageUrl)) {
            requestBean.photo = uploadUserImageUrl
        }

        uploadInfo()
    }

    // 审核通过
    private fun passAudit() {
        // The approval is sent as the string form of PASS.status in the same request object, so
        // any edits already stored in requestBean are sent along with it.
        requestBean.auditStatus = AuditStatus.PASS.status.toString()
        uploadInfo()
    }

    /**
     * Both callbacks hide the loading dialog first. Success requires code 10000 and data true.
     * Anything else shows the server message and leaves the screen and its state as they are.
     */
    private fun uploadInfo() {
        showLoadingDialog()
        model.submitExamAudit(requestBean, object : DataCallback<BaseJsonBean<Boolean>> {
            override fun onFailure(s: String?) {
                hideLoadingDialog()
                Logger.getInstance().logError("updateAuthInformation error: $s")
                ToastUtils.showToast(mContext, s)
            }

            override fun onSuccess(response: BaseJsonBean<Boolean>) {
                hideLoadingDialog()
                if (response.code == 10000 && response.data) {
                    setResult(RESULT_OK)
                    finish()
                } else {
                    ToastUtils.showToast(mContext, response.msg)
                }
            }
        })
    }

    /**
     * One listener instance is shared by both image tiles. Each dialog action overwrites its
     * callback, so the upload result goes to the tile that opened the picker most recently.
     */
    private val mOnHanlderResultCallback: PhotoPickListener =
        PhotoPickListener(this)

    /**
     * A nested class that holds the activity explicitly; as a non-inner class it has no implicit
     * outer reference.
     */
    class PhotoPickListener(activity: InfoAuditDetailActivity) :
        GalleryFinal.OnHanlderResultCallback {

        private var mActivity = activity

        private var callback: Callback? = null

        // Shows the loading dialog and uploads every selected photo. UploadHelper reports either a
        // list of URLs or an Exception to deliverJoinedResult.
        override fun onHanlderSuccess(requestCode: Int, resultList: List<PhotoInfo>) {
            mActivity.showLoadingDialog()
            UploadHelper.uploadImageItems(resultList) { fileObject ->
                deliverJoinedResult(mActivity, this, fileObject)
            }
        }


        // No loading dialog is showing yet at this point, so only a toast is needed.
        override fun onHanlderFailure(requestCode: Int, errorMsg: String) {
            ToastUtils.showToast(mActivity.mContext, errorMsg)
        }

        fun setCallback(callback: Callback) {
            this.callback = callback
        }

        // 将上传后的地址用逗号拼接后回调
        private fun deliverJoinedResult(
            activity: InfoAuditDetailActivity,
            listener: PhotoPickListener,
            fileObject: Any?
        ) {
            // The dialog is hidden before the outcome is checked, so it closes on both failure and
            // success.
            activity.hideLoadingDialog()
            // On an upload exception the callback is not invoked, so the tile and its stored URL
            // stay as they were.
            if (fileObject is Exception) {
                ToastUtils.showToast(activity.mContext, fileObject.message)
                return
            }
            // The unchecked cast assumes any non-Exception result is a list of URL strings.
            val list = fileObject as List<String>
            val buffer = StringBuilder()
            // Joins with commas and no trailing separator. For example, ["a", "b"] gives "a,b",
            // ["a"] gives "a", and an empty list gives "".
            for (i in list.indices) {
                if (i != list.size - 1) {
                    buffer.append(list[i]).append(",")
                } else {
                    buffer.append(list[i])
                }
            }
            // If setCallback was never called, the joined result is dropped.
            listener.callback?.invoke(buffer.toString())
        }

    }

    /**
     * Sets up the photo source dialog. Each branch requests its permissions first and opens the
     * picker only once all of them are granted.
     */
    private fun showCameraDialog(callback: Callback) {
        val photoDialog = SelectPhotoDialog(mContext, SelectPhotoDialog.PickerType.PHOTO_PICKER)
        photoDialog.setOnSelectListener { source ->
            if (source == SelectPhotoDialog.ActionType.OPEN_ALBUM) {
                // 打开相册
                PermissionHelper.requestPermissions(
                    this,
                    arrayOf(Manifest.permission.WRITE_EXTERNAL_STORAGE), object : PermissionCallback() {
                        override fun onAllGranted() {
                            // The album allows at most one selection and no camera, so the joined
                            // result normally holds a single URL.
                            GalleryFinal.openGalleryMuti(
                                REQUEST_ALBUM, FunctionConfig.Builder()
                                    .setMutiSelectMaxSize(1)
                                    .setEnableCamera(false)
                                    .build(), mOnHanlderResultCallback
                            )
                            // The callback is set after the picker call. It is read only in
                            // deliverJoinedResult, once the upload has finished.
                            mOnHanlderResultCallback.setCallback(callback)
                        }

                        override fun onDenied() {
                            ToastUtils.showToast(this@InfoAuditDetailActivity, "没有存储权限，无法打开相册")
                        }
                    })
            } else if (source == SelectPhotoDialog.ActionType.OPEN_CAMERA) {
                // 打开相机
                PermissionHelper.requestPermissions(
                    this,
                    arrayOf(
                        Manifest.permission.WRITE_EXTERNAL_STORAGE,
                        Manifest.permission.CAMERA
                    ), object : PermissionCallback() {
                        override fun onAllGranted() {
                            // The camera path also requires an SD card. Without one, the user gets
                            // a toast and no callback is registered.
                            if (SdCardUtils.hasSdCard()) {
                                GalleryFinal.openCamera(
                                    REQUEST_CAMERA, FunctionConfig.Builder()
                                        .setEnableCamera(true)
                                        .setEnablePreview(true)
                                        .build(), mOnHanlderResultCallback
                                )
                                mOnHanlderResultCallback.setCallback(callback)
                            } else {
                                ToastUtils.showToast(mContext, "设备没有SDCard")
                            }
                        }

                        // A denial only shows a toast; the dialog's selection is simply abandoned.
                        override fun onDenied() {
                            ToastUtils.showToast(mContext, "没有相机相关权限，无法打开相机")
                        }
                    })
            }
        }
        photoDialog.show()
    }

}
