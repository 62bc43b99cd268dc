package com.ralvidex.guohao.callback;

/**
 * The result of a background task, delivered on the main thread.
 */
public interface Callback {
    void onResult(Object result);
}
