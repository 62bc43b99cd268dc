package com.ralvidex.guohao.bean;

/**
 * A health news item; created_at is in seconds.
 */
public class NewsBean {
    private int id;
    private String title;
    private long created_at;

    public int getId() { return id; }
    public String getTitle() { return title; }
    public long getCreated_at() { return created_at; }
}
