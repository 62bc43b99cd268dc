package com.ralvidex.guohao.utils.manager;

import android.os.Handler;
import android.os.Looper;

/**
 * Posts work to a looper's thread.
 */
public class WeakHandler {
    private final Handler handler;

    public WeakHandler(Looper looper) {
        handler = new Handler(looper);
    }

    public boolean post(Runnable runnable) {
        return handler.post(runnable);
    }
}
