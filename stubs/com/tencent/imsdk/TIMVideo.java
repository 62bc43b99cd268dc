// Stand-in for the Tencent IM SDK (native, not usable here): the video of a video element.
package com.tencent.imsdk;

public class TIMVideo {
    private final String path;

    TIMVideo(String path) { this.path = path; }

    public void getUrl(TIMValueCallBack<String> cb) { url(path, cb); }

    static void url(String path, TIMValueCallBack<String> cb) {
        if (path == null) IMServer.fail(cb, IMServer.ERR_PARAM);
        else IMServer.ok(cb, path);
    }
}
