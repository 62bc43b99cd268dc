/*
 * A ChatInfo extended with a group's type, name, picture, join type and member list.
 */
package uikit.modules.group.info;

import java.util.List;

import uikit.modules.chat.base.ChatInfo;
import uikit.modules.group.member.GroupMemberInfo;

/** A group chat to create with GroupChatManagerKit: the chat plus its type, name, picture and members. */
public class GroupInfo extends ChatInfo {
    private String groupType, groupName, faceUrl;
    private int joinType;
    /**
     * Unlike GroupCreateInfo's members, this stays null until setMemberDetails is called.
     */
    private List<GroupMemberInfo> memberDetails;

    public String getGroupType() { return groupType; }

    public void setGroupType(String groupType) { this.groupType = groupType; }

    public String getGroupName() { return groupName; }

    public void setGroupName(String groupName) { this.groupName = groupName; }

    public String getFaceUrl() { return faceUrl; }

    public void setFaceUrl(String faceUrl) { this.faceUrl = faceUrl; }

    public void setJoinType(int joinType) { this.joinType = joinType; }

    public List<GroupMemberInfo> getMemberDetails() { return memberDetails; }

    public void setMemberDetails(List<GroupMemberInfo> memberDetails) { this.memberDetails = memberDetails; }
}
