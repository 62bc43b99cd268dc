/*
 * Wraps InputMethodManager. The show methods request focus first, since the keyboard serves the
 * focused view, and the hide methods close it by the view's window token. hideKeyboard and
 * hideInput only pass through to hideSoftInput.
 */
package com.ralvidex.guohao.utils;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

/**
 * Shows or hides the soft keyboard; showMessage shows a short toast.
 */
public class KeyboardUtils {

    public static void showMessage(String msg) {
        ToastUtils.show(msg);
    }

    public static void hideKeyboard(View view) {
        hideSoftInput(view);
    }

    public static void showSoftInput(View view) {
        view.requestFocus();
        ((InputMethodManager) view.getContext().getSystemService(Context.INPUT_METHOD_SERVICE)).showSoftInput(view, 0);
    }

    /** Shows the keyboard for the view after the delay, once it is laid out. */
    public static void showSoftInput(View view, long delayMillis) {
        // Posting on the view runs the show on the UI thread after the delay.
        view.postDelayed(() -> showSoftInput(view), delayMillis);
    }

    public static void hideSoftInput(View view) {
        // Hides the keyboard for the whole window that holds the view, not just for this view.
        imm(view.getContext()).hideSoftInputFromWindow(view.getWindowToken(), 0);
    }

    public static void showSoftInput(Activity activity) {
        View view = activity.getCurrentFocus();
        // With no focused view, the decor view is used, so there is always a view to show the
        // keyboard for.
        if (view == null) view = activity.getWindow().getDecorView();
        view.requestFocus();
        imm(activity).showSoftInput(view, InputMethodManager.SHOW_IMPLICIT);
    }

    public static void hideInput(View view) {
        hideSoftInput(view);
    }

    private static InputMethodManager imm(Context context) {
        return (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
    }
}
