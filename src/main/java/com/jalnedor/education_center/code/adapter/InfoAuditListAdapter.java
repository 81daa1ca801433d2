/*
 * Renders each exam information audit entry as a row of student name, phone, session, paper name,
 * submit time and audit status, using "-" for any blank field. A copy icon next to the phone puts
 * the number on the clipboard and confirms with a toast.
 */
package com.jalnedor.education_center.code.adapter;

import android.text.TextUtils;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.jalnedor.education_center.R;
import com.jalnedor.education_center.code.bean.ExamInfoAuditBean;

import app.util.ClipboardUtils;
import app.util.ToastUtils;

import java.util.List;

/**
 * 信息审核列表
 */
public class InfoAuditListAdapter extends BaseQuickAdapter<ExamInfoAuditBean, BaseViewHolder> {
    public InfoAuditListAdapter(@Nullable List<ExamInfoAuditBean> data) {
        super(R.layout.layout_info_audit_item, data);
    }

    @Override
    public void convert(@NonNull BaseViewHolder helper, ExamInfoAuditBean bean) {
        helper.setText(R.id.tv_student_name, TextUtils.isEmpty(bean.userName)?"-":bean.userName);
        helper.setText(R.id.tv_student_phone,TextUtils.isEmpty(bean.userMobile)?"-":bean.userMobile);
        // setGone with true shows the icon, so it appears only when a mobile number exists to
        // copy.
        helper.setGone(R.id.iv_copy_phone,!TextUtils.isEmpty(bean.userMobile));
        helper.setText(R.id.tv_session_name,TextUtils.isEmpty(bean.courseSessionName)?"-":bean.courseSessionName);
        helper.setText(R.id.tv_exam_name,TextUtils.isEmpty(bean.paperName)?"-":bean.paperName);
        helper.setText(R.id.tv_upload_time,TextUtils.isEmpty(bean.submitTime)?"-":bean.submitTime);
        helper.setText(R.id.tv_state_str,!TextUtils.isEmpty(bean.auditStatusName)?bean.auditStatusName:"-");

        // The listener is set again on each bind so it reads the current row's bean, not one from
        // an earlier use of the recycled view.
        helper.getView(R.id.iv_copy_phone).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ClipboardUtils.copyText(mContext,bean.userMobile);
                ToastUtils.showToast(mContext,"学员手机号已复制到粘贴板");
            }
        });
    }
}
