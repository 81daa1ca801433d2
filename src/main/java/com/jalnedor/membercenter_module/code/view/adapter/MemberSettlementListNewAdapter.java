/*
 * Binds settlement rows: member name, mobile and level, course name and price, and the settlement
 * percentage.
 */
package com.jalnedor.membercenter_module.code.view.adapter;

import androidx.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.jalnedor.membercenter_module.R;
import com.jalnedor.membercenter_module.code.bean.SettlementBean;

import java.util.List;

public class MemberSettlementListNewAdapter extends BaseQuickAdapter<SettlementBean, BaseViewHolder> {


    public MemberSettlementListNewAdapter(@Nullable List<SettlementBean> data) {
        super(R.layout.layout_member_settlement_item_view, data);
    }

    @Override
    public void convert(BaseViewHolder holder, SettlementBean settlementBean) {
        if (settlementBean != null) {
            holder.setText(R.id.tv_member_name_in_settlement, settlementBean.getMemberName());
            holder.setText(R.id.tv_mmber_mobile_in_settlement, settlementBean.getMemberMobile());
            holder.setText(R.id.tv_member_level_name, settlementBean.getLevelName());
            holder.setText(R.id.tv_course_name_insettlement, settlementBean.getCourseName());
            // getCoursePriceStr is shown as it is, with only the ￥ sign added in front.
            holder.setText(R.id.tv_course_price_in_settlement, "￥" + settlementBean.getCoursePriceStr());
            // A % sign is appended to the value, so 30 shows as 结算阶段比例：30%.
            holder.setText(R.id.tv_stage_name, "结算阶段比例：" + settlementBean.getSettlementPercent() + "%");
        }
    }
}
