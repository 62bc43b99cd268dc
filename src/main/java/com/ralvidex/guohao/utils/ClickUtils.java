package com.ralvidex.guohao.utils;

import android.os.SystemClock;

/**
 * Drops a click that comes within MIN_INTERVAL ms of the last accepted one of the same app start.
 */
public class ClickUtils {
    private static final long MIN_INTERVAL = 500;
    private static long lastClickTime;
    private static Object lastApp;

    public static synchronized boolean isFastClick() {
        long now = SystemClock.elapsedRealtime();
        Object app = AppContext.getContext();
        if (app == lastApp && now - lastClickTime < MIN_INTERVAL) {
            return true;
        }
        lastClickTime = now;
        lastApp = app;
        return false;
    }

    public static boolean isFastDoubleClick() {
        return isFastClick();
    }
}
