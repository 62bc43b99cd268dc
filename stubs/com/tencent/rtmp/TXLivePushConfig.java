// Stand-in for Tencent LiteAV (native .so; camera and streaming host): push settings (nothing here reads them).
package com.tencent.rtmp;

import android.graphics.Bitmap;

public class TXLivePushConfig {
    public void setVideoEncodeGop(int gop) { }
    public void setHomeOrientation(int orientation) { }
    public void setPauseImg(Bitmap bitmap) { }
    public void setPauseImg(int time, int fps) { }
    public void setPauseFlag(int flag) { }
    public void setVideoResolution(int resolution) { }
    public void setWatermark(Bitmap bitmap, int x, int y, int width) { }
    public void setTouchFocus(boolean focus) { }
    public void setEnableZoom(boolean zoom) { }
    public void setHardwareAcceleration(int mode) { }
}
