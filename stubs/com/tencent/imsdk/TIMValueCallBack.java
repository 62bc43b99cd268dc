// Stand-in for the Tencent IM SDK (native, not usable here): a call's outcome with a value.
package com.tencent.imsdk;

public interface TIMValueCallBack<T> {
    void onError(int code, String desc);

    void onSuccess(T t);
}
