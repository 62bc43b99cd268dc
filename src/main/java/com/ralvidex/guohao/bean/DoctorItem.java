package com.ralvidex.guohao.bean;

/**
 * A contact (friend, followed or signed doctor) in the address-book lists.
 */
public class DoctorItem {
    private int id;
    private String name;
    private String avatar;

    public int getId() { return id; }
    public String getName() { return name; }
    public String getAvatar() { return avatar; }
}
