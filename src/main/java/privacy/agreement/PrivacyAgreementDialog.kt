/*
 * Presents a full-screen, bottom-anchored privacy consent dialog that back presses and outside
 * touches cannot cancel. onCreate inflates the layout, wires the agree and refuse buttons, and
 * builds the description text. That text carries two clickable spans that open in-app web pages
 * through the router. Both buttons only pass the choice to the listener together with the dialog
 * itself. The dialog never dismisses itself, so the listener decides what happens next.
 */
package privacy.agreement

import android.app.Dialog
import android.content.Context
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.text.Spannable
import android.text.SpannableString
import android.text.method.LinkMovementMethod
import android.text.style.ClickableSpan
import android.text.style.ForegroundColorSpan
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.WindowManager
import android.widget.TextView
import app.config2.WebUrls
import app.router2.RouterNavigator
import com.jalnedor.staff_module.R

/**
 * @desc 隐私协议弹窗
 */
class PrivacyAgreementDialog(private val context: Context) : Dialog(context, R.style.bottomDialog) {

    /**
     * Receives the dialog plus true for agree or false for refuse. With no listener set, the
     * buttons do nothing and the non-cancelable dialog stays up.
     */
    private var listener: ((Dialog, Boolean) -> Unit)? = null
    private lateinit var agreementDescView: TextView

    fun setListener(listener: ((Dialog, Boolean) -> Unit)) {
        this.listener = listener
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val bindView = LayoutInflater.from(context).inflate(R.layout.layout_privacy_agreement_dialog, null)
        bindViews(bindView)
        setContentView(bindView)
        setCanceledOnTouchOutside(false)
        setCancelable(false)
    }

    override fun onStart() {
        super.onStart()
        val dialogWindow = this.window
        dialogWindow?.let {
            // 宽高充满全屏
            it.setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.MATCH_PARENT)
            // Zero decor padding lets the MATCH_PARENT layout reach the screen edges.
            val padding = 0
            it.decorView.setPadding(padding, padding, padding, padding)
            it.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
            // Anchors the content at the bottom, and the window animation plays on show and hide.
            it.setGravity(Gravity.BOTTOM)
            //设置弹出动画
            it.setWindowAnimations(R.style.BottomDialog_Animation)
        }
    }

    private fun bindViews(root: View) {
        agreementDescView = root.findViewById(R.id.tv_agreement_desc)

        root.findViewById<TextView>(R.id.tv_agree).setOnClickListener { onAgreeClick(it) }
        root.findViewById<TextView>(R.id.tv_refuse).setOnClickListener { onRefuseClick(it) }
        setupAgreementText()
    }

    private fun onAgreeClick(view: View) {
        listener?.invoke(this, true)
    }

    private fun onRefuseClick(view: View) {
        listener?.invoke(this, false)
    }

    private fun setupAgreementText() {
        agreementDescView.text = buildAgreementText()
        // LinkMovementMethod routes touches to the ClickableSpans; without it the links would
        // render but not respond to taps.
        agreementDescView.movementMethod = LinkMovementMethod.getInstance()
    }

    private fun buildAgreementText(): SpannableString {
        val primaryColor = context.resources.getColor(com.jalnedor.staff_module.R.color.color_3574FA)
        // The span offsets below are hard-coded positions in this string resource, so they must be
        // kept in step with its text whenever it changes.
        val result = SpannableString(context.resources.getString(com.jalnedor.staff_module.R.string.string_privacy_agreement))

        // 设置“用户协议”超链接
        val serviceAgreementUrl = "《用户协议》"
        val serviceStartIndex = 32  //设置开始的位置
        // The span covers indices 32 up to 38 exclusive, which is the six characters of the
        // bracketed title.
        val serviceEndIndex = serviceStartIndex + serviceAgreementUrl.length//设置截止位置

        result.setSpan(object : ClickableSpan() {
            override fun onClick(widget: View) {
                //回调 加载HTML页面，用WebView加载
                val params = Bundle()
                params.putString("ENTER_PARAMS_TITLE", "用户协议")
                params.putString("ENTER_PARAMS_URL", WebUrls.serviceAgreeUrl)
                // Both links use the same router path and bundle keys, differing only in the title
                // and the URL.
                RouterNavigator.getInstance().navigateWithBundle(context, "/staff_module/WebViewActivity", params)
            }
        }, serviceStartIndex, serviceEndIndex, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
        // The color span repeats the clickable range so the link is visibly marked.
        result.setSpan(ForegroundColorSpan(primaryColor), serviceStartIndex, serviceEndIndex, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)

        // 设置“隐私政策”超链接
        val conceal = "《隐私政策》"//设置文本
        val conStartIndex = 39//设置起始位置
        // The span covers indices 39 up to 45 exclusive.
        val conEndIndex = conStartIndex + conceal.length//设置结束位置
        result.setSpan(object : ClickableSpan() {
            override fun onClick(widget: View) {
                //回调 加载HTML页面，用WebView加载
                val params = Bundle()
                params.putString("ENTER_PARAMS_TITLE", "隐私策略")
                params.putString("ENTER_PARAMS_URL", WebUrls.concealAgreeUrl)
                RouterNavigator.getInstance().navigateWithBundle(context, "/staff_module/WebViewActivity", params)
            }
        }, conStartIndex, conEndIndex, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
        result.setSpan(ForegroundColorSpan(primaryColor), conStartIndex, conEndIndex, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
        return result
    }

}
