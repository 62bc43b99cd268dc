package com.ralvidex.guohao.bean;

/**
 * A saved prescription of a category; created_at is in seconds.
 */
public class PrescriptionBean {
    private int id;
    private String title;
    private long created_at;
    private boolean can_import;

    public int getId() { return id; }
    public String getTitle() { return title; }
    public long getCreated_at() { return created_at; }
    public boolean isCan_import() { return can_import; }
}
