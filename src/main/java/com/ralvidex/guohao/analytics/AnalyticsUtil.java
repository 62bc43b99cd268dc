/*
 * Writes page-open and page-resume lines to the Android log under the tag "Analytics", naming the
 * page by the activity's simple class name.
 */
package com.ralvidex.guohao.analytics;

import android.app.Activity;
import android.util.Log;

/**
 * Page statistics: records that a page was opened.
 */
public class AnalyticsUtil {

    public static void attach(Activity activity) {
        Log.i("Analytics", "page " + activity.getClass().getSimpleName());
    }

    public static void onResume(Activity activity) {
        Log.i("Analytics", "resume " + activity.getClass().getSimpleName());
    }
}
