package com.ralvidex.guohao.helper;

import android.app.Activity;

import com.ralvidex.guohao.utils.ActivityStack;

/**
 * Registers a screen in the app's ActivityStack under its class name.
 */
public class ActivityHelper {
    public static void init(Activity activity) {
        ActivityStack.getInstance().putActivity(activity.getClass().getName(), activity);
    }
}
