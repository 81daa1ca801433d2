/*
 * Binds each PersonCheckInfo in the check list to one row, showing name, mobile, city and creation
 * time.
 */
package com.jalnedor.education_center.code.view.personcheck.adapter;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.jalnedor.education_center.R;
import com.jalnedor.education_center.code.bean.personcheck.PersonCheckInfo;

import java.util.List;

public class PersonCheckListAdapter extends BaseQuickAdapter<PersonCheckInfo,BaseViewHolder > {

    public PersonCheckListAdapter(@Nullable List<PersonCheckInfo> data) {
        super(R.layout.layout_person_check_info_list_item, data);
    }

    @Override
    public void convert(@NonNull BaseViewHolder holder, PersonCheckInfo info) {
        holder.setText(R.id.tv_name, info.realName);
        holder.setText(R.id.tv_mobile, info.mobile);
        holder.setText(R.id.tv_city, info.cityName);
        // The time is prefixed with a fixed label by string concatenation, so a null createTime
        // shows the label followed by the text "null".
        holder.setText(R.id.tv_time,"诊断时间："+info.createTime);
    }
}
