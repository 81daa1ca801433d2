/*
 * Shows a bottom-anchored dialog with three wheels for year, month and day, and passes the chosen
 * date as three ints to an IntTripleCallback. The wheels are filled from shared static lists of
 * suffixed labels. The Builder packs an optional title and start date into the arguments. When the
 * view is created, initWheelData reads those arguments, falling back to today's date, then styles
 * the wheels, fills them and schedules the starting selections. The year and month wheels share
 * one listener that resizes the day wheel to the month's length, and the confirm button parses the
 * selected labels back into numbers before calling the callback.
 */
package com.jalnedor.baselibrary.view.widget;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.Display;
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

import app.callback.IntTripleCallback;
import app.util.DisplayUtils;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

/**
 * des： 日期选择弹窗
 */
public class DatePickerDialogFragment extends DialogFragment {

    public static final String TITLE_KEY = "key_date_picker_title";
    public static final String YEAR_KEY = "key_date_picker_select_YEAR";
    public static final String MONTH_KEY = "key_date_picker_select_MONTH";
    public static final String DAY_KEY = "key_date_picker_select_DAY";

    public static final String YEAR_SUFFIX = "年";
    public static final String MONTH_SUFFIX = "月";
    public static final String DAY_SUFFIX = "日";

    /**
     * These lists are shared by every instance and filled once by the static block. Each label is
     * a number plus its suffix, and selected values are recovered by stripping the suffix and
     * parsing the rest.
     */
    public static final List<String> YEAR_LIST = new ArrayList<>();
    public static final List<String> MONTH_LIST = new ArrayList<>();
    public static final List<String> DAY_LIST = new ArrayList<>();

    /**
     * Set in onAttach and read by onResume and styleWheelPicker, so both rely on the fragment
     * being attached.
     */
    public Context hostContext;
    public Dialog dialog;
    public TextView titleView;
    public ImageView closeIcon;
    public Button confirmButton;

    public WheelPicker yearPicker;
    public WheelPicker monthPicker;
    public WheelPicker dayPicker;

    /**
     * Receives year, month and day in that order; if it is left null, the confirm button only
     * dismisses.
     */
    public IntTripleCallback confirmListener;

    static {
        // years 1970..2050, months 1..12, days 1..31
        for (int i = 1969, j = 0, k = 0; i < 2050; i++) {
            YEAR_LIST.add((i + 1) + YEAR_SUFFIX);
            if (j < 12) {
                MONTH_LIST.add((j + 1) + MONTH_SUFFIX);
                j++;
            }
            if (k < 31) {
                DAY_LIST.add((k + 1) + DAY_SUFFIX);
                k++;
            }
        }
    }

    public DatePickerDialogFragment() {
    }

    @Override
    public void onAttach(@NonNull Context context) {
        super.onAttach(context);
        hostContext = context;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle args = getArguments();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // getDialog can return null, for example when the fragment is not shown as a dialog, so
        // the window setup is guarded.
        dialog = getDialog();
        if (dialog != null) {
            dialog.setCanceledOnTouchOutside(true);
            Window window = dialog.getWindow();
            if (window != null) {
                // Drops the title bar and makes the window background transparent so only the
                // inflated layout draws. It also pins the dialog to the bottom edge of the screen.
                window.requestFeature(Window.FEATURE_NO_TITLE);
                window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
                WindowManager.LayoutParams layoutParams = window.getAttributes();
                if (layoutParams != null) {
                    layoutParams.gravity = Gravity.BOTTOM;
                    window.setAttributes(layoutParams);
                }
            }
        }
        return inflater.inflate(R.layout.fragment_data_picker_dialog, container, false);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Real metrics include the system bars, so the width spans the whole physical screen and
        // the height is 60 percent of the real height; on a 2400 px tall display that gives 1440
        // px.
        DisplayMetrics metrics = new DisplayMetrics();
        WindowManager windowManager = (WindowManager) hostContext.getSystemService(Context.WINDOW_SERVICE);
        Display display = windowManager.getDefaultDisplay();
        display.getRealMetrics(metrics);

        Window window = dialog.getWindow();
        if (window != null) {
            WindowManager.LayoutParams layoutParams = window.getAttributes();
            layoutParams.width = metrics.widthPixels;

            layoutParams.height = (int) (0.6 * metrics.heightPixels);
            window.setAttributes(layoutParams);
        }
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        bindViews(view);
    }

    private void bindViews(View view) {
        titleView = view.findViewById(R.id.tv_data_picker_title);
        closeIcon = view.findViewById(R.id.iv_close_dialog);
        confirmButton = view.findViewById(R.id.btn_dialog_confirm);

        yearPicker = view.findViewById(R.id.select_year_picker);
        monthPicker = view.findViewById(R.id.select_month_picker);
        dayPicker = view.findViewById(R.id.select_day_picker);

        initWheelData();

        closeIcon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
        confirmButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Dismissal is requested before the selection is read; the wheel fields still
                // point at their views, so confirmSelection can read their positions.
                dismiss();
                if (confirmListener != null) {
                    confirmSelection();
                }
            }
        });
    }

    /**
     * Maps each wheel position back into its static list and strips the suffix; for example, year
     * position 54 is the 2024 label, giving 2024. Day positions index DAY_LIST even when the wheel
     * shows a shorter list, which works because the shorter lists are prefixes of DAY_LIST.
     */
    private void confirmSelection() {
        int yearPosition = yearPicker.getCurrentItemPosition();
        int y = Integer.parseInt(YEAR_LIST.get(yearPosition).replace(YEAR_SUFFIX, ""));
        int monthPosition = monthPicker.getCurrentItemPosition();
        int m = Integer.parseInt(MONTH_LIST.get(monthPosition).replace(MONTH_SUFFIX, ""));
        int dayPosition = dayPicker.getCurrentItemPosition();
        int d = Integer.parseInt(DAY_LIST.get(dayPosition).replace(DAY_SUFFIX, ""));
        if (confirmListener != null) {
            confirmListener.onResult(y, m, d);
        }
    }

    /**
     * Starts from today's date, with the month made 1-based because Calendar months count from 0.
     * Any argument other than -1 then overrides its part; the Builder only writes values that pass
     * its bounds, so missing keys read as -1.
     */
    private void initWheelData() {
        Calendar calendar = Calendar.getInstance();
        calendar.setTimeInMillis(System.currentTimeMillis());
        int year = calendar.get(Calendar.YEAR);
        int month = calendar.get(Calendar.MONTH) + 1;
        int day = calendar.get(Calendar.DATE);

        Bundle args = getArguments();
        if (args != null) {
            String title = args.getString(TITLE_KEY);
            // An empty or missing title leaves the layout's default text in place.
            if (!TextUtils.isEmpty(title)) {
                titleView.setText(title);
            }
            int yearSuffix = args.getInt(YEAR_KEY, -1);
            if (yearSuffix != -1) {
                year = yearSuffix;
            }
            int monthSuffix = args.getInt(MONTH_KEY, -1);
            if (monthSuffix != -1) {
                month = monthSuffix;
            }
            int daySuffix = args.getInt(DAY_KEY, -1);
            if (daySuffix != -1) {
                day = daySuffix;
            }
        }

        setupListeners();

        styleWheelPicker(yearPicker);
        styleWheelPicker(monthPicker);
        styleWheelPicker(dayPicker);

        // The values are formatted like the list entries, so for these lookups to find an entry
        // the year must lie in 1970..2050, the month in 1..12 and the day in 1..31.
        final int yearIndex = YEAR_LIST.indexOf(year + DatePickerDialogFragment.YEAR_SUFFIX);
        final int monthIndex = MONTH_LIST.indexOf(month + DatePickerDialogFragment.MONTH_SUFFIX);
        final int dayIndex = DAY_LIST.indexOf(day + DatePickerDialogFragment.DAY_SUFFIX);

        yearPicker.setData(YEAR_LIST);
        monthPicker.setData(MONTH_LIST);
        dayPicker.setData(DAY_LIST);

        String month1 = MONTH_LIST.get(monthIndex);
        String year1 = YEAR_LIST.get(yearIndex);

        // Cuts the day wheel to the length of the starting month before any selection is applied.
        updateDayWheel(year1, month1);

        // Selections are posted to each wheel rather than applied directly, so they run on the UI
        // thread after the current pass that set the data.
        yearPicker.post(new Runnable() {
            @Override
            public void run() {
                yearPicker.setSelectedItemPosition(yearIndex);
            }
        });
        monthPicker.post(new Runnable() {
            @Override
            public void run() {
                monthPicker.setSelectedItemPosition(monthIndex);
            }
        });
        dayPicker.post(new Runnable() {
            @Override
            public void run() {
                dayPicker.setSelectedItemPosition(dayIndex);
            }
        });
    }

    private void setupListeners() {
        // Shared by the year and month wheels. It ignores which picker fired and reads both
        // current positions, because a month's length depends on both: February needs the year.
        WheelPicker.OnItemSelectedListener wheelPickerListener = new WheelPicker.OnItemSelectedListener() {
            @Override
            public void onItemSelected(WheelPicker picker, Object data, int position) {
                int monthPosition = monthPicker.getCurrentItemPosition();
                String month = MONTH_LIST.get(monthPosition);
                int yearPosition = yearPicker.getCurrentItemPosition();
                String year = YEAR_LIST.get(yearPosition);
                updateDayWheel(year, month);
            }
        };
        yearPicker.setOnItemSelectedListener(wheelPickerListener);
        monthPicker.setOnItemSelectedListener(wheelPickerListener);
    }

    /**
     * Builds the day labels from a copy of DAY_LIST. Months 4, 6, 9 and 11 drop the last label to
     * give 30 days, February keeps 29 or 28, and the 31-day months use DAY_LIST itself. A month
     * number outside 1..12 leaves the wheel unchanged.
     */
    private void updateDayWheel(String year, String month) {
        List<String> dayList = new ArrayList<>();
        dayList.addAll(DAY_LIST);
        int currentYear = Integer.parseInt(year.replace(YEAR_SUFFIX, ""));
        switch (Integer.parseInt(month.replace(MONTH_SUFFIX, ""))) {
            case 4:
            case 6:
            case 9:
            case 11:
                dayList.remove(dayList.size() - 1);
                dayPicker.setData(dayList);
                break;
            case 2:
                // Gregorian leap rule: 2024 and 2000 are leap years, being divisible by 4 or by
                // 400, while a year divisible by 100 but not by 400 is not. From 31 labels,
                // dropping 2 leaves 29 and dropping 3 leaves 28.
                if ((currentYear % 4 == 0 && currentYear % 100 != 0) || (currentYear % 400 == 0)) {
                    dayList = dayList.subList(0, dayList.size() - 2);
                } else {
                    dayList = dayList.subList(0, dayList.size() - 3);
                }
                dayPicker.setData(dayList);
                break;
            case 1:
            case 3:
            case 5:
            case 7:
            case 8:
            case 10:
            case 12:
                dayPicker.setData(DAY_LIST);
                break;
            default:
                break;
        }
    }

    /**
     * Applied to all three wheels: five visible rows and no wrap-around. The indicator and text
     * sizes are converted from dp to pixels through hostContext.
     */
    private void styleWheelPicker(WheelPicker wheelPicker) {
        wheelPicker.setIndicator(true);
        wheelPicker.setVisibleItemCount(5);
        wheelPicker.setCyclic(false);
        wheelPicker.setAtmospheric(true);
        wheelPicker.setSameWidth(false);
        wheelPicker.setSelectedItemTextColor(hostContext.getResources().getColor(R.color.color_333333));
        wheelPicker.setItemTextColor(hostContext.getResources().getColor(R.color.color_999999));
        wheelPicker.setIndicatorColor(hostContext.getResources().getColor(R.color.color_EEEEEE));
        wheelPicker.setIndicatorSize(DisplayUtils.dpToPx(hostContext, 1.0F));
        wheelPicker.setItemTextSize(DisplayUtils.dpToPx(hostContext, 16.0F));
    }

    public void setConfirmListener(IntTripleCallback confirmListener) {
        this.confirmListener = confirmListener;
    }

    /**
     * Collects optional dialog settings. build stores each date part only when it passes a bound,
     * so ints left at 0 make the dialog fall back to today's date.
     */
    public static class Builder {
        public String title;
        public int year;
        public int month;
        public int day;

        private int getDay() {
            return day;
        }

        private int getMonth() {
            return month;
        }

        private String getTitle() {
            return title;
        }

        private int getYear() {
            return year;
        }

        public DatePickerDialogFragment build() {
            DatePickerDialogFragment fragment = new DatePickerDialogFragment();
            Bundle bundle = new Bundle();
            bundle.putString(TITLE_KEY, getTitle());
            // Years below 1970, the first YEAR_LIST entry, are not stored; month and day only need
            // to be positive.
            if (getYear() >= 1970) {
                bundle.putInt(YEAR_KEY, getYear());
            }
            if (getMonth() > 0) {
                bundle.putInt(MONTH_KEY, getMonth());
            }
            if (getDay() > 0) {
                bundle.putInt(DAY_KEY, getDay());
            }
            fragment.setArguments(bundle);
            return fragment;
        }

        public Builder withDay(int day) {
            this.day = day;
            return this;
        }

        public Builder withMonth(int month) {
            this.month = month;
            return this;
        }

        public Builder withTitle(String title) {
            this.title = title;
            return this;
        }

        public Builder withYear(int year) {
            this.year = year;
            return this;
        }
    }

}
