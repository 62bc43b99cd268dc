package com.ralvidex.guohao.utils.manager.compress;

import java.util.List;

public class CompressCallbacks {

    /** Called on the main thread; the results are in the order the paths were added. */
    public abstract static class CompressCallback {
        public abstract void onSuccess(List<CompressResult> results);

        public void onProgress(long index, long total) {
        }

        public void onError(String msg) {
        }
    }
}
