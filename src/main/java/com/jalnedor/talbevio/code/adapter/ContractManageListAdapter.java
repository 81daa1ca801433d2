/*
 * Binds each AgreementBean to a contract row whose content depends on contractMethod. Values 1 and
 * 2 show the signer's name and phone with contract or agreement wording, 3 shows a transferor line
 * and a receiver line, and any other value sets no number, state or signer text. The view button
 * is hidden while the status equals the launch state id. A tap on it passes the row's layout
 * position to the optional ObjectCallback, so the host must look the bean up in its own list.
 */
package com.jalnedor.talbevio.code.adapter;

import android.view.View;

import androidx.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.jalnedor.talbevio.R;
import com.jalnedor.talbevio.code.bean.AgreeStateType;
import com.jalnedor.talbevio.code.bean.AgreementBean;

import app.callback.ObjectCallback;

import java.util.List;

public class ContractManageListAdapter extends BaseQuickAdapter<AgreementBean, BaseViewHolder> {

    /**
     * Optional; while it is null, taps on the view button do nothing.
     */
    public ObjectCallback clickListener;
    public ContractManageListAdapter(@Nullable List<AgreementBean> undoCourseBeans) {
        super(R.layout.layout_vw_contract_manager_item, undoCourseBeans);
    }

    public void setClickListener(ObjectCallback clickListener) {
        this.clickListener = clickListener;
    }

    @Override
    public void convert(BaseViewHolder helper, AgreementBean item) {
        // In BaseQuickAdapter's setGone, false hides a view and true shows it. All three optional
        // lines are hidden first because rows are recycled and a previous bean may have shown
        // them, so each branch below re-shows only what its method needs.
        final BaseViewHolder holder = helper;
        final AgreementBean bean = item;
        holder.setGone(R.id.tv_member_name, false);
        holder.setGone(R.id.tv_trans_user, false);
        holder.setGone(R.id.tv_receive_user, false);
        holder.setText(R.id.tv_contract_name, bean.memberContractSubject);
        if (bean.contractMethod == 1) {
            holder.setGone(R.id.tv_member_name, true);
            holder.setText(R.id.tv_member_name, bean.signName + " " + bean.signMobile);
            holder.setText(R.id.tv_look_contract, "查看合同");
            holder.setText(R.id.tv_contract_no, "合同编号：" + bean.memberContractNo);
            holder.setText(R.id.tv_contract_state, "合同状态：" + bean.memberContractStatusName);
        } else if (bean.contractMethod == 2) {
            holder.setGone(R.id.tv_member_name, true);
            holder.setText(R.id.tv_member_name, bean.signName + " " + bean.signMobile);
            holder.setText(R.id.tv_look_contract, "查看协议");
            holder.setText(R.id.tv_contract_no, "协议编号：" + bean.memberContractNo);
            holder.setText(R.id.tv_contract_state, "协议状态：" + bean.memberContractStatusName);
        } else if (bean.contractMethod == 3) {
            holder.setGone(R.id.tv_trans_user, true);
            holder.setGone(R.id.tv_receive_user, true);
            holder.setText(R.id.tv_trans_user, "转让人：" + bean.signName + " " + bean.signMobile);
            holder.setText(R.id.tv_receive_user, "接收人：" + bean.receiveSignName + " " + bean.receiveSignMobile);
            holder.setText(R.id.tv_look_contract, "查看权益");
            holder.setText(R.id.tv_contract_no, "协议编号：" + bean.memberContractNo);
            holder.setText(R.id.tv_contract_state, "协议状态：" + bean.memberContractStatusName);
        }
        holder.setText(R.id.tv_create_time, "创建时间：" + bean.createTime);
        // Visibility is set on every bind in both directions, so a recycled row never keeps
        // another item's hidden or shown button.
        holder.getView(R.id.tv_look_contract).setVisibility(bean.memberContractStatus == AgreeStateType.launch.getTypeId() ? View.GONE: View.VISIBLE );
        // Each bind installs a new listener. getLayoutPosition is read at click time, so the index
        // reflects the row's current place rather than its place when it was bound.
        holder.getView(R.id.tv_look_contract).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (clickListener != null) {
                    clickListener.invoke(holder.getLayoutPosition());
                }
            }
        });
    }
}
