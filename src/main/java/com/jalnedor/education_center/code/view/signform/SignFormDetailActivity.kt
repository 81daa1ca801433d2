/*
 * Shows a sign-up form as a zoomable image loaded from a URL passed in the launching Intent. The
 * start method stores the URL as an extra, obtainIntentData copies it into pdfUrl, and setView
 * hands it to the image loader with a placeholder. The URL must therefore be read before setView
 * runs.
 */
package com.jalnedor.education_center.code.view.signform

import android.app.Application
import android.content.Context
import android.content.Intent
import android.os.Bundle
import com.jalnedor.baselibrary.base.activity.BaseTitleActivity
import com.jalnedor.baselibrary.view.widget.ScaleImageView
import com.jalnedor.education_center.R
import app.util.ImageLoader

class SignFormDetailActivity : BaseTitleActivity() {

    companion object {
        const val PARAMS_URL: String = "params_url"

        /**
         * 用来启动Activity的业务方法
         */
        @JvmStatic
        fun start(context: Context, pdfUrl: String) {
            val intent: Intent = Intent(
                context,
                SignFormDetailActivity::class.java
            )
            // Only an Application context needs NEW_TASK, because it has no task for the Activity
            // to join.
            if (context is Application) {
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            }
            intent.putExtra(PARAMS_URL, pdfUrl)
            context.startActivity(intent)
        }
    }

    /**
     * The lookup runs once and its result is cached, so the first access must come after the
     * layout is in place.
     */
    private val mIvImage by lazy { findViewById<ScaleImageView>(R.id.iv_image)}

    /**
     * The field is named for a PDF, but setView loads its value as an image. It defaults to empty
     * when no Intent or extra is present.
     */
    private var pdfUrl = ""

    /**
     * 获取Intent并且解析Intent中的数据
     */
    override fun obtainIntentData(intent: Intent?) {
        super.obtainIntentData(intent)
        intent?.let {
            transferIntent ->
            pdfUrl = transferIntent.getStringExtra(PARAMS_URL) ?: ""
        }
    }

    /**
     * 获得当前Activity的布局文件资源ID
     * @return 当前Activity的布局文件资源ID
     */
    override fun getLayoutResId(): Int {
        return R.layout.activity_sign_form_detail
    }

    override fun setView() {
        super.setView()
        setTitleText("查看报名表")
        // The placeholder resource is shown while the image loads; mContext is taken from the base
        // class.
        ImageLoader.getInstance().loadImageWithPlaceholder(mContext,pdfUrl,R.mipmap.ic_default_big,mIvImage)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
    }
}
