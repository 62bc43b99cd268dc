/*
 * Writes every message under one tag; String.valueOf turns a null message into "null".
 */
package com.ralvidex.guohao.utils;

import android.util.Log;

public class LogUtils {
    private static final String TAG = "guohao";

    public static void error(String msg) {
        Log.e(TAG, String.valueOf(msg));
    }

    public static void error(Throwable e) {
        // Passes the throwable along so its stack trace is logged with the message.
        Log.e(TAG, String.valueOf(e.getMessage()), e);
    }

    public static void log(String msg) {
        Log.d(TAG, String.valueOf(msg));
    }

    public static void info(String msg) {
        Log.i(TAG, String.valueOf(msg));
    }
}
