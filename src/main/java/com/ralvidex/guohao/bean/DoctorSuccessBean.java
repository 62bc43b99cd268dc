package com.ralvidex.guohao.bean;

/**
 * A success case of a doctor; created_at is in seconds.
 */
public class DoctorSuccessBean {
    private int id;
    private String name;
    private String avatar;
    private long created_at;

    public int getId() { return id; }
    public String getName() { return name; }
    public String getAvatar() { return avatar; }
    public long getCreated_at() { return created_at; }
}
