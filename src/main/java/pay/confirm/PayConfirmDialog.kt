/*
 * Shows a fixed-size confirmation dialog that summarizes a payment: the merchant, the purchased
 * items and three amounts. The caller sets a callback and then calls showWithInfo. That call
 * stores the PayInfo before showing, so onCreate inflates and binds the views first and onStart
 * then fills them from the stored info. Confirm reports true through the callback and dismisses,
 * while the close icon only dismisses. Because bindInfo runs on every onStart, the item list is
 * cleared before it is rebuilt.
 */
package pay.confirm

import android.app.Dialog
import android.content.Context
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.text.Spannable
import android.text.SpannableString
import android.text.style.ForegroundColorSpan
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import app.callback.ObjectCallback
import app.util.DisplayUtils
import com.jalnedor.staff_module.R
import com.jalnedor.staff_module.code.bean.receivemoney.BuyCourseBean

/**
 * @desc 收款确认弹窗
 */
class PayConfirmDialog(private val context: Context) : Dialog(context) {

    /**
     * Optional; when it is unset, confirming just dismisses the dialog.
     */
    private var confirmCallback: ObjectCallback? = null

    private lateinit var businessesInfoView: TextView
    private lateinit var itemContainer: LinearLayout
    private lateinit var needPayView: TextView
    private lateinit var paidPayView: TextView
    private lateinit var inputPayView: TextView
    private lateinit var confirmView: TextView

    /**
     * Holds the info between showWithInfo and onStart. It stays null if the dialog is shown with a
     * plain show(), and then the amount lines fall back to their zero defaults.
     */
    private var showInfo: PayInfo? = null

    /**
     * The amounts are already-formatted strings; bindInfo adds the currency unit itself.
     */
    class PayInfo(
        // 收款商户
        val businessInfo: String,
        // 购买课程
        val buyCourseBeans: List<BuyCourseBean>,
        val needPay: String,
        val paidPay: String,
        val inputPay: String
    )

    fun setConfirmCallback(callback: ObjectCallback) {
        confirmCallback = callback
    }

    /**
     * The info must be stored before super.show(), because showing triggers onStart, which reads
     * showInfo.
     */
    fun showWithInfo(showInfo: PayInfo) {
        this.showInfo = showInfo
        super.show()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val view = LayoutInflater.from(context).inflate(R.layout.layout_pay_confirm_tips_dialog, null)
        bindViews(view)
        // Back presses and outside touches are ignored, so only the confirm button or the close
        // icon can end the dialog.
        setCancelable(false)
        setCanceledOnTouchOutside(false)
        setContentView(view)
    }

    override fun onStart() {
        super.onStart()
        val dialogWindow = window
        val lp = dialogWindow?.attributes
        lp?.gravity = Gravity.CENTER
        // Fixes the window at 320 x 360 dp and centers it. The transparent drawable removes the
        // default window background behind the inflated layout.
        dialogWindow?.setLayout(DisplayUtils.dpToPx(context, 320f), DisplayUtils.dpToPx(context, 360f))
        dialogWindow?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))

        // Binding here rather than in onCreate refreshes the content each time the dialog is shown
        // again with new info.
        bindInfo(showInfo)
    }

    private fun bindViews(root: View) {
        businessesInfoView = root.findViewById(R.id.tv_businesses_info)
        itemContainer = root.findViewById(R.id.item_container)
        needPayView = root.findViewById(R.id.tv_need_pay)
        paidPayView = root.findViewById(R.id.tv_paid_pay)
        inputPayView = root.findViewById(R.id.tv_input_pay)
        confirmView = root.findViewById(R.id.tv_confirm)
        confirmView.setOnClickListener { onConfirmClick(it) }

        root.findViewById<ImageView>(R.id.iv_close).setOnClickListener { onCloseClick(it) }
    }

    private fun onCloseClick(view: View) {
        dismiss()
    }

    private fun onConfirmClick(view: View) {
        // The callback fires before dismiss, and always with true; closing never calls it.
        confirmCallback?.invoke(true)
        dismiss()
    }

    private fun bindInfo(showInfo: PayInfo?) {

        val prefix = "收款商户："
        val fullText = "${prefix}${showInfo?.businessInfo}"
        val ssb = SpannableString(fullText)
        val color = Color.parseColor("#FF525B")
        // Only the merchant part after the prefix is colored, because the span runs from
        // prefix.length to the end. For example, the 5-character prefix plus a 4-character name
        // colors indices 5 to 9.
        ssb.setSpan(ForegroundColorSpan(color), prefix.length, fullText.length, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
        businessesInfoView.text = ssb

        // Clearing first keeps rows from piling up when onStart runs again for a repeated show.
        itemContainer.removeAllViews()
        // Adds one row per course, shown as name*count beside a small circle drawable, with 7 dp
        // below each row. An empty or missing list leaves the container empty.
        showInfo?.buyCourseBeans?.forEach {
            val layoutParams =
                LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT)
            layoutParams.bottomMargin = DisplayUtils.dpToPx(context, 7f)
            val regionView = TextView(context)
            regionView.setCompoundDrawablesWithIntrinsicBounds(
                context.resources.getDrawable(R.drawable.shape_circle_999999_size_4),
                null, null, null
            )
            regionView.compoundDrawablePadding = DisplayUtils.dpToPx(context, 6f)
            regionView.textSize = 14f
            regionView.setTextColor(context.resources.getColor(R.color.color_333333))
            regionView.layoutParams = layoutParams
            regionView.text = "名称：${it.courseName}*${it.courseCount}"

            itemContainer.addView(regionView)
        }

        // The PayInfo fields are non-null strings, so this zero fallback and the two below apply
        // only when showInfo itself is null.
        if (showInfo?.needPay != null) {
            needPayView.text = "应付：${showInfo.needPay}元"
        } else {
            needPayView.text = "应付：0元"
        }

        if (showInfo?.paidPay != null) {
            paidPayView.text = "已付：${showInfo.paidPay}元"
        } else {
            paidPayView.text = "已付：0元"
        }

        if (showInfo?.inputPay != null) {
            inputPayView.text = "实付：${showInfo.inputPay}元"
        } else {
            inputPayView.text = "实付：0元"
        }
    }

}
