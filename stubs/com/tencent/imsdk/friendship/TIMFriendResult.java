// Stand-in for the Tencent IM SDK (native, not usable here): the outcome for one user of a friend call (code 0 is success).
package com.tencent.imsdk.friendship;

public class TIMFriendResult {
    private final String identifier, resultInfo;
    private final int resultCode;

    public TIMFriendResult(String identifier, int resultCode, String resultInfo) {
        this.identifier = identifier;
        this.resultCode = resultCode;
        this.resultInfo = resultInfo;
    }

    public String getIdentifier() { return identifier; }

    public int getResultCode() { return resultCode; }

    public String getResultInfo() { return resultInfo; }
}
