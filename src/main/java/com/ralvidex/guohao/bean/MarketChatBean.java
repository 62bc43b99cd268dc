package com.ralvidex.guohao.bean;

import java.io.Serializable;

/**
 * Chat request from the web pages: the seller (userId, name, faceURL), the goods and the group key.
 */
public class MarketChatBean implements Serializable {
    private String userId;
    private String name;
    private String faceURL;
    private String goodid;
    private String group;

    public String getUserId() { return userId; }
    public void setUserId(String userId) { this.userId = userId; }
    public String getName() { return name; }
    public void setName(String name) { this.name = name; }
    public String getFaceURL() { return faceURL; }
    public void setFaceURL(String faceURL) { this.faceURL = faceURL; }
    public String getGoodid() { return goodid; }
    public void setGoodid(String goodid) { this.goodid = goodid; }
    public String getGroup() { return group; }
    public void setGroup(String group) { this.group = group; }
}
