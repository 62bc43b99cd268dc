package com.ralvidex.guohao.utils;

import java.sql.Timestamp;

/**
 * Formats server times for display.
 */
public class DateUtils2 {
    /** The time in the given SimpleDateFormat pattern, e.g. "yyyy-MM-dd HH:mm:ss". */
    public static String format(Timestamp time, String pattern) {
        return DateUtils.format(time, pattern);
    }

    public static String formatDate(Timestamp time, String pattern) {
        return format(time, pattern);
    }

    public static String formatTimestamp(Timestamp time, String pattern) {
        return format(time, pattern);
    }
}
