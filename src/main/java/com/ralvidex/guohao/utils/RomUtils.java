package com.ralvidex.guohao.utils;

import android.os.Build;
import android.text.TextUtils;

/**
 * Tells the vendor ROM apart for status bar styling: 1 MIUI, 2 Flyme, 3 stock Android 6+, 0 other.
 */
public class RomUtils {

    public static int getRomType() {
        if (!TextUtils.isEmpty(getProp("ro.miui.ui.version.name"))) {
            return 1;
        }
        if (Build.DISPLAY != null && Build.DISPLAY.toLowerCase().contains("flyme")) {
            return 2;
        }
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.M ? 3 : 0;
    }

    /**
     * MIUI 9 and later honour the standard light status bar flag.
     */
    public static boolean isNewMiui() {
        String name = getProp("ro.miui.ui.version.name");
        try {
            return name != null && name.startsWith("V") && Integer.parseInt(name.substring(1)) >= 9;
        } catch (NumberFormatException e) {
            return false;
        }
    }

    private static String getProp(String key) {
        try {
            return (String) Class.forName("android.os.SystemProperties").getMethod("get", String.class).invoke(null, key);
        } catch (Exception e) {
            return null;
        }
    }
}
