/*
 * Shows a bottom dialog of five NumberPicker wheels, seeded from an internal Calendar. year and
 * set configure it in builder style and must be called before show, which reads them once. show
 * limits the day wheel to the chosen month's length through fitDays. When confirmed, it dismisses
 * the dialog and passes the raw wheel values to the listener.
 */
package com.alnevex.me.view.wheel;

import android.app.AlertDialog;
import android.content.Context;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.NumberPicker;
import android.widget.TextView;

import com.alnevex.me.R;
import com.alnevex.me.util.UtilDialog;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Locale;

/**
 * 年、月、日、时、分滚轮，从底部弹出；确定时回调（月份从 1 开始）
 */
public class UnitDatePicker {
    private final Context context;
    /**
     * Initial value for the wheels: the current time unless set parses a value.
     */
    private final Calendar calendar = Calendar.getInstance();
    private int startYear;
    private int endYear;
    private boolean yearWrap;
    private OnDatePickerListener onDatePickerListener;

    public interface OnDatePickerListener {
        void onDatePicker(int year, int month, int day, int hour, int minute);
    }

    public UnitDatePicker(Context context) {
        this.context = context;
        // Default range is the current year minus 50 to plus 50.
        startYear = calendar.get(Calendar.YEAR) - 50;
        endYear = calendar.get(Calendar.YEAR) + 50;
    }

    /**
     * 可选的年份范围 [startYear, endYear]；wrap 为年份滚轮是否首尾相接
     */
    public UnitDatePicker year(int startYear, int endYear, boolean wrap) {
        this.startYear = startYear;
        // An end before the start is raised to it, so year(2030, 2020, …) allows 2030 only.
        this.endYear = Math.max(startYear, endYear);
        this.yearWrap = wrap;
        return this;
    }

    /**
     * 初始时间；无法按 pattern 解析时（如提示文字）保持当前时间
     */
    public UnitDatePicker set(String time, String pattern) {
        if (time == null) {
            return this;
        }
        // Parsing is non-lenient. Any parse failure, such as hint text, leaves the calendar as it
        // was, and a null time is ignored.
        SimpleDateFormat format = new SimpleDateFormat(pattern, Locale.CHINA);
        format.setLenient(false);
        try {
            calendar.setTime(format.parse(time));
        } catch (ParseException e) {
            // 保持当前时间
        }
        return this;
    }

    public void setOnDatePickerListener(OnDatePickerListener onDatePickerListener) {
        this.onDatePickerListener = onDatePickerListener;
    }

    public AlertDialog show(String title) {
        View view = LayoutInflater.from(context).inflate(R.layout.me_dialog_date_picker, null);
        ((TextView) view.findViewById(R.id.me_tv_title)).setText(title);
        // A year outside the range is clamped into it: with range 2000–2010, a stored 1995 shows
        // as 2000.
        int year = Math.min(Math.max(calendar.get(Calendar.YEAR), startYear), endYear);
        final NumberPicker npYear = wheel(view, R.id.me_np_year, startYear, endYear, year, "%d年");
        // Calendar.MONTH is 0-based, so the wheel adds 1, and the listener receives months 1–12.
        final NumberPicker npMonth = wheel(view, R.id.me_np_month, 1, 12, calendar.get(Calendar.MONTH) + 1, "%02d月");
        // Starts at 1–31; fitDays below narrows the top to the real month length.
        final NumberPicker npDay = wheel(view, R.id.me_np_day, 1, 31, calendar.get(Calendar.DAY_OF_MONTH), "%02d日");
        final NumberPicker npHour = wheel(view, R.id.me_np_hour, 0, 23, calendar.get(Calendar.HOUR_OF_DAY), "%02d时");
        final NumberPicker npMinute = wheel(view, R.id.me_np_minute, 0, 59, calendar.get(Calendar.MINUTE), "%02d分");
        npYear.setWrapSelectorWheel(yearWrap);
        // Only year and month change the day count, so only they get this listener.
        NumberPicker.OnValueChangeListener monthDays = new NumberPicker.OnValueChangeListener() {
            @Override
            public void onValueChange(NumberPicker picker, int oldVal, int newVal) {
                fitDays(npYear, npMonth, npDay);
            }
        };
        npYear.setOnValueChangedListener(monthDays);
        npMonth.setOnValueChangedListener(monthDays);
        // Needed before showing, or a short month would first offer day 31. NumberPicker clamps
        // the current day when the max shrinks, e.g. 31 becomes 30 for a 30-day month.
        fitDays(npYear, npMonth, npDay);

        final AlertDialog dialog = UtilDialog.showDialog(view, 1f, Gravity.BOTTOM, true);
        view.findViewById(R.id.me_btn_cancel).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        view.findViewById(R.id.me_btn_sure).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
                if (onDatePickerListener != null) {
                    // Reports the wheel values as shown; month stays 1-based here.
                    onDatePickerListener.onDatePicker(npYear.getValue(), npMonth.getValue(), npDay.getValue(),
                            npHour.getValue(), npMinute.getValue());
                }
            }
        });
        return dialog;
    }

    private static NumberPicker wheel(View root, int id, int min, int max, int value, final String format) {
        NumberPicker picker = root.findViewById(id);
        // Blocking descendant focus keeps the picker's inner text field from taking focus, so
        // values are picked by scrolling rather than typed.
        picker.setDescendantFocusability(ViewGroup.FOCUS_BLOCK_DESCENDANTS);
        picker.setFormatter(new NumberPicker.Formatter() {
            @Override
            public String format(int value) {
                // Applies the format, such as "%02d月", which shows 3 as "03月".
                return String.format(Locale.CHINA, format, value);
            }
        });
        // Range is set before the value because setValue clamps to the current min and max.
        picker.setMinValue(min);
        picker.setMaxValue(max);
        picker.setValue(value);
        return picker;
    }

    /** 日的范围随年、月变化（如 2 月 28 或 29 天） */
    private static void fitDays(NumberPicker year, NumberPicker month, NumberPicker day) {
        Calendar c = Calendar.getInstance();
        // clear zeroes the time fields so only year and month matter. Month is made 0-based: year
        // 2024, month 2 gives 29 days; 2023 gives 28.
        c.clear();
        c.set(year.getValue(), month.getValue() - 1, 1);
        day.setMaxValue(c.getActualMaximum(Calendar.DAY_OF_MONTH));
    }
}
