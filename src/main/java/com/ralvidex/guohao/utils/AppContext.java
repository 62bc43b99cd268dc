package com.ralvidex.guohao.utils;

import android.content.Context;
import android.content.res.Resources;

/**
 * The application context, set once at process start.
 */
public class AppContext {
    private static Context context;

    public static void init(Context ctx) {
        context = ctx.getApplicationContext();
    }

    public static Context getContext() {
        return context;
    }

    public static Context get() {
        return context;
    }

    public static Resources getResources() {
        return context.getResources();
    }
}
