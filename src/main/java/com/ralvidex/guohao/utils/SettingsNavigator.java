/*
 * Opens system settings screens for this app and starts them for a result, so the caller's
 * onActivityResult receives REQUEST_APP_SETTINGS or REQUEST_UNKNOWN_SOURCES. The target may be an
 * Activity, an androidx Fragment or a platform Fragment. Any other object, including null, builds
 * the Intent and then does nothing.
 */
package com.ralvidex.guohao.utils;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.provider.Settings;

import androidx.annotation.RequiresApi;
import androidx.fragment.app.Fragment;

/**
 * @Desc: 打开手机各个设置面板
 */
public class SettingsNavigator {

    public static final int REQUEST_APP_SETTINGS = 1333;
    public static final int REQUEST_UNKNOWN_SOURCES = 1555;

    /**
     * 打开应用的详情设置
     *
     * @param mContext
     */
    public static void openAppSettings(Object mContext) {
        Intent localIntent = new Intent();
        localIntent.setAction("android.settings.APPLICATION_DETAILS_SETTINGS");
        // The package name comes from the application context, not from the passed object.
        Uri uri = Uri.fromParts("package", AppContext.getContext().getPackageName(), null);
        localIntent.setData(uri);

        if (mContext instanceof Activity) {
            ((Activity) mContext).startActivityForResult(localIntent, REQUEST_APP_SETTINGS);
        } else if (mContext instanceof Fragment) {
            ((Fragment) mContext).startActivityForResult(localIntent, REQUEST_APP_SETTINGS);
        } else if (mContext instanceof android.app.Fragment) {
            ((android.app.Fragment) mContext).startActivityForResult(localIntent, REQUEST_APP_SETTINGS);
        }
    }

    /**
     * 打开手机允许安装应用的设置
     */
    @RequiresApi(api = Build.VERSION_CODES.O)
    public static void openUnknownSourcesSettings(Object mContext) {
        // Needs API 26 or later, as the annotation states; the URI has the form package:<this
        // app's package name>.
        Uri packageUri = Uri.parse("package:" + AppContext.getContext().getPackageName());
        Intent intent = new Intent(Settings.ACTION_MANAGE_UNKNOWN_APP_SOURCES, packageUri);

        if (mContext instanceof Activity) {
            ((Activity) mContext).startActivityForResult(intent, REQUEST_UNKNOWN_SOURCES);
        } else if (mContext instanceof Fragment) {
            ((Fragment) mContext).startActivityForResult(intent, REQUEST_UNKNOWN_SOURCES);
        } else if (mContext instanceof android.app.Fragment) {
            ((android.app.Fragment) mContext).startActivityForResult(intent, REQUEST_UNKNOWN_SOURCES);
        }
    }
}
