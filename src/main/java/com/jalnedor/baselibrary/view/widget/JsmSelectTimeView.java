/*
 * Shows a title plus a start and an optional end time field, and lets the user pick each value
 * through a dialog. Attributes from two styleables set the title, the hints and whether the end
 * field shows. Click listeners are attached during construction and open either a full date-time
 * picker or a date-only picker, depending on showStyle. Picked parts are kept in the start and end
 * int fields, which seed the next picker. The chosen text lives in the two TextViews, which the
 * getters read. Nothing opens until a FragmentManager is supplied through setFragmentManager.
 */
package com.jalnedor.baselibrary.view.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.os.Build;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.annotation.RequiresApi;
import androidx.fragment.app.FragmentManager;

import com.jalnedor.baselibrary.R;

import app.callback.IntSextetCallback;
import app.callback.IntTripleCallback;
import app.util.DateUtils;

import java.util.Calendar;

/**
 * 选择时间 view
 */
public class JsmSelectTimeView extends LinearLayout {

    public TextView titleView;

    public TextView startTimeView;

    public View dividerView;

    public TextView endTimeView;

    /**
     * Start parts as last picked, with month 1-based. A value of 0 means unset: a click replaces
     * each 0 with the matching part of the clock reading taken when the listeners were set. An
     * hour, minute or second of 0 is therefore treated the same as unset.
     */
    public int startYear;
    public int startMonth;
    public int startDay;
    public int startHour;
    public int startMinute;
    public int startSecond;

    /**
     * End parts, kept and defaulted the same way as the start parts.
     */
    public int endYear;
    public int endMonth;
    public int endDay;
    public int endHour;
    public int endMinute;
    public int endSecond;

    // 默认显示时间
    public int showStyle = -1;

    /**
     * Used to show the picker dialogs; while it is null, clicks on either time view return before
     * changing any state.
     */
    public FragmentManager fragmentManager;

    public JsmSelectTimeView(Context context) {
        this(context, null);
    }

    public JsmSelectTimeView(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public JsmSelectTimeView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // The three- and four-argument constructors both finish here; the shorter ones chain to
        // the three-argument one.
        initFromAttributes(context, attrs, defStyleAttr);
    }

    @RequiresApi(api = Build.VERSION_CODES.LOLLIPOP)
    public JsmSelectTimeView(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        initFromAttributes(context, attrs, defStyleAttr);
    }

    private void initFromAttributes(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        // The layout is inflated into this view and its children are bound first, because every
        // attribute below is applied to those children.
        LayoutInflater.from(context).inflate(R.layout.layout_jsm_select_time_view, this);
        bindViews();
        // Title attributes come from the JsmChooseItemView styleable and time attributes from
        // JsmSelectTimeView, both resolved against the same AttributeSet.
        TypedArray typedArrayCheckItem = context.obtainStyledAttributes(attrs, R.styleable.JsmChooseItemView);
        TypedArray typedArraySelectTime = context.obtainStyledAttributes(attrs, R.styleable.JsmSelectTimeView);

        // title
        String title = typedArrayCheckItem.getString(R.styleable.JsmChooseItemView_title);
        // -1 marks a missing color or size, so the title keeps its layout styling; a color whose
        // int value is -1 is also treated as missing.
        int titleTextColor = typedArrayCheckItem.getColor(R.styleable.JsmChooseItemView_titleTextColor, -1);
        float titleTextSize = typedArrayCheckItem.getDimension(R.styleable.JsmChooseItemView_titleTextSize, -1);

        // 结束时间
        boolean endTimeShow = typedArraySelectTime.getBoolean(R.styleable.JsmSelectTimeView_endTimeShow, true);
        String startTimeHint = typedArraySelectTime.getString(R.styleable.JsmSelectTimeView_startTimeHint);
        String endTimeHint = typedArraySelectTime.getString(R.styleable.JsmSelectTimeView_endTimeHint);
        // -1, the default, makes clicks open the date-time picker; any other value opens the
        // date-only picker.
        showStyle = typedArraySelectTime.getInt(R.styleable.JsmSelectTimeView_showStyle, -1);

        titleView.setText(title);
        startTimeView.setHint(startTimeHint);
        endTimeView.setHint(endTimeHint);

        if (titleTextColor != -1) {
            titleView.setTextColor(titleTextColor);
        }
        if (titleTextSize != -1) {
            // getDimension returns pixels, so the size is applied in pixel units.
            titleView.setTextSize(TypedValue.COMPLEX_UNIT_PX, titleTextSize);
        }
        // The divider is hidden together with the end field, leaving only the start field; the end
        // listener is still attached, but a GONE view gets no clicks.
        if (!endTimeShow) {
            dividerView.setVisibility(View.GONE);
            endTimeView.setVisibility(View.GONE);
        }
        setTimeClickListeners();
    }

    private void bindViews() {
        titleView = findViewById(R.id.tv_select_time_title);
        startTimeView = findViewById(R.id.tv_select_start_time);
        dividerView = findViewById(R.id.divider_select_time);
        endTimeView = findViewById(R.id.tv_select_end_time);
    }

    private void setTimeClickListeners() {
        // Read once here, so defaults filled on click come from the time the listeners were set,
        // not the time of the click.
        final Calendar calendar = Calendar.getInstance();
        calendar.setTimeInMillis(System.currentTimeMillis());
        startTimeView.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                if (fragmentManager == null) {
                    return;
                }
                // Each part is filled only if it is still 0. For example, with startMonth 0 and
                // Calendar.MONTH 4, startMonth becomes 5, because Calendar months start at 0.
                if (startYear == 0) {
                    startYear = calendar.get(Calendar.YEAR);
                }
                if (startMonth == 0) {
                    startMonth = calendar.get(Calendar.MONTH) + 1;
                }
                if (startDay == 0) {
                    startDay = calendar.get(Calendar.DAY_OF_MONTH);
                }
                if (startHour == 0) {
                    startHour = calendar.get(Calendar.HOUR_OF_DAY);
                }
                if (startMinute == 0) {
                    startMinute = calendar.get(Calendar.MINUTE);
                }
                if (startSecond == 0) {
                    startSecond = calendar.get(Calendar.SECOND);
                }
                // Seeding runs before both branches, so the date-only picker also leaves hour,
                // minute and second set.
                if (showStyle == -1) {
                    showStartTimePicker();
                } else {
                    showStartDatePicker();
                }

            }
        });
        endTimeView.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                if (fragmentManager == null) {
                    return;
                }
                // Same seeding as the start listener, against the same calendar reading.
                if (endYear == 0) {
                    endYear = calendar.get(Calendar.YEAR);
                }
                if (endMonth == 0) {
                    endMonth = calendar.get(Calendar.MONTH) + 1;
                }
                if (endDay == 0) {
                    endDay = calendar.get(Calendar.DAY_OF_MONTH);
                }
                if (endHour == 0) {
                    endHour = calendar.get(Calendar.HOUR_OF_DAY);
                }
                if (endMinute == 0) {
                    endMinute = calendar.get(Calendar.MINUTE);
                }
                if (endSecond == 0) {
                    endSecond = calendar.get(Calendar.SECOND);
                }
                if (showStyle == -1) {
                    showEndTimePicker();
                } else {
                    showEndDatePicker();
                }
            }
        });
    }


    /**
     * Opens a date-only dialog seeded with the end date. On confirm it stores year, month and day,
     * leaves the end time-of-day parts as they were, and shows the date formatted by
     * DateUtils.formatDate.
     */
    private void showEndDatePicker() {
        DatePickerDialogFragment datePickerDialogFragment = new DatePickerDialogFragment.Builder()
                .withYear(endYear)
                .withMonth(endMonth)
                .withDay(endDay)
                .withTitle("结束时间")
                .build();

        datePickerDialogFragment.setConfirmListener(new IntTripleCallback() {
            @Override
            public void onResult(int year, int month, int day) {
                endYear = year;
                endMonth = month;
                endDay = day;

                String time = DateUtils.formatDate(year, month, day);
                endTimeView.setText(time);
            }
        });
        // The tag is the class name, so start and end pickers share it.
        datePickerDialogFragment.show(fragmentManager, DatePickerDialogFragment.class.getSimpleName());
    }

    /**
     * Opens the six-part picker seeded with all end fields; a selection overwrites all six and
     * shows the DateUtils.buildDateTime text in the end field.
     */
    private void showEndTimePicker() {
        TimePickerDialogFragment timePickerDialogFragment = new TimePickerDialogFragment.TimePickerBuilder().setYear(endYear)
                .setMonth(endMonth)
                .setDay(endDay)
                .setHour(endHour)
                .setMinute(endMinute)
                .setSecond(endSecond)
                .build();

        timePickerDialogFragment.setSelectListener(new IntSextetCallback() {
            @Override
            public void onResult(int year, int month, int day, int hour, int minute, int second) {
                endYear = year;
                endMonth = month;
                endDay = day;
                endHour = hour;
                endMinute = minute;
                endSecond = second;

                String time = DateUtils.buildDateTime(year, month, day, hour, minute, second);
                endTimeView.setText(time);
            }
        });
        timePickerDialogFragment.show(fragmentManager, TimePickerDialogFragment.class.getSimpleName());
    }

    /**
     * Start-side twin of showEndDatePicker, titled for the start time and writing to
     * startTimeView.
     */
    private void showStartDatePicker() {
        DatePickerDialogFragment datePickerDialogFragment = new DatePickerDialogFragment.Builder()
                .withYear(startYear)
                .withMonth(startMonth)
                .withDay(startDay)
                .withTitle("开始时间")
                .build();

        datePickerDialogFragment.setConfirmListener(new IntTripleCallback() {
            @Override
            public void onResult(int year, int month, int day) {
                startYear = year;
                startMonth = month;
                startDay = day;

                String time = DateUtils.formatDate(year, month, day);
                startTimeView.setText(time);
            }
        });
        datePickerDialogFragment.show(fragmentManager, DatePickerDialogFragment.class.getSimpleName());
    }

    /**
     * Start-side twin of showEndTimePicker, writing all six start fields and startTimeView.
     */
    private void showStartTimePicker() {
        TimePickerDialogFragment timePickerDialogFragment = new TimePickerDialogFragment.TimePickerBuilder().setYear(startYear)
                .setMonth(startMonth)
                .setDay(startDay)
                .setHour(startHour)
                .setMinute(startMinute)
                .setSecond(startSecond)
                .build();

        timePickerDialogFragment.setSelectListener(new IntSextetCallback() {
            @Override
            public void onResult(int year, int month, int day, int hour, int minute, int second) {
                startYear = year;
                startMonth = month;
                startDay = day;
                startHour = hour;
                startMinute = minute;
                startSecond = second;

                String time = DateUtils.buildDateTime(year, month, day, hour, minute, second);
                startTimeView.setText(time);
            }
        });
        timePickerDialogFragment.show(fragmentManager, TimePickerDialogFragment.class.getSimpleName());
    }

    /**
     * Clears only the shown text; the stored parts stay, so the next picker opens at the last
     * chosen values and not at the clock reading.
     */
    public void clearTimes() {
        startTimeView.setText("");
        endTimeView.setText("");
    }

    /**
     * Returns the displayed text, which is empty until a value is picked; the hint is not
     * included.
     */
    public String getEndTime() {
        return endTimeView.getText().toString();
    }

    public String getStartTime() {
        return startTimeView.getText().toString();
    }

    /**
     * Joins start and end with '-', or returns start alone when end is empty. With start 'A' and
     * end 'B' the result is 'A-B'; with only end 'B' it is '-B'.
     */
    public String getTime() {
        String start = startTimeView.getText().toString();
        String end = endTimeView.getText().toString();
        if (TextUtils.isEmpty(end)) {
            return start;
        } else {
            return start + "-" + end;
        }
    }

    /**
     * The manager is read at click time, so it can be set or replaced at any point after
     * construction.
     */
    public void setFragmentManager(FragmentManager fragmentManager) {
        this.fragmentManager = fragmentManager;
    }
}
