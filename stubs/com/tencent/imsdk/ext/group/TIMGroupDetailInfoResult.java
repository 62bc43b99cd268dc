// Stand-in for the Tencent IM SDK (native, not usable here): a group's details, or the code telling why there are none (0 is found).
package com.tencent.imsdk.ext.group;

public class TIMGroupDetailInfoResult {
    private final int resultCode;
    private final String groupId, groupName, faceUrl;

    public TIMGroupDetailInfoResult(int resultCode, String groupId, String groupName, String faceUrl) {
        this.resultCode = resultCode;
        this.groupId = groupId;
        this.groupName = groupName;
        this.faceUrl = faceUrl;
    }

    public int getResultCode() { return resultCode; }

    public String getGroupId() { return groupId; }

    public String getGroupName() { return groupName; }

    public String getFaceUrl() { return faceUrl; }
}
