/*
 * Formats dates as strings with a caller-given SimpleDateFormat pattern in the CHINA locale; a new
 * formatter is made per call.
 */
package com.alnevex.me.util;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

public class UtilDate {
    public static String getCurrentTime(String pattern) {
        return dateToString(new Date(), pattern);
    }

    public static String dateToString(Date date, String pattern) {
        return new SimpleDateFormat(pattern, Locale.CHINA).format(date);
    }
}
