// Stand-in for the Tencent IM SDK (native, not usable here): a picture element; the in-process server keeps the file where it is, so its url is the path.
package com.tencent.imsdk;

import java.util.ArrayList;

public class TIMImageElem extends TIMElem {
    private String path;

    public TIMElemType getType() { return TIMElemType.Image; }

    public String getPath() { return path; }

    public void setPath(String path) { this.path = path; }

    public ArrayList<TIMImage> getImageList() {
        ArrayList<TIMImage> list = new ArrayList<>();
        if (path != null) list.add(new TIMImage(path));
        return list;
    }
}
