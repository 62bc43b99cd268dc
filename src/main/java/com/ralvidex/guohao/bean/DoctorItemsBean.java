package com.ralvidex.guohao.bean;

import java.util.List;

/**
 * A doctor or consultant in a list. job, fields and consultant_type hold ids of the defines lists.
 */
public class DoctorItemsBean {
    private int id;
    private String name;
    private String avatar;
    private String introduction;
    private String job;
    private float star;
    private List<String> fields;
    private List<String> consultant_type;

    public int getId() { return id; }
    public String getName() { return name; }
    public String getAvatar() { return avatar; }
    public String getIntroduction() { return introduction; }
    public String getJob() { return job; }
    public float getStar() { return star; }
    public List<String> getFields() { return fields; }
    public List<String> getConsultant_type() { return consultant_type; }
}
