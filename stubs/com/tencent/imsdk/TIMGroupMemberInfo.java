// Stand-in for the Tencent IM SDK (native, not usable here): a group member.
package com.tencent.imsdk;

public class TIMGroupMemberInfo {
    private final String user;

    public TIMGroupMemberInfo(String user) { this.user = user; }

    public String getUser() { return user; }
}
