/*
 * Reads information about the running app and the device: package name, version, label, icon and
 * signature through the platform PackageManager, plus device identifiers and checks on running
 * tasks and installed packages. The PackageManager, PackageInfo and ApplicationInfo are cached in
 * static fields on first use and shared by every later call, so the first Context passed in
 * decides them for the whole process. The version, package-name, icon and label getters all go
 * through those caches, while the identifier helpers and task checks query the system again on
 * each call.
 */
package com.ralvidex.guohao.utils;

import android.annotation.SuppressLint;
import android.app.ActivityManager;
import android.bluetooth.BluetoothAdapter;
import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.graphics.drawable.Drawable;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.os.Build;
import android.provider.Settings;
import android.telephony.TelephonyManager;
import android.text.TextUtils;

import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.List;

/**
 * Desc 获取APP信息：名称，包名，版本，图标
 */
public class AppInfoUtils {
    // 包管理器packageManager
    private static PackageManager packageManager = null;
    // 包信息packageInfo
    private static PackageInfo packageInfo = null;
    // app信息appInfo
    private static ApplicationInfo appInfo = null;

    /**
     * 获取 ANDROID_ID
     *
     * @param ctx
     */
    @SuppressLint("HardwareIds")
    private static String getAndroidId(Context ctx) {
        return android.provider.Settings.Secure.getString(ctx.getContentResolver(), android.provider.Settings.Secure.ANDROID_ID);
    }

    /**
     * 获取蓝牙网卡地址，适用于有蓝牙的设备
     */
    @SuppressLint("HardwareIds")
    private static String getBluetoothAddress() {
        BluetoothAdapter m_BluetoothAdapter = BluetoothAdapter.getDefaultAdapter(); // Local Bluetooth adapter
        // Returns an empty string when the device has no default Bluetooth adapter.
        return m_BluetoothAdapter != null ? m_BluetoothAdapter.getAddress() : "";
    }

    /**
     * 获取应用程序版本名称信息
     *
     * @param context
     * @return 当前应用的版本名称
     */
    public static String getVersionName(Context context) {
        // The version fields come from the cached PackageInfo, so one lookup per process serves
        // every later call.
        return getPackageInfo2(context).versionName;
    }

    /**
     * 取得版本号
     *
     * @param ctx
     * @return int
     */
    public static int getVersionCode(Context ctx) {
        return getPackageInfo2(ctx).versionCode;
    }

    /**
     * 返回service所在进行是够在前台运行
     * 这一方法并不保险
     *
     * @param mContext Context
     * @return boolean
     */
    public static boolean isAppForeground(Context mContext) {
        // Scans every running task the platform reports, with the limit set to Integer.MAX_VALUE.
        // It answers true as soon as a task has this app's package as its base or top activity,
        // and false when none match or the list is empty.
        boolean isAppOnForeground = false;
        ActivityManager manager = ((ActivityManager) mContext.getSystemService(Context.ACTIVITY_SERVICE));
        List<ActivityManager.RunningTaskInfo> taskList = manager.getRunningTasks(Integer.MAX_VALUE);
        for (ActivityManager.RunningTaskInfo info : taskList) {
            if (info.baseActivity.getPackageName().equals(mContext.getPackageName()) || info.topActivity.getPackageName().equals(mContext.getPackageName())) {
                isAppOnForeground = true;
                break;
            }
        }
        return isAppOnForeground;
    }

    /**
     * 获取设备ID
     *
     * @param context
     * @return
     */
    @SuppressLint("HardwareIds")
    private static String getDeviceId2(Context context) {
        try {
            // Any exception from the telephony lookup, for example a missing permission, is logged
            // and turned into an empty string.
            String deviceId = ((TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE)).getDeviceId();
            return deviceId;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return "";
    }

    /**
     * mac 地址
     *
     * @param context
     * @return
     */
    @SuppressLint("HardwareIds")
    private static String getMacAddress2(Context context) {
        // wifi mac地址
        WifiManager wifi = (WifiManager) context.getSystemService(Context.WIFI_SERVICE);
        WifiInfo info = wifi.getConnectionInfo();
        String mac = info.getMacAddress();
        return mac;
    }

    /**
     * 获取包信息
     *
     * @param ctx 上下文Context
     * @return PackageInfo 包信息
     */
    private static PackageInfo getPackageInfo2(Context ctx) {
        // Fills the static cache lazily with flags 0, so signatures are not loaded here; a failed
        // lookup leaves the field null and the next call tries again.
        if (packageInfo == null) {
            try {
                packageInfo = getPackageManager2(ctx).getPackageInfo(ctx.getPackageName(), 0);
            } catch (PackageManager.NameNotFoundException e) {
                packageInfo = null;
            }
        }
        return packageInfo;
    }

    /**
     * 获取包管理器
     *
     * @param ctx 上下文Context
     * @return PackageManager 包管理器
     */
    private static PackageManager getPackageManager2(Context ctx) {
        if (packageManager == null) {
            // Taken from the application context rather than the passed one, and cached after the
            // first call.
            packageManager = ctx.getApplicationContext().getPackageManager();
        }
        return packageManager;
    }

    /**
     * 获取应用程序包名
     *
     * @param context
     * @return 当前应用的包名
     */
    public static String getPackageName(Context context) {
        return getPackageInfo2(context).packageName;
    }

    /**
     * 采用拼接字符串
     *
     * @return
     */
    private static String buildPseudoDeviceId() {
        // Builds a 15-character string: the literal prefix "35" followed by 13 digits, each the
        // length of one Build field modulo 10. For example, a BOARD of length 7 and a BRAND of
        // length 12 give the digits 7 and 2.
        String m_szDevIDShort = "35" + (Build.BOARD.length() % 10) + (Build.BRAND.length() % 10)
                + (Build.CPU_ABI.length() % 10) + (Build.DEVICE.length() % 10) + (Build.DISPLAY.length() % 10)
                + (Build.HOST.length() % 10) + (Build.ID.length() % 10) + (Build.MANUFACTURER.length() % 10)
                + (Build.MODEL.length() % 10) + (Build.PRODUCT.length() % 10) + (Build.TAGS.length() % 10)
                + (Build.TYPE.length() % 10) + (Build.USER.length() % 10);
        return m_szDevIDShort;
    }

    /**
     * 获取设备的唯一标识。由 ANDROID_ID 与序列号拼接后取 MD5，失败时返回拼接结果。
     *
     * @return
     */
    public static String getUniqueId() {
        String m_szAndroidID = Settings.Secure.getString(AppContext.getContext().getContentResolver(), Settings.Secure.ANDROID_ID); // 设备的 ANDROID_ID
        // Joins ANDROID_ID and the build serial, then hashes them to 32 lowercase hex characters.
        // If ANDROID_ID is null, Java string concatenation inserts the text "null". If MD5 is
        // unavailable, the unhashed joined string is returned instead.
        String uniqueSource = m_szAndroidID + Build.SERIAL;
        try {
            return md5(uniqueSource);
        } catch (NoSuchAlgorithmException e) {
            e.printStackTrace();
            return uniqueSource;
        }
    }

    /**
     * 判断给定的activity是否为顶部activity
     *
     * @param context
     * @param className
     * @return
     */
    public static boolean isTopActivity(Context context, String className) {
        // A null context or an empty class name returns false before any system call.
        if (context == null || TextUtils.isEmpty(className)) {
            return false;
        }
        ActivityManager am = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        // Only the first running task is requested, and the fully qualified class name of its top
        // activity must equal className exactly.
        List<ActivityManager.RunningTaskInfo> runningTaskInfos = am.getRunningTasks(1);
        if (runningTaskInfos != null && runningTaskInfos.size() > 0) {
            if (className.equals(runningTaskInfos.get(0).topActivity
                    .getClassName())) {
                return true;
            }
        }
        return false;
    }

    /**
     * 获取app前台、后台状态
     *
     * @param context
     * @return
     */
    public static int getAppRunState(Context context) {
        // Returns 0 when the package tops none of the tasks, 1 when the first of up to 20 running
        // tasks has this package on top, and 2 when a later one does. For example, tasks topped
        // first by another app and then by this app give 2.
        int appRunState = 0;
        String packageName = getPackageName(context);
        ActivityManager activityManager = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        List<ActivityManager.RunningTaskInfo> tasksInfo = activityManager.getRunningTasks(20);
        if (tasksInfo.get(0).topActivity.getPackageName().equals(packageName)) {
            appRunState = 1;// 前台运行
            return appRunState;
        }
        for (ActivityManager.RunningTaskInfo task : tasksInfo) {
            if (task.topActivity.getPackageName().equals(packageName)) {
                appRunState = 2;// 后台运行
                return appRunState;
            }
        }
        return appRunState;
    }

    /**
     * 判断是否是华为
     *
     * @return
     */
    public static boolean isHuawei() {
        if ("huawei".equalsIgnoreCase(Build.MANUFACTURER)) {
            return true;
        } else {
            return false;
        }
    }

    /**
     * 根据应用名查找机器上是否安装某应用
     *
     * @param context
     * @param appName
     * @return
     */
    public static boolean isAppInstalledByLabel(Context context, String appName) {
        boolean isInstalled = false;
        PackageManager pm = context.getPackageManager();
        List<PackageInfo> list = pm.getInstalledPackages(0);
        for (PackageInfo p : list) {
            // Compares each installed package's displayed label with appName for an exact,
            // case-sensitive match; a null appName never matches, so the result is false.
            if (appName != null && appName.equals(pm.getApplicationLabel(p.applicationInfo).toString())) {
                isInstalled = true;
                break;
            }
        }
        return isInstalled;
    }

    public static boolean isWeChatInstalled(Context context) {
        PackageManager pm = context.getPackageManager();
        List<PackageInfo> packageInfos = pm.getInstalledPackages(0);
        if (packageInfos != null) {
            for (int i = 0; i < packageInfos.size(); i++) {
                String name = packageInfos.get(i).packageName;
                // Matches on the package name, not the label, against one fixed name; a null list
                // gives false.
                if (name.equals("com.tencent.mm")) {
                    return true;
                }
            }
        }
        return false;
    }

    private static String md5(String str) throws NoSuchAlgorithmException {
        MessageDigest md = MessageDigest.getInstance("MD5");
        byte[] digest = md.digest(str.getBytes());
        StringBuilder sb = new StringBuilder();
        for (int i = 0; i < digest.length; i++) {
            // Masking with 0xFF turns a signed byte into 0..255, and single-digit hex gets a
            // leading zero so each byte takes two characters: byte 0x0A becomes "0a" and byte -1
            // becomes "ff".
            int c = digest[i] & 0xFF;
            String m_szLongToPass = Integer.toHexString(c);
            if (m_szLongToPass.length() < 2) {
                sb.append(0);
            }
            sb.append(m_szLongToPass);
        }
        return sb.toString();
    }


    /**
     * 获取当前app的图标
     *
     * @param context
     * @return
     */
    public static Drawable getAppIcon(Context context) {
        // Icon and label both read the cached ApplicationInfo through the cached PackageManager.
        return fetchApplicationInfo(context).loadIcon(getPackageManager2(context));
    }

    /**
     * 获取当前app的名称
     *
     * @param context 上下文Context
     * @return String 应用名称
     */
    public static String getAppName(Context context) {
        return getPackageManager2(context).getApplicationLabel(fetchApplicationInfo(context))
                .toString();
    }

    /**
     * 获取ApplicationInfo
     *
     * @param ctx Context
     * @return ApplicationInfo
     */
    private static ApplicationInfo fetchApplicationInfo(Context ctx) {
        if (appInfo == null) {
            try {
                // Follows the same lazy cache rule as getPackageInfo2: flags 0, and a missing
                // package leaves the field null so the lookup is retried next time.
                appInfo = getPackageManager2(ctx).getApplicationInfo(ctx.getPackageName(), 0);
            } catch (PackageManager.NameNotFoundException e) {
                appInfo = null;
            }
        }
        return appInfo;
    }

    /**
     * 获取当前app的签名信息
     *
     * @param context
     * @return String
     */
    public String getSignature(Context context) {
        try {
            // Fetches a fresh PackageInfo with GET_SIGNATURES, because the cached one was loaded
            // without signatures. Returns the first signature in character form, or null if the
            // package is not found.
            PackageInfo packageInfo = getPackageManager2(context).getPackageInfo(context.getPackageName(), PackageManager.GET_SIGNATURES);
            return packageInfo.signatures[0].toCharsString();
        } catch (PackageManager.NameNotFoundException e) {
            return null;
        }
    }
}
