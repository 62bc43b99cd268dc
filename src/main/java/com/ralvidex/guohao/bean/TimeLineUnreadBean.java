package com.ralvidex.guohao.bean;

/**
 * Unread comments on the user's circle posts: how many, and the avatar of the latest commenter.
 */
public class TimeLineUnreadBean {
    private String unread;
    private String avatar;

    public String getUnread() { return unread; }
    public String getAvatar() { return avatar; }
}
