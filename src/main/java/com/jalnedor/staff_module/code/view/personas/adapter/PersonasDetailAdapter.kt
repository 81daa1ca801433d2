/*
 * Renders a questionnaire whose items are PersonasDetailBean, using short-answer, yes/no or
 * image-upload layouts chosen by item type. Every input writes back into the bean's content. Radio
 * clicks set it to the yes text, the no text or an empty string, the text field updates it through
 * ContentWatcher, and taps on the image go out as child clicks to the adapter's listener. Rows are
 * made non-recyclable so that listeners attached in convert stay with their own item.
 */
package com.jalnedor.staff_module.code.view.personas.adapter

import android.view.View
import android.widget.ImageView
import android.widget.RadioButton
import android.widget.RadioGroup
import android.widget.TextView
import com.chad.library.adapter.base.BaseMultiItemQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.chad.library.adapter.base.entity.MultiItemEntity
import com.jalnedor.staff_module.R
import com.jalnedor.staff_module.code.bean.personas.Issue
import com.jalnedor.staff_module.code.bean.personas.PersonasDetailBean
import app.util.ImageLoader

class PersonasDetailAdapter(datas: List<MultiItemEntity>) : BaseMultiItemQuickAdapter<MultiItemEntity, BaseViewHolder>(datas) {


    /**
     * Yes/no answers are stored in content as exactly these strings, so any other value shows
     * neither button checked.
     */
    companion object{
        const val YES_TEXT = "是"
        const val NO_TEXT = "否"
    }


    init {
        addItemType(Issue.ShortAnswer.type, R.layout.layout_personas_short_answer_item)
        addItemType(Issue.MultipleChoice.type, R.layout.layout_personas_multiple_choice_item)
        addItemType(Issue.UpLoadImage.type, R.layout.layout_personas_upload_image_item)
    }

    override fun convert(helper: BaseViewHolder, item: MultiItemEntity?) {
        // addTextChangedListener adds a watcher rather than replacing one, so a recycled view
        // would collect watchers that still write into earlier items. Turning recycling off avoids
        // that.
        helper.setIsRecyclable(false)
        item?.let {
            itItem->
            (itItem as PersonasDetailBean).apply {
                // Numbering follows the row position: position 0 with label "Age" shows "1.Age".
                helper.setText(R.id.tv_issue_title,"${helper.layoutPosition + 1}.${label}")

                // 设置listener

                when(itItem.getItemType()){
                    Issue.MultipleChoice.type->{
                        val rbYes = helper.getView<RadioButton>(R.id.rb_yes)
                        val rbNo = helper.getView<RadioButton>(R.id.rb_no)
                        val rgContainer = helper.getView<RadioGroup>(R.id.rg_container)
                        // Empty or unknown content falls through to the else branch and leaves
                        // both buttons unchecked.
                        when(content){
                            YES_TEXT->{
                                rbYes.isChecked = true
                            }
                            NO_TEXT->{
                                rbNo.isChecked = true
                            }
                            else->{
                                rbYes.isChecked = false
                                rbNo.isChecked = false
                            }
                        }
                        val onClickListener = View.OnClickListener { rb ->
                            // 再次点击已选中的选项时取消选中
                            when(rb.id){
                                R.id.rb_yes->{
                                    // Clicking the option that is already chosen clears it. If
                                    // content is the yes text, it becomes ""; otherwise it becomes
                                    // the yes text.
                                    content = if (content == YES_TEXT) "" else YES_TEXT
                                }
                                R.id.rb_no->{
                                    content = if (content == NO_TEXT) "" else NO_TEXT
                                }
                            }
                            // Clicking an already checked RadioButton leaves it checked, so
                            // clearCheck is what visibly removes the selection after a toggle-off.
                            if(content == ""){
                                rgContainer.clearCheck()
                            }
                        }
                        rbYes.setOnClickListener(onClickListener)
                        rbNo.setOnClickListener(onClickListener)

                    }
                    Issue.ShortAnswer.type->{
                        // The text is set before the watcher is added, so the initial fill does
                        // not run the watcher.
                        helper.setText(R.id.et_answer_input, content)
                        (helper.getView<View>(R.id.et_answer_input) as TextView).addTextChangedListener(ContentWatcher(itItem))
                    }
                    Issue.UpLoadImage.type->{
                        val ivUploadImage = helper.getView<ImageView>(R.id.iv_upload_image)
                        // Registers the image as a child click target, so taps reach the adapter's
                        // item child click listener.
                        helper.addOnClickListener(R.id.iv_upload_image)
                        // content is used as the image source, with the upload icon as the
                        // placeholder.
                        ImageLoader.getInstance().loadImageWithPlaceholder(mContext,content,R.mipmap.icon_personas_upload_image,ivUploadImage)
                    }
                }
            }
        }

    }

}
