/*
 * A read-only consultation detail with its author id, images and members.
 */
package com.ralvidex.guohao.bean;

import java.util.List;

/**
 * A consultation request. position is longitude then latitude; created_at is in seconds.
 */
public class ConsultationDetailBean {
    private int id;
    private int userid;
    private String title;
    private String content;
    private long created_at;
    /**
     * Read index 0 as longitude and index 1 as latitude; for example, [116.4, 39.9] means
     * longitude 116.4 and latitude 39.9.
     */
    private List<Double> position;
    private List<String> images;
    private List<UserSimpleBean> members;

    public int getId() { return id; }
    public int getUserid() { return userid; }
    public String getTitle() { return title; }
    public String getContent() { return content; }
    public long getCreated_at() { return created_at; }
    public List<Double> getPosition() { return position; }
    public List<String> getImages() { return images; }
    public List<UserSimpleBean> getMembers() { return members; }
}
