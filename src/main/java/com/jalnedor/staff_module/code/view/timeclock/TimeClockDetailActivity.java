/*
 * Shows the read-only details of one TimeClockItemBean, passed as the Serializable extra "data".
 * onCreate binds the views, then fillViews copies the item's fields into them. fillViews
 * dereferences item without a null check, so the screen needs that extra to have been parsed
 * before it runs.
 */
package com.jalnedor.staff_module.code.view.timeclock;

import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.widget.TextView;

import com.jalnedor.baselibrary.base.activity.BaseActivity;
import com.jalnedor.baselibrary.view.widget.JsmCommonTitleBar;
import com.jalnedor.staff_module.R;
import com.jalnedor.staff_module.code.bean.timeclock.TimeClockItemBean;

import app.util.StatusBarUtils;

/*
打卡详情页
*/
public class TimeClockDetailActivity extends BaseActivity {

    public JsmCommonTitleBar titleBar;
    public TextView titleView;
    public TextView startTimeView;
    public TextView processView;
    public TextView countView;
    public TextView joinNumView;
    public TextView stateView;
    public TextView conditionView;

    public TimeClockItemBean item;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_time_clock_detail);
        StatusBarUtils.setTranslucent(this);
        StatusBarUtils.setLightMode(this);

        bindViews();
        fillViews();
    }

    private void bindViews() {
        titleBar = findViewById(R.id.title_bar);
        titleView = findViewById(R.id.tv_punch_title);
        startTimeView = findViewById(R.id.tv_start_time);
        processView = findViewById(R.id.tv_punch_process);
        countView = findViewById(R.id.tv_punch_count);
        joinNumView = findViewById(R.id.tv_punch_join_num);
        stateView = findViewById(R.id.tv_punch_state);
        conditionView = findViewById(R.id.tv_punch_join_condition);
    }

    private void fillViews() {
        titleBar.setTitleText("打卡详情");
        titleView.setText(item.punchName);

        String startTime = item.punchStartTime;
        String endTime = item.punchEndTime;

        // Empty or null times become "无", so the line always reads "start 至 end", for example "无 至
        // 无" when neither time is set.
        startTime = TextUtils.isEmpty(startTime) ? "无" : startTime;
        endTime = TextUtils.isEmpty(endTime) ? "无" : endTime;
        startTimeView.setText(String.format("%s 至 %s", startTime, endTime));

        processView.setText(item.punchDays);
        // String.valueOf turns each count into text. Passing an int to setText would select the
        // overload that takes a resource id.
        countView.setText(String.valueOf(item.participantsNumber));
        joinNumView.setText(String.valueOf(item.clocksNumber));

        stateView.setText(item.punchStatusName);
        conditionView.setText(item.conditionTypeName);
    }

    @Override
    public void parseIntent(Intent intent) {
        super.parseIntent(intent);
        this.item = (TimeClockItemBean) intent.getSerializableExtra("data");
    }

    public static void start(Context context, TimeClockItemBean item) {
        Intent i = new Intent(context, TimeClockDetailActivity.class);
        // An Application context has no task of its own, so starting an activity from it needs
        // FLAG_ACTIVITY_NEW_TASK.
        if (context instanceof Application) {
            i.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        i.putExtra("data", item);
        context.startActivity(i);
    }

}
