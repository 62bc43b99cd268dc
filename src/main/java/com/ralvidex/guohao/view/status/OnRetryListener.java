package com.ralvidex.guohao.view.status;

import android.view.View;

/** Called when the user taps the error or empty layout to try again. */
public interface OnRetryListener {
    void onRetry(View retryView);
}
