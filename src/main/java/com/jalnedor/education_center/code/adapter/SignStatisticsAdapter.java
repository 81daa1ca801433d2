/*
 * Binds per-course check-in statistics into list rows: course and session name, reservation count,
 * check-in count and check-in rate.
 */
package com.jalnedor.education_center.code.adapter;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.jalnedor.education_center.R;
import com.jalnedor.education_center.code.bean.customer.SignStatisticsListBean;

import java.util.List;

public class SignStatisticsAdapter extends BaseQuickAdapter<SignStatisticsListBean, BaseViewHolder> {

    public SignStatisticsAdapter(@Nullable List<SignStatisticsListBean> data) {
        super(R.layout.layout_sign_statistics_item, data);
    }

    @Override
    public void convert(@NonNull BaseViewHolder helper, SignStatisticsListBean item) {
        helper.setText(R.id.tv_course_name, item.courseName);
        helper.setText(R.id.tv_session_address, item.courseSessionName);
        // Counts go through String.valueOf because BaseViewHolder.setText with an int argument
        // treats it as a string resource id.
        helper.setText(R.id.tv_reserve_count, String.valueOf(item.signCount));
        helper.setText(R.id.tv_sign_count, String.valueOf(item.checkCount));
        // The rate is shown as given with a percent sign appended, so a checkRate of 85 displays
        // as 85%.
        helper.setText(R.id.tv_sign_percent, item.checkRate + "%");
    }

}
