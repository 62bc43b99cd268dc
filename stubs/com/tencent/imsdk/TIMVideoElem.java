// Stand-in for the Tencent IM SDK (native, not usable here): a video element; its url is the file's path.
package com.tencent.imsdk;

public class TIMVideoElem extends TIMElem {
    private String videoPath;

    public TIMElemType getType() { return TIMElemType.Video; }

    public String getVideoPath() { return videoPath; }

    public void setVideoPath(String videoPath) { this.videoPath = videoPath; }

    public TIMVideo getVideoInfo() { return new TIMVideo(videoPath); }
}
