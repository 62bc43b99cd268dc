// Stand-in for the Tencent IM SDK (native, not usable here): one entry of the friend list.
package com.tencent.imsdk.friendship;

import com.tencent.imsdk.TIMUserProfile;

public class TIMFriend {
    private final String identifier, remark;
    private final TIMUserProfile profile;

    public TIMFriend(String identifier, String remark, TIMUserProfile profile) {
        this.identifier = identifier;
        this.remark = remark;
        this.profile = profile;
    }

    public String getIdentifier() { return identifier; }

    public String getRemark() { return remark; }

    public TIMUserProfile getTimUserProfile() { return profile; }
}
