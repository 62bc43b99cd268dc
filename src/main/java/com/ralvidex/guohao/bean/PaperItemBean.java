package com.ralvidex.guohao.bean;

import java.io.Serializable;

/**
 * A paper in a list; it travels through intents as a chosen item.
 */
public class PaperItemBean implements Serializable {
    private int id;
    private String title;
    private String content;

    public int getId() { return id; }
    public String getTitle() { return title; }
    public String getContent() { return content; }
}
