/*
 * Fills a home row with four statistic cards: check-in count, order amount, payment amount and
 * today's orders. bind() first sizes every card to half the usable screen width, then requests the
 * statistics and writes each value as text when the response arrives.
 */
package com.jalnedor.staff_module.code.view.home.holder;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.jalnedor.baselibrary.bean.BaseJsonBean;
import com.jalnedor.staff_module.R;
import com.jalnedor.staff_module.code.bean.home.HomeStatisticsData;

import app.activity.DataCallback;
import app.util.DisplayUtils;
import app.util.Logger;
import app.course.api.PunchApiClient;

public class ItemShowDataViewHolder extends BaseViewHolder {

    /**
     * Value labels, one per card, filled by loadStatistics().
     */
    public TextView signCountText,orderCountText,paymentCountText,todayOrderText;

    /**
     * Card containers whose widths adjustCardWidths() sets.
     */
    public RelativeLayout signCountContent,orderCountContent,paymentCountContent,todayOrderContent;

    public Context context;

    public ItemShowDataViewHolder(@NonNull View itemView) {
        super(itemView);
        context = itemView.getContext();
        signCountContent = itemView.findViewById(R.id.rl_sign_count_num_content);
        signCountText = itemView.findViewById(R.id.tv_sign_count_num);
        orderCountContent = itemView.findViewById(R.id.rl_order_count_num_content);
        orderCountText = itemView.findViewById(R.id.tv_order_count_num);
        paymentCountContent = itemView.findViewById(R.id.rl_payment_count_num_content);
        paymentCountText = itemView.findViewById(R.id.tv_payment_count_num);
        todayOrderContent = itemView.findViewById(R.id.rl_today_order_count_num_content);
        todayOrderText = itemView.findViewById(R.id.tv_today_order_count_num);
    }

    /**
     * Every card gets the same width, so two fit side by side within the 16dp side paddings.
     */
    private void adjustCardWidths() {
        int screenWidth = DisplayUtils.getScreenWidth(context);
        // 左右两侧的边距
        int paddingStart = DisplayUtils.dpToPx(context, 16.0F);
        int paddingEnd = DisplayUtils.dpToPx(context, 16.0F);

        // 设置每个卡片的宽度
        adjustCardWidth(signCountContent, screenWidth, paddingStart, paddingEnd);
        adjustCardWidth(orderCountContent, screenWidth, paddingStart, paddingEnd);
        adjustCardWidth(paymentCountContent, screenWidth, paddingStart, paddingEnd);
        adjustCardWidth(todayOrderContent, screenWidth, paddingStart, paddingEnd);
    }

    private void adjustCardWidth(View item, int screenWidth, int paddingStart, int paddingEnd) {
        ViewGroup.LayoutParams layoutParams = item.getLayoutParams();
        // When the card has no layout params, wrap-content LinearLayout params are created, and
        // only their width is then replaced.
        if (layoutParams == null) {
            layoutParams = new LinearLayout.LayoutParams(
                    ViewGroup.LayoutParams.WRAP_CONTENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT
            );
        }

        int marginWidth = DisplayUtils.dpToPx(context, 10.0F);
        // Width is (screen minus both paddings minus a 10dp gap) / 2 with integer division. If
        // 16dp is 48px and 10dp is 30px on a 1080px screen, then (1080 - 48 - 48 - 30) / 2 = 477px
        // per card.
        int itemWidth = (screenWidth - paddingStart - paddingEnd- marginWidth) / 2;
        layoutParams.width = itemWidth;
        item.setLayoutParams(layoutParams);
    }

    private void loadStatistics(){
        PunchApiClient punchApiClient = new PunchApiClient();
        punchApiClient.getHomeStatistics(new DataCallback<BaseJsonBean<HomeStatisticsData>>() {
            @Override
            public void onSuccess(BaseJsonBean<HomeStatisticsData> homeStatisticsDataBaseJsonBean) {
                // A null response, a code other than 10000 or null data leaves the labels
                // unchanged.
                if (homeStatisticsDataBaseJsonBean != null && homeStatisticsDataBaseJsonBean.getCode() == 10000) {
                    HomeStatisticsData homeStatisticsData = homeStatisticsDataBaseJsonBean.getData();
                    if (homeStatisticsData != null) {
                        // Each value goes through String.valueOf, so numeric counts show as their
                        // decimal text.
                        signCountText.setText(String.valueOf(homeStatisticsData.getCheckInCount()));
                        orderCountText.setText(String.valueOf(homeStatisticsData.getOrderAmountStr()));
                        paymentCountText.setText(String.valueOf(homeStatisticsData.getPayAmountStr()));
                        todayOrderText.setText(String.valueOf(homeStatisticsData.getTodayOrder()));
                    }
                }
            }

            @Override
            public void onFailure(String errMsg) {
                // Failures are only logged, and the labels keep their previous text.
                Logger.getInstance().logError(errMsg);
            }
        });
    }

    @Override
    public void bind() {
        super.bind();
        // Widths are set before the request, so the cards are sized even if loading fails.
        adjustCardWidths();
        loadStatistics();
    }
}
