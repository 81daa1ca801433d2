/*
 * Copies every edit of a text field into the content of the bound PersonasDetailBean, so the typed
 * answer is kept in the data item.
 */
package com.jalnedor.staff_module.code.view.personas.adapter

import android.text.Editable
import android.text.TextWatcher
import com.chad.library.adapter.base.entity.MultiItemEntity
import com.jalnedor.staff_module.code.bean.personas.PersonasDetailBean

class ContentWatcher(private val item: MultiItemEntity) : TextWatcher {
    override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {

    }

    override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {

    }

    /**
     * The cast throws if the item is not a PersonasDetailBean, and a null Editable is stored as
     * the text "null".
     */
    override fun afterTextChanged(s: Editable?) {
        (item as PersonasDetailBean).content = s.toString()
    }


}
