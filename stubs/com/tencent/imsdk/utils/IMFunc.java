// Stand-in for the Tencent IM SDK (native, not usable here): phone brand checks.
package com.tencent.imsdk.utils;

import android.os.Build;

public class IMFunc {
    public static boolean isBrandXiaoMi() { return "xiaomi".equalsIgnoreCase(Build.MANUFACTURER); }

    public static boolean isBrandHuawei() { return "huawei".equalsIgnoreCase(Build.MANUFACTURER); }

    public static boolean isBrandVivo() { return "vivo".equalsIgnoreCase(Build.MANUFACTURER); }
}
