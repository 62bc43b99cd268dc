/*
 * Every method ends in show(String), which shows a short toast with the context from AppContext.
 * The resource-id forms look the string up first.
 */
package com.ralvidex.guohao.utils;

import android.text.TextUtils;
import android.widget.Toast;

public class ToastUtils {

    public static void show(String msg) {
        // Null or empty text shows no toast at all.
        if (!TextUtils.isEmpty(msg)) {
            Toast.makeText(AppContext.getContext(), msg, Toast.LENGTH_SHORT).show();
        }
    }

    public static void show(int resId) {
        show(AppContext.getResources().getString(resId));
    }

    public static void showToast(String msg) {
        show(msg);
    }

    public static void showText(String msg) {
        show(msg);
    }

    public static void showShort(String msg) {
        show(msg);
    }

    public static void showError(String msg) {
        show(msg);
    }

    public static void showSuccess(String msg) {
        show(msg);
    }

    public static void showResId(int resId) {
        show(resId);
    }
}
