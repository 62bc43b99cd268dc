/*
 * A read-only consultation summary for list rows.
 */
package com.ralvidex.guohao.bean;

import java.util.List;

/**
 * A consultation in a list. categories is a "|"-separated list of specialty ids.
 */
public class ConsultationItemsBean {
    private int id;
    private int userid;
    private String title;
    private String content;
    /**
     * Split with "\\|", because String.split takes a regex and a bare "|" splits between every
     * character. For example, "3|12" gives ["3", "12"].
     */
    private String categories;
    private long created_at;
    private List<String> images;
    private UserSimpleBean user;

    public int getId() { return id; }
    public int getUserid() { return userid; }
    public String getTitle() { return title; }
    public String getContent() { return content; }
    public String getCategories() { return categories; }
    public long getCreated_at() { return created_at; }
    public List<String> getImages() { return images; }
    public UserSimpleBean getUser() { return user; }
}
