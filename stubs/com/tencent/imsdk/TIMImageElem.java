// Stand-in for the Tencent IM SDK (native, not usable here): a picture element; once sent, the in-process server keeps the picture and gives its url.
package com.tencent.imsdk;

import java.util.ArrayList;

public class TIMImageElem extends TIMElem {
    private String path, url;

    public TIMElemType getType() { return TIMElemType.Image; }

    public String getPath() { return path; }

    public void setPath(String path) { this.path = path; }

    void upload() {
        if (path != null && url == null) url = IMServer.upload(path);
    }

    /** The sizes the server keeps of a sent picture (one here); none before it is sent. */
    public ArrayList<TIMImage> getImageList() {
        ArrayList<TIMImage> list = new ArrayList<>();
        if (url != null) list.add(new TIMImage(url));
        return list;
    }
}
