package com.ralvidex.guohao.bean;

/**
 * A joined consultation in the doctor's list; created_at is in seconds.
 */
public class MaladyItemBean {
    private int id;
    private String title;
    private long created_at;

    public int getId() { return id; }
    public String getTitle() { return title; }
    public long getCreated_at() { return created_at; }
}
