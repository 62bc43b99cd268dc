/*
 * Turns timestamps into text with a SimpleDateFormat pattern; every overload ends in the
 * millisecond formatDate, which does the formatting.
 */
package com.ralvidex.guohao.utils;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * Formats timestamps.
 */
public class DateUtils {

    /** Formats a time in milliseconds with the given pattern, e.g. "yyyy-MM-dd". */
    public static String formatDate(long millis, String pattern) {
        // A new formatter is built on each call with the device's default locale, so no instance
        // is shared between calls or threads.
        return new SimpleDateFormat(pattern, Locale.getDefault()).format(new Date(millis));
    }

    public static String formatDate(Date date, String pattern) {
        return formatDate(date.getTime(), pattern);
    }

    public static String formatTime(long millis, String pattern) {
        return formatDate(millis, pattern);
    }

    public static String format(Date date, String pattern) {
        return formatDate(date.getTime(), pattern);
    }
}
