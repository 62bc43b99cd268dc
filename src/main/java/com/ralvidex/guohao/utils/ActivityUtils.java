/*
 * Static helpers that treat a null or finishing activity as finished, post a Runnable to the main
 * looper, and start an activity by its class with a plain Intent.
 */
package com.ralvidex.guohao.utils;

import android.app.Activity;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;

public class ActivityUtils {
    public static boolean isFinished(Activity activity) {
        if (null == activity  || activity.isFinishing()) {
            return true;
        }
        return false;
    }
    public static void runOnMainThread(Runnable runnable){
        new Handler(Looper.getMainLooper()).post(runnable);
    }
    public static void startActivity(Activity context,Class activity){
        context.startActivity(new Intent(context,activity));
    }
}
