/*
 * Binds each PersonasSessionListBean to a session row showing name, course, id, start and end
 * times and group. Look-button taps are forwarded as child clicks, which PersonasSessionFragment
 * handles by position.
 */
package com.jalnedor.staff_module.code.view.personas.adapter

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.jalnedor.staff_module.R
import com.jalnedor.staff_module.code.bean.personas.PersonasSessionListBean

class PersonasSessionListAdapter(datas: List<PersonasSessionListBean>) : BaseQuickAdapter<PersonasSessionListBean, BaseViewHolder>(R.layout.layout_personas_session_list_item, datas) {

    override fun convert(helper: BaseViewHolder, bean: PersonasSessionListBean?) {
        // 场次名
        helper.setText(R.id.tv_session_name,bean?.courseSessionName)

        // 课程名称
        helper.setText(R.id.tv_course_name,bean?.courseName)
        // 场次编号
        helper.setText(R.id.tv_session_id,"场次编号：${bean?.courseSessionId}")
        // 开始时间
        helper.setText(R.id.tv_start_time,"开始时间：${bean?.startTime}")
        // 结束时间
        helper.setText(R.id.tv_end_time,"结束时间：${bean?.endTime}")
        // 组号
        helper.setText(R.id.tv_group_num,"组号：${bean?.groupId}")
        // 跳转查看按钮
        helper.addOnClickListener(R.id.tv_goto_look)
        // BaseViewHolder.setVisible switches between VISIBLE and INVISIBLE, so a hidden button
        // still takes up its space. A null bean leaves the visibility unchanged.
        if (bean != null) {
            helper.setVisible(R.id.tv_goto_look,bean.showBtnYn)
        }
    }

}
