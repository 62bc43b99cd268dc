// Stand-in for Tencent LiteAV (native .so; camera and streaming host): the preview view, which stays empty here.
package com.tencent.rtmp.ui;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

public class TXCloudVideoView extends FrameLayout {
    public TXCloudVideoView(Context context) { super(context); }

    public TXCloudVideoView(Context context, AttributeSet attrs) { super(context, attrs); }

    public void showLog(boolean show) { }

    public void onResume() { }

    public void onPause() { }

    public void onDestroy() { }
}
