package uikit.modules.group.member;

/** A member of a group to create: the IM account and its picture. */
public class GroupMemberInfo {
    private String account, faceUrl;

    public String getAccount() { return account; }

    public void setAccount(String account) { this.account = account; }

    public String getFaceUrl() { return faceUrl; }

    public void setFaceUrl(String faceUrl) { this.faceUrl = faceUrl; }
}
