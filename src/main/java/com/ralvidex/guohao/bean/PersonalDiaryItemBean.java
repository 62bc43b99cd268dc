/*
 * One diary entry as read-only data: text, pictures and creation time, with all fields filled from
 * outside because there are no setters.
 */
package com.ralvidex.guohao.bean;

import java.util.List;

/**
 * A diary entry; created_at is in seconds.
 */
public class PersonalDiaryItemBean {
    private int id;
    private String content;
    private long created_at;
    private List<String> images;

    public int getId() { return id; }
    public String getContent() { return content; }
    public long getCreated_at() { return created_at; }
    public List<String> getImages() { return images; }
}
