// Stand-in for the Tencent IM SDK (native, not usable here): a request to add a friend (add type 2 adds both ways, any other only to the sender's list).
package com.tencent.imsdk.friendship;

public class TIMFriendRequest {
    private final String identifier;
    private int addType;
    private String addSource, remark = "";

    public TIMFriendRequest(String identifier) { this.identifier = identifier; }

    public String getIdentifier() { return identifier; }

    public int getAddType() { return addType; }

    public void setAddType(int addType) { this.addType = addType; }

    public void setAddSource(String addSource) { this.addSource = addSource; }

    public String getRemark() { return remark; }

    public void setRemark(String remark) { this.remark = remark; }
}
