// Stand-in for the Tencent IM SDK (native, not usable here): one stored size of a sent picture.
package com.tencent.imsdk;

public class TIMImage {
    private final String url;

    TIMImage(String url) { this.url = url; }

    public String getUrl() { return url; }
}
