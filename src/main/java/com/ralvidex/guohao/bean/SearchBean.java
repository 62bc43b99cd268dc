package com.ralvidex.guohao.bean;

/**
 * A person found by search or from the contacts. id is null for a contact who is not a user;
 * is_friend is "1" or "true" for friends.
 */
public class SearchBean {
    private String id;
    private String name;
    private String avatar;
    private String telephone;
    private String is_friend;

    public String getId() { return id; }
    public String getName() { return name; }
    public String getAvatar() { return avatar; }
    public String getTelephone() { return telephone; }
    public String getIs_friend() { return is_friend; }
    public void setIs_friend(String is_friend) { this.is_friend = is_friend; }
}
