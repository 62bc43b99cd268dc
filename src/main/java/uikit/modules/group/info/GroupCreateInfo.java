/*
 * Carries the settings for a group to be created: id, type, name, a separate chat name, picture,
 * introduction, join type, member limit and members.
 */
package uikit.modules.group.info;

import java.util.ArrayList;
import java.util.List;

import uikit.modules.group.member.GroupMemberInfo;

/** What ChatGroupHelper.createGroup makes: id (empty lets the server pick one), type, name, picture, members. */
public class GroupCreateInfo {
    /**
     * chatName is kept apart from groupName, and each has its own getter and setter.
     */
    private String groupId, groupType, groupName, chatName, faceUrl, introduction;
    private int joinType, maxMembers;
    /**
     * Starts as an empty list; setMembers replaces the list itself, not its contents.
     */
    private List<GroupMemberInfo> members = new ArrayList<>();

    public String getGroupId() { return groupId; }

    public void setGroupId(String groupId) { this.groupId = groupId; }

    public String getGroupType() { return groupType; }

    public void setGroupType(String groupType) { this.groupType = groupType; }

    public String getGroupName() { return groupName; }

    public void setGroupName(String groupName) { this.groupName = groupName; }

    public String getChatName() { return chatName; }

    public void setChatName(String chatName) { this.chatName = chatName; }

    public String getFaceUrl() { return faceUrl; }

    public void setFaceUrl(String faceUrl) { this.faceUrl = faceUrl; }

    /**
     * setAvatar and setFaceUrl write the same field, so getFaceUrl returns whichever ran last.
     */
    public void setAvatar(String avatar) { faceUrl = avatar; }

    public void setIntroduction(String introduction) { this.introduction = introduction; }

    public int getJoinType() { return joinType; }

    public void setJoinType(int joinType) { this.joinType = joinType; }

    public void setMaxMembers(int maxMembers) { this.maxMembers = maxMembers; }

    public List<GroupMemberInfo> getMembers() { return members; }

    public void setMembers(List<GroupMemberInfo> members) { this.members = members; }
}
