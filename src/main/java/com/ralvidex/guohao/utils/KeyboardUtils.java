package com.ralvidex.guohao.utils;

import android.content.Context;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

/**
 * Keyboard helpers; showMessage shows a short toast.
 */
public class KeyboardUtils {

    public static void showMessage(String msg) {
        ToastUtils.show(msg);
    }

    public static void hideKeyboard(View view) {
        KeyboardUtils2.hideKeyboard(view);
    }

    public static void showSoftInput(View view) {
        view.requestFocus();
        ((InputMethodManager) view.getContext().getSystemService(Context.INPUT_METHOD_SERVICE)).showSoftInput(view, 0);
    }

    /** Shows the keyboard for the view after the delay, once it is laid out. */
    public static void showSoftInput(View view, long delayMillis) {
        view.postDelayed(() -> showSoftInput(view), delayMillis);
    }

    public static void hideSoftInput(View view) {
        KeyboardUtils2.hideSoftInput(view);
    }
}
