package com.ralvidex.guohao.bean;

/**
 * A comment on a health circle post; toReplyUser is null unless it answers another user.
 */
public class CommentItem {
    private String id;
    private String content;
    private UserBean.InfoBean user;
    private UserBean.InfoBean toReplyUser;

    public String getId() { return id; }
    public void setId(String id) { this.id = id; }
    public String getContent() { return content; }
    public void setContent(String content) { this.content = content; }
    public UserBean.InfoBean getUser() { return user; }
    public void setUser(UserBean.InfoBean user) { this.user = user; }
    public UserBean.InfoBean getToReplyUser() { return toReplyUser; }
    public void setToReplyUser(UserBean.InfoBean toReplyUser) { this.toReplyUser = toReplyUser; }
}
