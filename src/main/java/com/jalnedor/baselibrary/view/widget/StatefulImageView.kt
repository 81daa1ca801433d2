/*
 * Stacks an image, a full-size dark cover and a centred white tip label inside a RelativeLayout,
 * so a picture can be shown plainly or with an overlay asking for a new upload. The init block
 * adds the three children in that order, so the cover draws over the image and the label draws
 * over both. setImageState switches the overlay on or off and records the new state. The image and
 * tip setters act on their child views whatever the state.
 */
package com.jalnedor.baselibrary.view.widget

import android.content.Context
import android.graphics.Color
import android.util.AttributeSet
import android.view.View
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView
import com.jalnedor.baselibrary.R
import app.util.ImageLoader

/**
 * 带遮罩和提示文字的图片控件，修改状态下显示遮罩与提示
 */
class StatefulImageView @JvmOverloads constructor(context: Context, attributes: AttributeSet? = null, defStyleAttr: Int = 0) :
        RelativeLayout(context, attributes, defStyleAttr) {
    private val imageView: ImageView = ImageView(context)
    private val cover: View = View(context)
    private val tipText: TextView = TextView(context)
    private var state: State


    init {
        addView(imageView, LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT))
        val lp = LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT)
        cover.setBackgroundColor(resources.getColor(R.color.color_black_60))
        addView(cover, lp)
        val tipLp = LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT)
        tipLp.addRule(CENTER_IN_PARENT)
        tipText.setTextColor(Color.WHITE)
        tipText.textSize = 14f
        tipText.text = "重新上传"

        addView(tipText, tipLp)

        // Newly created views are VISIBLE, so without changeNormal the cover and label would show
        // at start.
        state = State.NORMAL
        changeNormal()

    }

    private fun changeModify() {
        cover.visibility = View.VISIBLE
        tipText.visibility = View.VISIBLE
    }

    private fun changeNormal() {
        cover.visibility = View.GONE
        tipText.visibility = View.GONE
    }


    public fun setImageResId(resId: Int) {
        imageView.setImageResource(resId)
    }

    public fun setImageState(state: State) {
        // The cover and label visibilities change before the field is updated, and the two states
        // cover every enum value.
        when (state) {
            State.NORMAL ->
                changeNormal()
            State.MODIFY ->
                changeModify()
        }
        this.state = state
    }

    public fun setImageUrl(url: String) {
        // The default big image is the placeholder while the URL loads.
        ImageLoader.getInstance().loadImageWithPlaceholder(context, url, R.mipmap.ic_default_big, imageView)
    }

    public fun setTipClickListener(listener: OnClickListener) {
        // Only the label takes clicks; taps on the cover or image do not reach the listener.
        tipText.setOnClickListener { listener.onClick(it) }
    }

    public fun setTips(text: String) {
        tipText.text = text
    }

    enum class State {
        NORMAL, MODIFY
    }

}
