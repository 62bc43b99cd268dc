package com.ralvidex.guohao.utils;

import java.util.Date;

/**
 * Formats the post and comment times shown in lists, e.g. "2020-09-13 20:26".
 */
public class DateFormatUtils {

    public static String format(Date date) {
        return DateUtils.formatDate(date.getTime(), "yyyy-MM-dd HH:mm");
    }
}
