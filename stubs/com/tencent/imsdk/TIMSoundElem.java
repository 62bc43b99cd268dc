// Stand-in for the Tencent IM SDK (native, not usable here): a voice element; its url is the recorded file's path.
package com.tencent.imsdk;

public class TIMSoundElem extends TIMElem {
    private String path;

    public TIMElemType getType() { return TIMElemType.Sound; }

    public String getPath() { return path; }

    public void setPath(String path) { this.path = path; }

    public void getUrl(TIMValueCallBack<String> cb) { TIMVideo.url(path, cb); }
}
