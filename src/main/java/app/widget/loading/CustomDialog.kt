/*
 * Confirmation dialog with a title, a message and up to two buttons, set up through chained
 * setters before it is shown. The setters only store text and click actions in fields. onCreate
 * inflates the layout and looks up the views. onStart sizes the window and calls updateViews to
 * copy the stored values into those views, so values set after the dialog has started appear only
 * on a later onStart.
 */
package app.widget.loading

import android.app.Dialog
import android.content.Context
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.widget.Button
import android.widget.TextView

import app.util.DisplayUtils
import com.jalnedor.baselibrary.R

/**
 * 自定义Dialog
 */
class CustomDialog(context: Context) : Dialog(context, R.style.bottomDialog) {

    /**
     * Kept for inflating the layout and for converting dp sizes to pixels in onStart.
     */
    private val mContext: Context = context

    /** 取消按钮点击回调 */
    private var cancelAction: ((CustomDialog) -> Unit)? = null

    /** 确认按钮点击回调 */
    private var confirmAction: ((CustomDialog) -> Unit)? = null

    // UI
    private var mTvCustomDialogTitle: TextView? = null
    private var mTvCustomDialogTips: TextView? = null
    private var mBtnCustomDialogCancel: Button? = null
    private var mBtnCustomDialogConfirm: Button? = null
    /**
     * All view references stay null until onCreate calls findViews, so updateViews reaches them
     * only through safe calls.
     */
    private var mDividerButtonInCustomDialog: View? = null

    // 数据
    private var title: String = ""
    /**
     * These start empty; a button whose text is still blank when updateViews runs is hidden
     * instead of being shown without a label.
     */
    private var confirmText: String = ""
    private var cancelText: String = ""
    private var content: String = ""

    /** 刷新数据 */
    private fun updateViews() {
        mTvCustomDialogTitle?.text = title
        mTvCustomDialogTips?.text = content
        mBtnCustomDialogConfirm?.let {
            // A blank text (empty or only whitespace) hides the button and also the divider
            // between the buttons. For example, never calling setCancelText leaves only the
            // confirm button, with no divider.
            if (confirmText.isBlank()) {
                it.visibility = View.GONE
                setDividerVisible(false)
            } else {
                it.text = confirmText
                it.visibility = View.VISIBLE
                // The listener reads confirmAction when clicked and passes this dialog to it, so
                // the caller's action decides whether to dismiss; with no action set, a click does
                // nothing.
                it.setOnClickListener {
                    confirmAction?.invoke(this)
                }
            }
        }
        mBtnCustomDialogCancel?.let {
            if (cancelText.isBlank()) {
                it.visibility = View.GONE
                setDividerVisible(false)
            } else {
                it.visibility = View.VISIBLE
                it.text = cancelText
                it.setOnClickListener {
                    cancelAction?.invoke(this)
                }
            }
        }
    }


    private fun findViews(contentView: View) {
        mTvCustomDialogTitle = contentView.findViewById(R.id.tv_custom_dialog_title)
        mTvCustomDialogTips = contentView.findViewById(R.id.tv_custom_dialog_tips)
        mBtnCustomDialogCancel = contentView.findViewById(R.id.btn_custom_dialog_cancel)
        mDividerButtonInCustomDialog = contentView.findViewById(R.id.divider_button_in_custom_dialog)
        mBtnCustomDialogConfirm = contentView.findViewById(R.id.btn_custom_dialog_confirm)
    }


    /**
     * Returns the dialog for chaining, although updateViews ignores the result.
     */
    private fun setDividerVisible(visible: Boolean): CustomDialog {
        mDividerButtonInCustomDialog?.visibility = if (visible) View.VISIBLE else View.GONE
        return this
    }

    /** 点击取消按钮回调 */
    fun setCancelAction(action: (CustomDialog) -> Unit): CustomDialog {
        // Each setter returns this so calls can be chained; they must run before show for the
        // values to reach the first onStart.
        this.cancelAction = action
        return this
    }

    /** 取消按钮文本 */
    fun setCancelText(cancelText: String): CustomDialog {
        this.cancelText = cancelText
        return this
    }

    /** 点击确定按钮回调 */
    fun setConfirmAction(action: (CustomDialog) -> Unit): CustomDialog {
        confirmAction = action
        return this
    }

    /** 确定按钮文本 */
    fun setConfirmText(confirmText: String): CustomDialog {
        this.confirmText = confirmText
        return this
    }

    /** 提示信息文本 */
    fun setContent(content: String): CustomDialog {
        this.content = content
        return this
    }

    /** 设置标题文本 */
    fun setDialogTitle(title: String): CustomDialog {
        this.title = title
        return this
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Inflated without a parent, then used both for the view lookups and as the content view.
        val dialogLayout = LayoutInflater.from(mContext).inflate(R.layout.layout_custom_dialog, null)
        findViews(dialogLayout) // 找到控件
        // Because neither the back key nor an outside touch closes the dialog, the button actions
        // are expected to call dismiss.
        setCancelable(false)        // 不允许返回键取消Dialog
        setCanceledOnTouchOutside(false)// 不允许点击Dialog外部隐藏Dialog
        setContentView(dialogLayout)
    }


    override fun onStart() {
        super.onStart()
        // 设置背景色
        window!!.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        val layoutParams = window!!.attributes.apply {
            // Fixed size of 295 by 191 dp, converted to pixels for the current display; assigning
            // the attributes back below makes the window apply them.
            width = DisplayUtils.dpToPx(mContext, 295f)
            height = DisplayUtils.dpToPx(mContext, 191f)
        }
        window!!.attributes = layoutParams

        // 更新视图
        updateViews()
    }

}
