/*
 * Binds each PersonasBean to a member row showing name, phone, group and edit status, and styles
 * the action button by editYn. Taps on the button are forwarded as child clicks to whoever sets
 * the adapter's child click listener.
 */
package com.jalnedor.staff_module.code.view.personas.adapter

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.jalnedor.staff_module.R
import com.jalnedor.staff_module.code.bean.personas.PersonasBean

class PersonasListAdapter(datas: List<PersonasBean>) : BaseQuickAdapter<PersonasBean, BaseViewHolder>(R.layout.layout_personas_list_item, datas) {
    override fun convert(helper: BaseViewHolder, bean: PersonasBean?) {
        // 会员名称
        helper.setText(R.id.tv_name, bean?.memberName)
        // 会员电话
        helper.setText(R.id.tv_mobile, "电话：${bean?.mobile}")
        // 组号
        helper.setText(R.id.tv_group_num,  "组号：${bean?.groupId}")
        helper.setText(R.id.tv_state_str, bean?.editDesc)
        // There are three cases. If editYn is true, the button gets the grey view style and the
        // status turns blue. If editYn is false or null with a non-null bean, the button gets the
        // blue edit style and a grey status. A null bean matches neither branch, so the button
        // text, colours and background keep whatever the view already had.
        if (bean?.editYn == true){
            // 已编辑
            // 查看 灰色字体 灰色边框
            helper.setText(R.id.tv_goto_edit_personas, "查看")
            helper.setTextColor(R.id.tv_goto_edit_personas,mContext.resources.getColor(R.color.color_666666))
            helper.setBackgroundRes(R.id.tv_goto_edit_personas,R.drawable.shape_stroke_e5e5e5_r_15)

            helper.setTextColor(R.id.tv_state_str,mContext.resources.getColor(R.color.color_4C8EFF))
        }else if (bean != null){
            // 未编辑
            // 编辑 白色字体 蓝色背景
            helper.setText(R.id.tv_goto_edit_personas, "编辑画像")
            helper.setTextColor(R.id.tv_goto_edit_personas,mContext.resources.getColor(R.color.white))
            helper.setBackgroundRes(R.id.tv_goto_edit_personas,R.drawable.shape_4c8eff_radius_15)

            helper.setTextColor(R.id.tv_state_str,mContext.resources.getColor(R.color.color_777777))
        }
        // 跳转编辑用户画像按钮
        helper.addOnClickListener(R.id.tv_goto_edit_personas)
    }

}
