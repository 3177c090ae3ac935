/*
 * Calendar helpers: the current year, and a strict comparison of two time strings in the same
 * pattern.
 */
package com.alnevex.me.util;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Locale;

public class UtilCalendar {
    public static int getCurrentYear() {
        return Calendar.getInstance().get(Calendar.YEAR);
    }

    /**
     * 按 pattern 比较两个时间：a 早于 b 为负，相同为 0，晚于为正；任一无法解析时为 0
     */
    public static int compare(String a, String b, String pattern) {
        if (a == null || b == null) {
            return 0;
        }
        SimpleDateFormat format = new SimpleDateFormat(pattern, Locale.CHINA);
        // Non-lenient parsing makes values such as month 13 fail instead of rolling into the next
        // year; those count as 0.
        format.setLenient(false);
        try {
            return format.parse(a).compareTo(format.parse(b));
        } catch (ParseException e) {
            return 0;
        }
    }
}
