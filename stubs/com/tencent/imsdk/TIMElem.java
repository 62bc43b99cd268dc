// Stand-in for the Tencent IM SDK (native, not usable here): one part of a message.
package com.tencent.imsdk;

public abstract class TIMElem {
    public abstract TIMElemType getType();
}
