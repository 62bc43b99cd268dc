package com.ralvidex.guohao.utils.handler;

import android.os.Handler;
import android.os.Looper;

/** Runs tasks on the thread of the looper it is made with (the main one). */
public class MainThreadHandler extends Handler {
    public MainThreadHandler(Looper looper) {
        super(looper);
    }

    public void runOnMain(Runnable task) {
        post(task);
    }
}
