/*
 * Binds sign-form submissions into list rows showing member name and mobile, purchased course and
 * submit time, and exposes the view-form link as a child-click target for the adapter's
 * item-child-click listener.
 */
package com.jalnedor.education_center.code.adapter;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.jalnedor.education_center.R;
import com.jalnedor.education_center.code.bean.SignFormInfo;

import java.util.List;

public class SignFormListAdapter extends BaseQuickAdapter<SignFormInfo, BaseViewHolder> {

    public SignFormListAdapter(@Nullable List<SignFormInfo> data) {
        super(R.layout.layout_student_sign_form_item, data);
    }

    @Override
    public void convert(@NonNull BaseViewHolder helper, SignFormInfo item) {

        helper.setText(R.id.tv_name_and_mobile, item.memberName + " " + item.memberMobile);
        helper.setText(R.id.tv_course, "购买课程：" + item.courseName);
        helper.setText(R.id.tv_time, "提交时间：" + item.submitTime);
        // setGone shows the link when submitYn is true and removes it from layout when false.
        helper.setGone(R.id.tv_look_sign_form, item.submitYn);

        helper.addOnClickListener(R.id.tv_look_sign_form);

    }
}
