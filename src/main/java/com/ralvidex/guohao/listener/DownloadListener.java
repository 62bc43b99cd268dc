package com.ralvidex.guohao.listener;

import java.io.File;

/**
 * The outcome of a download: the saved file, or a failure.
 */
public interface DownloadListener {
    void onFail();

    void onSuccess(File file);
}
