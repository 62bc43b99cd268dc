package com.ralvidex.guohao.utils.download;

import java.io.File;

/**
 * Progress and outcome of one download, reported on the main thread.
 */
public interface DownloadCallback {
    void onSuccess(File file);

    void onFailure(String errMsg);

    /** Percent done, 0 to 100. */
    void onProgress(int progress);
}
