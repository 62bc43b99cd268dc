package com.ralvidex.guohao.utils.manager;

import android.os.Looper;

import com.ralvidex.guohao.utils.handler.MainThreadHandler;

/**
 * Posts work to a looper's thread.
 */
public class WeakHandler extends MainThreadHandler {
    public WeakHandler(Looper looper) {
        super(looper);
    }
}
