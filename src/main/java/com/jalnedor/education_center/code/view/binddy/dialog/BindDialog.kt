package com.jalnedor.education_center.code.view.binddy.dialog

import android.app.Activity
import android.app.Dialog
import android.view.View
import android.widget.TextView
import com.jalnedor.education_center.R

/**
 * Binds a Douyin live room or video to a staff member: the input shows the member picked through
 * the staff search (opened by a tap on it), confirm hands over to the listener.
 */
class BindDialog(activity: Activity) : Dialog(activity) {

    interface Listener {
        fun onInputClick(view: View?)
        fun onConfirm(v: View?)
    }

    /**
     * Null until setListener, so taps on the input or confirm do nothing before then.
     */
    private var listener: Listener? = null
    private val titleView: TextView
    private val inputView: TextView

    init {
        setContentView(R.layout.dialog_bind_dou_yin)
        titleView = findViewById(R.id.tv_title)
        inputView = findViewById(R.id.tv_input)
        inputView.setOnClickListener { listener?.onInputClick(it) }
        findViewById<View>(R.id.tv_cancel).setOnClickListener { dismiss() }
        // Confirm does not dismiss; the listener decides when the dialog closes.
        findViewById<View>(R.id.tv_confirm).setOnClickListener { listener?.onConfirm(it) }
    }

    fun setListener(listener: Listener) {
        this.listener = listener
    }

    /**
     * Takes a String, so it is picked over Dialog.setTitle(CharSequence) and fills the layout's
     * title view rather than the window title.
     */
    fun setTitle(title: String): BindDialog {
        titleView.text = title
        return this
    }

    fun setHint(hint: String): BindDialog {
        inputView.hint = hint
        return this
    }

    /**
     * Null clears the input so its hint shows again.
     */
    fun setInputText(text: String?) {
        inputView.text = text
    }
}
