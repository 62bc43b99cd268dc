package com.ralvidex.guohao.utils;

import android.app.Activity;

/**
 * Back-press handling of the main screen: a second press within two seconds leaves the app.
 */
public class AppConfig {
    private static final long EXIT_INTERVAL = 2000;
    private long lastPressed;

    public void onBackPressed(Activity activity) {
        long now = System.currentTimeMillis();
        if (now - lastPressed < EXIT_INTERVAL) {
            activity.finish();
        } else {
            lastPressed = now;
            ToastUtils.show("再按一次退出程序");
        }
    }
}
