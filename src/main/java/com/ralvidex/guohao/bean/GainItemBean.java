package com.ralvidex.guohao.bean;

import java.io.Serializable;
import java.util.List;

/**
 * An achievement (research result) of a doctor; created_at is in seconds.
 */
public class GainItemBean implements Serializable {
    private int id;
    private String title;
    private String content;
    private long created_at;
    private List<String> images;

    public int getId() { return id; }
    public String getTitle() { return title; }
    public String getContent() { return content; }
    public long getCreated_at() { return created_at; }
    public List<String> getImages() { return images; }
}
