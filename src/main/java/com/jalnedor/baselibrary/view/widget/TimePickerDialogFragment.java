/*
 * Shows a date-and-time chooser dialog in which the year and month are stepped with plus and minus
 * icons, and day, hour, minute and second are chosen on four scroll wheels. Every choice is a
 * string from static lists built once in the static block, so numbers are recovered by stripping
 * the suffix and parsing. TimePickerBuilder stores the starting values and a gravity in the
 * arguments. initSelection merges them over the current time, fills the wheels and trims the day
 * list to the month through updateDays, which each year or month step calls again. Confirm parses
 * the chosen values and passes all six to the IntSextetCallback. context from onAttach and dialog
 * from onCreateView must be set before initViews and onResume read them.
 */
package com.jalnedor.baselibrary.view.widget;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;

import com.aigestudio.wheelpicker.WheelPicker;
import com.jalnedor.baselibrary.R;

import app.callback.IntSextetCallback;
import app.util.ClipboardUtils;
import app.util.DisplayUtils;
import app.util.Logger;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

public class TimePickerDialogFragment extends DialogFragment implements View.OnClickListener {

    /**
     * Each list entry is a number followed by one of these suffixes; every indexOf lookup and
     * every parse in this class depends on them matching.
     */
    public static final String YEAR_SUFFIX = "年";
    public static final String MONTH_SUFFIX = "月";
    public static final String DAY_SUFFIX = "日";
    public static final String HOUR_SUFFIX = "时";
    public static final String MINUTE_SUFFIX = "分";
    public static final String SECOND_SUFFIX = "秒";
    public static final String KEY_SELECT_YEAR = "key_time_picker_select_year";
    public static final String KEY_SELECT_MONTH = "key_time_picker_select_month";
    public static final String KEY_SELECT_DAY = "key_time_picker_select_day";
    public static final String KEY_SELECT_HOUR = "key_time_picker_select_hour";
    public static final String KEY_SELECT_MINUTE = "key_time_picker_select_minute";
    public static final String KEY_SELECT_SECOND = "key_time_picker_select_second";
    /**
     * Argument keys written by TimePickerBuilder.build and read by initSelection; an absent key
     * means the current clock value or default is used.
     */
    public static final String KEY_GRAVITY = "key_time_picker_gravity";

    private Dialog dialog;
    private Context context;
    private WheelPicker dayPicker;
    private WheelPicker hourPicker;
    private WheelPicker minutePicker;
    private WheelPicker secondPicker;
    private ImageView yearSubButton;
    private ImageView yearAddButton;
    private ImageView monthSubButton;
    private ImageView monthAddButton;
    private TextView dateText;
    private Button confirmButton;

    /**
     * Filled once per class load by the static block and shared by every instance; updateDays
     * copies days rather than editing it.
     */
    public static final List<String> years = new ArrayList<>(); // 1970-2050
    public static final List<String> months = new ArrayList<>();
    public static final List<String> days = new ArrayList<>();
    public static final List<String> hours = new ArrayList<>();
    public static final List<String> minutes = new ArrayList<>();
    public static final List<String> seconds = new ArrayList<>();

    /**
     * Positions in years and months of the value shown in dateText; they are -1 until
     * initSelection runs.
     */
    private int yearIndex = -1;
    private int monthIndex = -1;

    /**
     * Replaced only by a KEY_GRAVITY argument; onResume sizes the window for Gravity.BOTTOM and
     * Gravity.RIGHT.
     */
    private int gravity = Gravity.BOTTOM; // 默认bottom

    /**
     * Confirm dismisses the dialog only when this is set.
     */
    private IntSextetCallback selectListener;

    static {
        // The loop runs 81 times, with i from 1969 to 2049, giving years 1970 through 2050. Each
        // counter stops at its cap, so months holds 1 to 12, days 1 to 31, hours 0 to 23, and
        // minutes and seconds 0 to 59. Months and days start at 1, while hours, minutes and
        // seconds start at 0, so for the last three the list index equals the value.
        int mCurrMonth = 0;
        int mCurrDay = 0;
        int mCurrHour = 0;
        int mCurrMinute = 0;
        int mCurrSecond = 0;
        for (int i = 1969; i < 2050; i++) {
            years.add((i + 1) + YEAR_SUFFIX);
            if (mCurrMonth < 12) {
                months.add((mCurrMonth + 1) + MONTH_SUFFIX);
                mCurrMonth++;
            }
            if (mCurrDay < 31) {
                days.add((mCurrDay + 1) + DAY_SUFFIX);
                mCurrDay++;
            }
            if (mCurrHour < 24) {
                hours.add(mCurrHour + HOUR_SUFFIX);
                mCurrHour++;
            }
            if (mCurrMinute < 60) {
                minutes.add(mCurrMinute + MINUTE_SUFFIX);
                mCurrMinute++;
            }
            if (mCurrSecond < 60) {
                seconds.add(mCurrSecond + SECOND_SUFFIX);
                mCurrSecond++;
            }
        }
    }

    public TimePickerDialogFragment() {
        // Required empty public constructor
    }

    public void setSelectListener(IntSextetCallback listener) {
        selectListener = listener;
    }

    @Override
    public void onAttach(@NonNull Context context) {
        super.onAttach(context);
        this.context = context;
    }

    /**
     * initSelection must run last because it needs the wheels, dateText and the styling already in
     * place.
     */
    private void initViews(View view) {
        yearSubButton = view.findViewById(R.id.iv_year_sub);
        monthSubButton = view.findViewById(R.id.iv_month_sub);
        dateText = view.findViewById(R.id.tv_year_month_show);
        monthAddButton = view.findViewById(R.id.iv_month_add);
        yearAddButton = view.findViewById(R.id.iv_year_add);
        confirmButton = view.findViewById(R.id.time_picker_confirm);
        setClickListeners();

        dayPicker = view.findViewById(R.id.day_picker);
        hourPicker = view.findViewById(R.id.hour_picker);
        minutePicker = view.findViewById(R.id.minute_picker);
        secondPicker = view.findViewById(R.id.second_picker);

        configurePicker(dayPicker);
        configurePicker(hourPicker);
        configurePicker(minutePicker);
        configurePicker(secondPicker);

        // 初始化配置类的时间选择数据
        initSelection();
    }

    /**
     * Starts from the device clock, lets each argument replace one field, and then maps every
     * value to its list position with indexOf. The month is stored 1-based to match the months
     * list, because Calendar.MONTH counts from 0.
     */
    private void initSelection() {
        // 获取默认选中时间
        int[] nowTime = new int[6];
        Calendar calendar = Calendar.getInstance();
        calendar.setTimeInMillis(System.currentTimeMillis());
        nowTime[0] = calendar.get(Calendar.YEAR);
        nowTime[1] = calendar.get(Calendar.MONTH) + 1;
        nowTime[2] = calendar.get(Calendar.DATE);
        nowTime[3] = calendar.get(Calendar.HOUR_OF_DAY);
        nowTime[4] = calendar.get(Calendar.MINUTE);
        nowTime[5] = calendar.get(Calendar.SECOND);

        Bundle b = getArguments();
        // With no arguments every field falls back to the current time.
        if (b == null) {
            b = new Bundle();
        }
        // -1 is the absent marker, so each field keeps the current time unless the builder wrote
        // it.
        int selectYear = b.getInt(KEY_SELECT_YEAR, -1);
        if (selectYear != -1) {
            nowTime[0] = selectYear;
        }
        int selectMonth = b.getInt(KEY_SELECT_MONTH, -1);
        if (selectMonth != -1) {
            nowTime[1] = selectMonth;
        }
        int selectDay = b.getInt(KEY_SELECT_DAY, -1);
        if (selectDay != -1) {
            nowTime[2] = selectDay;
        }
        int selectHour = b.getInt(KEY_SELECT_HOUR, -1);
        if (selectHour != -1) {
            nowTime[3] = selectHour;
        }
        int selectMinute = b.getInt(KEY_SELECT_MINUTE, -1);
        if (selectMinute != -1) {
            nowTime[4] = selectMinute;
        }
        int selectSecond = b.getInt(KEY_SELECT_SECOND, -1);
        if (selectSecond != -1) {
            nowTime[5] = selectSecond;
        }
        int selectGravity = b.getInt(KEY_GRAVITY, -1);
        if (selectGravity != -1) {
            gravity = selectGravity;
        }
        // Positions come from matching the built string. For example, year 2024 becomes the entry
        // 2024 plus YEAR_SUFFIX at index 54, and month 3 becomes index 2.
        yearIndex = years.indexOf(nowTime[0] + YEAR_SUFFIX);
        monthIndex = months.indexOf(nowTime[1] + MONTH_SUFFIX);
        final int dayIndex = days.indexOf(nowTime[2] + DAY_SUFFIX);
        final int hourIndex = hours.indexOf(nowTime[3] + HOUR_SUFFIX);
        final int minuteIndex = minutes.indexOf(nowTime[4] + MINUTE_SUFFIX);
        final int secondIndex = seconds.indexOf(nowTime[5] + SECOND_SUFFIX);

        // The wheels first get the full lists; updateDays then replaces the day wheel's data with
        // a trimmed copy for the shown month.
        dayPicker.setData(days);
        hourPicker.setData(hours);
        minutePicker.setData(minutes);
        secondPicker.setData(seconds);

        String year = years.get(yearIndex);
        String month = months.get(monthIndex);
        dateText.setText(year + month);
        updateDays(year, month);

        // 初始化选中项要在视图渲染完成后初始化，否则无效
        dayPicker.post(new Runnable() {
            @Override
            public void run() {
                dayPicker.setSelectedItemPosition(dayIndex);
            }
        });
        hourPicker.post(new Runnable() {
            @Override
            public void run() {
                hourPicker.setSelectedItemPosition(hourIndex);
            }
        });

        minutePicker.post(new Runnable() {
            @Override
            public void run() {
                minutePicker.setSelectedItemPosition(minuteIndex);
            }
        });

        secondPicker.post(new Runnable() {
            @Override
            public void run() {
                secondPicker.setSelectedItemPosition(secondIndex);
            }
        });
    }

    /**
     * Rebuilds the day wheel for the given year and month, parsing the numbers back out of the
     * display strings. It copies the shared 31-entry days list and cuts entries off the end.
     * 31-day months lose none, and April, June, September and November lose one, giving 30.
     * February loses two in leap years, giving 29, or three otherwise, giving 28. For example,
     * 2024 is divisible by 4 and not by 100, so it gets 29, 2023 gets 28, and 2000 gets 29 because
     * it is divisible by 400.
     */
    private void updateDays(String year, String month) {
        // 保存浅拷贝
        List tempList = new ArrayList<>();
        tempList.addAll(days);

        int curYear = Integer.parseInt(year.replace(YEAR_SUFFIX, ""));
        int curMonth = Integer.parseInt(month.replace(MONTH_SUFFIX, ""));
        switch (curMonth) {
            case 1:
            case 3:
            case 5:
            case 7:
            case 8:
            case 10:
            case 12:
                dayPicker.setData(days);
                break;
            case 4:
            case 6:
            case 9:
            case 11:
                tempList.remove(tempList.size() - 1);
                dayPicker.setData(tempList);
                break;
            case 2:
                if ((curYear % 4 == 0 && curYear % 100 != 0) || (curYear % 400 == 0))
                {
                    // 闰年
                    tempList = tempList.subList(0, tempList.size() - 2);
                } else {
                    // 平年
                    tempList = tempList.subList(0, tempList.size() - 3);
                }
                dayPicker.setData(tempList);
                break;
        }
    }

    private void setClickListeners() {
        yearAddButton.setOnClickListener(this);
        monthAddButton.setOnClickListener(this);
        yearSubButton.setOnClickListener(this);
        monthSubButton.setOnClickListener(this);
        confirmButton.setOnClickListener(this);
    }

    /**
     * Applies resource colours and converts the 1dp indicator and 16dp text sizes with the
     * attached context. No selection listener is set, so confirm reads the wheel positions
     * directly.
     */
    private void configurePicker(WheelPicker picker) {
        picker.setIndicator(true);//设置是否显示选中边框
        picker.setVisibleItemCount(5);//设置最多显示数据项
        picker.setCyclic(false);//设置是否可以循环滑动
        picker.setAtmospheric(true);//设置远近样式
        picker.setSameWidth(false);//设置每一项时候具有相同的宽度
        picker.setSelectedItemTextColor(context.getResources().getColor(R.color.color_333333));
        picker.setItemTextColor(context.getResources().getColor(R.color.color_999999));
        picker.setIndicatorColor(context.getResources().getColor(R.color.color_EEEEEE));
        picker.setIndicatorSize(DisplayUtils.dpToPx(context, 1.0f));
        picker.setItemTextSize(DisplayUtils.dpToPx(context, 16.0f));
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Views are bound only after onCreateView has returned the inflated layout.
        initViews(view);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle bundle = getArguments();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Kept for onResume. Only the title bar is removed here; size, gravity, background and
        // animation are set in onResume, after initSelection has read the gravity argument.
        dialog = getDialog();
        // 去除边框
        if (dialog != null) {
            dialog.setCanceledOnTouchOutside(true);
            Window window = dialog.getWindow();
            if (window != null) {
                window.requestFeature(Window.FEATURE_NO_TITLE);
            }

        }
        return inflater.inflate(R.layout.fragment_time_picker_dialog, container, false);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Uses the real display metrics. Bottom placement fills the width and 60% of the height on
        // a transparent background, so a 1080x2400 screen gives 1080x1440. Right placement is
        // 375dp wide at full height on white. Any other gravity gets only setGravity and zero
        // decor padding.
        DisplayMetrics dm = new DisplayMetrics();
        WindowManager wm = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        wm.getDefaultDisplay().getRealMetrics(dm);
        Window window = dialog.getWindow();
        if (window != null) {
            window.setGravity(gravity);
            window.getDecorView().setPadding(0, 0, 0, 0);
            if (gravity == Gravity.BOTTOM) {
                window.setLayout(dm.widthPixels, (int) (dm.heightPixels * 0.6));
                window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
                window.setWindowAnimations(R.style.BottomDialog_Animation);//添加动画
            } else if (gravity == Gravity.RIGHT) { // 右侧弹出窗口
                window.setLayout(ClipboardUtils.dpToPx(context, 375.0f), dm.heightPixels);
                window.setBackgroundDrawable(new ColorDrawable(Color.WHITE));
                window.setWindowAnimations(R.style.RightDialog_Animation);
            }
        }
    }

    @Override
    public void onClick(View view) {
        int id = view.getId();
        if (id == R.id.iv_year_add) {
            // Pre-increment, then clamp: at index 80, which is 2050, a further press stays on
            // 2050. The month steps likewise clamp at 1 and 12 rather than rolling into another
            // year.
            if (++yearIndex >= years.size()) {
                yearIndex = years.size() - 1;
            }
            // The day wheel is refreshed because the month length may change; for example,
            // stepping from 2024 to 2025 with February shown drops the 29th.
            String month = months.get(monthIndex);
            String year = years.get(yearIndex);
            dateText.setText(year + month);
            updateDays(year, month);
        } else if (id == R.id.iv_year_sub) {
            if (--yearIndex < 0) {
                yearIndex = 0;
            }
            String month = months.get(monthIndex);
            String year = years.get(yearIndex);
            dateText.setText(year + month);
            updateDays(year, month);
        } else if (id == R.id.iv_month_add) {
            if (++monthIndex >= months.size()) {
                monthIndex = months.size() - 1;
            }
            String month = months.get(monthIndex);
            String year = years.get(yearIndex);
            dateText.setText(year + month);
            updateDays(year, month);
        } else if (id == R.id.iv_month_sub) {
            Logger.getInstance().logDebug("--mCurrMonthIndex:" + monthIndex);
            if (--monthIndex < 0) {
                monthIndex = 0;
            }
            String month = months.get(monthIndex);
            Logger.getInstance().logDebug("--month:" + month);
            String year = years.get(yearIndex);
            dateText.setText(year + month);
            updateDays(year, month);
        } else if (id == R.id.time_picker_confirm) {
            // Year and month come from the indices, not from dateText. The day is read from the
            // wheel's own current data, because updateDays may have shortened it. Hours, minutes
            // and seconds are read from the static lists at each wheel's position.
            int year = Integer.parseInt(years.get(yearIndex).replace(YEAR_SUFFIX, ""));
            int month = Integer.parseInt(months.get(monthIndex).replace(MONTH_SUFFIX, ""));
            int day = Integer.parseInt(((String) dayPicker.getData().get(dayPicker.getCurrentItemPosition())).replace(DAY_SUFFIX, ""));
            int curHour = hourPicker.getCurrentItemPosition();
            int hour = Integer.parseInt(hours.get(curHour).replace(HOUR_SUFFIX, ""));
            int curMinute = minutePicker.getCurrentItemPosition();
            int minute = Integer.parseInt(minutes.get(curMinute).replace(MINUTE_SUFFIX, ""));
            int curSecond = secondPicker.getCurrentItemPosition();
            int second = Integer.parseInt(seconds.get(curSecond).replace(SECOND_SUFFIX, ""));
            // Without a listener the parsed values are not used and the dialog stays open.
            if (selectListener != null) {
                selectListener.onResult(year, month, day, hour, minute, second);
                dismiss();
            }
        }
    }

    /**
     * Collects starting values and a window gravity for build; a field left at 0 is treated as
     * unset.
     */
    public static class TimePickerBuilder {

        private int gravity; // 展示窗口的位置

        private int year = 0; // 不设置代表不选中

        private int month = 0; // 不设置代表不选中

        private int day = 0; // 不设置代表不选中

        private int hour = 0; // 不设置代表不选中

        private int minute = 0; // 不设置代表不选中

        private int second = 0; // 不设置代表不选中

        public TimePickerBuilder() {
        }

        public TimePickerBuilder setGravity(int gravity) {
            this.gravity = gravity;
            return this;
        }

        public TimePickerBuilder setYear(int year) {
            this.year = year;
            return this;
        }

        public TimePickerBuilder setMonth(int month) {
            this.month = month;
            return this;
        }

        public TimePickerBuilder setDay(int day) {
            this.day = day;
            return this;
        }

        public TimePickerBuilder setHour(int hour) {
            this.hour = hour;
            return this;
        }

        public TimePickerBuilder setMinute(int minute) {
            this.minute = minute;
            return this;
        }

        public TimePickerBuilder setSecond(int second) {
            this.second = second;
            return this;
        }

        public int getGravity() {
            return gravity;
        }

        private int getYear() {
            return year;
        }

        private int getMonth() {
            return month;
        }

        private int getDay() {
            return day;
        }

        private int getHour() {
            return hour;
        }

        private int getMinute() {
            return minute;
        }

        private int getSecond() {
            return second;
        }

        public TimePickerDialogFragment build() {
            TimePickerDialogFragment fragment = new TimePickerDialogFragment();
            Bundle args = new Bundle();
            // Only set values are written. The year must be at least 1970 and the other fields
            // must be positive, so an hour, minute or second of 0 is never written and falls back
            // to the current clock value. Gravity is written when positive, which holds for both
            // Gravity.BOTTOM and Gravity.RIGHT.
            if (getYear() >= 1970) { // 1970 - 2050
                args.putInt(KEY_SELECT_YEAR, getYear());// 默认选中
            }
            if (getMonth() > 0) { // 1-12
                args.putInt(KEY_SELECT_MONTH, getMonth());// 默认选中
            }
            if (getDay() > 0) { // 1-31
                args.putInt(KEY_SELECT_DAY, getDay());// 默认选中
            }
            if (getHour() > 0) { // 1-23
                args.putInt(KEY_SELECT_HOUR, getHour());// 默认选中
            }
            if (getMinute() > 0) { // 1-59
                args.putInt(KEY_SELECT_MINUTE, getMinute());// 默认选中
            }
            if (getSecond() > 0) { // 1-59
                args.putInt(KEY_SELECT_SECOND, getSecond());// 默认选中
            }
            if (getGravity() > 0) { // bottom , right
                args.putInt(KEY_GRAVITY, getGravity());
            }
            fragment.setArguments(args);
            return fragment;
        }
    }
}
