/*
 * A global search hit; unlike SearchBean, is_friend is a real boolean, and setIs_friend lets a
 * screen change it in place.
 */
package com.ralvidex.guohao.bean;

/**
 * A user found by the global search.
 */
public class SearchManBean {
    private String id;
    private String name;
    private String avatar;
    private boolean is_friend;

    public String getId() { return id; }
    public String getName() { return name; }
    public String getAvatar() { return avatar; }
    public boolean getIs_friend() { return is_friend; }
    public void setIs_friend(boolean is_friend) { this.is_friend = is_friend; }
}
