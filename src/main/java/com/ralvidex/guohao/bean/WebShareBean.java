package com.ralvidex.guohao.bean;

/**
 * A share asked for by a web page. forward_type picks the target: 1 circle, 2 forum, 3 moments,
 * 4 a friend, 5 favourites. authorId holds the title shown in the share.
 */
public class WebShareBean {
    private int id;
    private int forward_type;
    private String type;
    private String type_fx;
    private String url;
    private String title;
    private String authorId;
    private String aimg;
    private String adescribe;
    private String img;
    private String count;

    public int getId() { return id; }
    public int getForward_type() { return forward_type; }
    public String getType() { return type; }
    public String getType_fx() { return type_fx; }
    public String getUrl() { return url; }
    public void setUrl(String url) { this.url = url; }
    public String getTitle() { return title; }
    public String getAuthorId() { return authorId; }
    public String getAimg() { return aimg; }
    public String getAdescribe() { return adescribe; }
    public String getImg() { return img; }
    public String getCount() { return count; }
}
