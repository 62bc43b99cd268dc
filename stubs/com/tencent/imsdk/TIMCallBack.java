// Stand-in for the Tencent IM SDK (native, not usable here): a call's outcome.
package com.tencent.imsdk;

public interface TIMCallBack {
    void onError(int code, String desc);

    void onSuccess();
}
