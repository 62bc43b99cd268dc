package com.ralvidex.guohao.utils;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

/**
 * Shows or hides the soft keyboard.
 */
public class KeyboardUtils2 {

    public static void showSoftInput(Activity activity) {
        View view = activity.getCurrentFocus();
        if (view == null) view = activity.getWindow().getDecorView();
        view.requestFocus();
        imm(activity).showSoftInput(view, InputMethodManager.SHOW_IMPLICIT);
    }

    public static void hideSoftInput(View view) {
        imm(view.getContext()).hideSoftInputFromWindow(view.getWindowToken(), 0);
    }

    public static void hideInput(View view) {
        hideSoftInput(view);
    }

    public static void hideKeyboard(View view) {
        hideSoftInput(view);
    }

    private static InputMethodManager imm(Context context) {
        return (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
    }
}
