// Stand-in for Tencent LiteAV (native .so; camera and streaming host): no camera or streaming server here, so preview shows nothing and startPusher fails (-1) without pushing.
package com.tencent.rtmp;

import android.content.Context;

import com.tencent.rtmp.ui.TXCloudVideoView;

public class TXLivePusher {
    public interface OnBGMNotify {
        void onBGMStart();

        void onBGMProgress(long progress, long duration);

        void onBGMComplete(int err);
    }

    private TXLivePushConfig config = new TXLivePushConfig();

    public TXLivePusher(Context context) { }

    public void setConfig(TXLivePushConfig config) { this.config = config; }
    public TXLivePushConfig getConfig() { return config; }
    public void setPushListener(ITXLivePushListener listener) { }
    public void setBGMNofify(OnBGMNotify notify) { }
    public void setRenderRotation(int rotation) { }
    public void setMute(boolean mute) { }
    public void setMirror(boolean mirror) { }
    public void setVideoQuality(int quality, boolean adjustBitrate, boolean adjustResolution) { }
    public void startCameraPreview(TXCloudVideoView view) { }
    public void stopCameraPreview(boolean clear) { }

    /** Returns 0 when pushing starts; here there is no streaming host, so -1. */
    public int startPusher(String url) { return -1; }

    public boolean isPushing() { return false; }
    public void stopPusher() { }
    public void pausePusher() { }
    public void resumePusher() { }
    public void stopBGM() { }
    public void pauseBGM() { }
    public void resumeBGM() { }
}
