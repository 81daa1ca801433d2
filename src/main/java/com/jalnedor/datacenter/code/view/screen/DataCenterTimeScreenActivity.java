/*
 * Lets the user pick a time range for the data screen and returns it to the launching activity as
 * three string extras. A range comes either from one of three preset views or from two date
 * pickers. The presets fill start from DateUtils and end with the current time. The pickers fill
 * start at 00:00:00 and end at 23:59:59 of the chosen day. The fields mStartTime, mEndTime and
 * mScreenTime are shared by every click branch and hold only the latest choice, so the last click
 * wins. On confirm a missing bound is copied from the other one before the result is set with
 * RESULT_OK.
 */
package com.jalnedor.datacenter.code.view.screen;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.jalnedor.baselibrary.base.activity.BaseActivity;
import com.jalnedor.baselibrary.view.widget.DatePickerDialogFragment;
import com.jalnedor.baselibrary.view.widget.JsmCommonTitleBar;
import com.jalnedor.baselibrary.view.widget.TimePickerDialogFragment;
import com.jalnedor.datacenter.R;

import app.activity.ActivityManager;
import app.callback.IntTripleCallback;
import app.util.DateUtils;
import app.util.StatusBarUtils;

/**
 * 在数据 页面决定时间筛选条件
 */
public class DataCenterTimeScreenActivity extends BaseActivity implements View.OnClickListener {

    /**
     * Result extra keys read by the caller: start and end hold DateUtils date-time strings, and
     * screen time holds a label such as "近7日" or "自定义时间".
     */
    public static final String KEY_START_TIME = "start_time";

    public static final String KEY_END_TIME = "end_time";

    public static final String KEY_SCREEN_TIME = "screen_time";

    /**
     * Request code a caller may pass to launch; launch itself uses whatever code it is given.
     */
    public static final int REQUEST_CODE = 0x888;

    public JsmCommonTitleBar mTitleBar;

    /**
     * Preset range views; a preset click clears the other two, so at most one is left selected.
     */
    public TextView mSevenDayTimeView;
    public TextView mOneMonthTimeView;
    public TextView mThreeMonthTimeView;

    public TextView mStartTimeView;
    public TextView mEndTimeView;

    public Button mConfirmButton;

    /**
     * These stay null until a preset is clicked or a custom date is confirmed, so confirm can
     * return null extras when nothing was chosen.
     */
    public String mStartTime;
    public String mEndTime;
    public String mScreenTime;


    private void initTitleBar() {
        mTitleBar.setTitleText("选择时间");
    }

    /**
     * Must run after setContentView, since every view is looked up in that layout; all six
     * clickable views route to onClick.
     */
    private void initViews() {
        mTitleBar = findViewById(R.id.title_bar_in_select_time);
        mSevenDayTimeView = findViewById(R.id.tv_seven_day_time);
        mOneMonthTimeView = findViewById(R.id.tv_one_month_time);
        mThreeMonthTimeView = findViewById(R.id.tv_three_month_time);
        mStartTimeView = findViewById(R.id.tv_select_screen_start_time);
        mEndTimeView = findViewById(R.id.tv_select_screen_end_time);
        mConfirmButton = findViewById(R.id.btn_confirm_screen);

        mSevenDayTimeView.setOnClickListener(this);
        mOneMonthTimeView.setOnClickListener(this);
        mEndTimeView.setOnClickListener(this);
        mStartTimeView.setOnClickListener(this);
        mThreeMonthTimeView.setOnClickListener(this);
        mConfirmButton.setOnClickListener(this);
    }

    /**
     * 外部调用此方法，显示当前的Activity。
     */
    public static void launch(BaseActivity activity, int requestCode) {
        // The chosen range comes back through the caller's onActivityResult under requestCode,
        // carrying the KEY_ extras.
        activity.startActivityForResult(new Intent(activity, DataCenterTimeScreenActivity.class), requestCode);
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.tv_seven_day_time) {
            // Toggles this preset and clears the other two; the times below are set whether the
            // click selects or deselects it.
            mSevenDayTimeView.setSelected(!mSevenDayTimeView.isSelected());
            mThreeMonthTimeView.setSelected(false);
            mOneMonthTimeView.setSelected(false);
            mStartTime = DateUtils.getDateOneWeekAgo();
            // End is the moment of the click, not the end of a day as with a custom end date.
            mEndTime = DateUtils.formatDateTime(System.currentTimeMillis());
            mScreenTime = "近7日";
        } else if (id == R.id.tv_one_month_time) {
            mOneMonthTimeView.setSelected(!mOneMonthTimeView.isSelected());
            mThreeMonthTimeView.setSelected(false);
            mSevenDayTimeView.setSelected(false);
            mStartTime = DateUtils.getDateOneMonthAgo();
            mEndTime = DateUtils.formatDateTime(System.currentTimeMillis());
            mScreenTime = "近1个月";
        } else if (id == R.id.tv_three_month_time) {
            mThreeMonthTimeView.setSelected(!mThreeMonthTimeView.isSelected());
            mSevenDayTimeView.setSelected(false);
            mOneMonthTimeView.setSelected(false);
            mStartTime = DateUtils.getDateThreeMonthsAgo();
            mEndTime = DateUtils.formatDateTime(System.currentTimeMillis());
            mScreenTime = "近3个月";
        } else if (id == R.id.tv_select_screen_start_time) {
            // The date changes only once one is picked, so cancelling the picker keeps the old one.
            mOneMonthTimeView.setSelected(false);
            mThreeMonthTimeView.setSelected(false);
            mSevenDayTimeView.setSelected(false);
            // Preset highlights were cleared above at the click itself, before any date is
            // confirmed, so a cancelled picker leaves no preset shown while the preset's times and
            // label stay.
            DatePickerDialogFragment dialogFragment = new DatePickerDialogFragment.Builder().withTitle("开始时间").build();
            dialogFragment.setConfirmListener(new IntTripleCallback() {
                @Override
                public void onResult(int selectedYear, int selectedMonth, int selectedDay) {
                    // Start of day 00:00:00, so the whole chosen day is included; the text view
                    // shows only the date part.
                    mStartTime = DateUtils.buildDateTime(selectedYear, selectedMonth, selectedDay, 0, 0, 0);
                    mStartTimeView.setText(DateUtils.formatDate(selectedYear, selectedMonth, selectedDay));
                    mScreenTime = "自定义时间";
                }
            });
            dialogFragment.show(getSupportFragmentManager(), TimePickerDialogFragment.class.getSimpleName());
        } else if (id == R.id.tv_select_screen_end_time) {
            mOneMonthTimeView.setSelected(false);
            mThreeMonthTimeView.setSelected(false);
            mSevenDayTimeView.setSelected(false);
            DatePickerDialogFragment dialogFragment = new DatePickerDialogFragment.Builder().withTitle("结束时间").build();
            dialogFragment.setConfirmListener(new IntTripleCallback() {
                @Override
                public void onResult(int selectedYear, int selectedMonth, int selectedDay) {
                    // End of day 23:59:59, pairing with the 00:00:00 start so that a single-day
                    // custom range spans the full day.
                    mEndTime = DateUtils.buildDateTime(selectedYear, selectedMonth, selectedDay, 23, 59, 59);
                    mEndTimeView.setText(DateUtils.formatDate(selectedYear, selectedMonth, selectedDay));
                    mScreenTime = "自定义时间";
                }
            });
            dialogFragment.show(getSupportFragmentManager(), TimePickerDialogFragment.class.getSimpleName());
        } else if (id == R.id.btn_confirm_screen) {
            // Fills a missing bound from the other one. Example: if only an end of day D is
            // picked, start also becomes D 23:59:59. If only a start of D is picked, end becomes D
            // 00:00:00. With neither set, both stay null.
            if (TextUtils.isEmpty(mStartTime) && !TextUtils.isEmpty(mEndTime)) {
                mStartTime = mEndTime;
            }
            if (!TextUtils.isEmpty(mStartTime) && TextUtils.isEmpty(mEndTime)) {
                mEndTime = mStartTime;
            }
            // mScreenTime is still null here if no preset was clicked and no custom date was
            // confirmed.
            Intent data = new Intent();
            data.putExtra(KEY_START_TIME, mStartTime);
            data.putExtra(KEY_END_TIME, mEndTime);
            data.putExtra(KEY_SCREEN_TIME, mScreenTime);
            setResult(RESULT_OK, data);
            ActivityManager.getInstance().finishTop();

        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // The layout must be set before initViews looks up views, and initViews must fill
        // mTitleBar before initTitleBar uses it.
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_data_center_time_screen);
        StatusBarUtils.setLightMode(this);
        StatusBarUtils.setTransparent(this);

        initViews();
        initTitleBar();
    }
}
