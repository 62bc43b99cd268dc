package com.ralvidex.guohao.bean;

import java.util.List;

/**
 * A rating left for a doctor or consultant; created_at is in seconds.
 */
public class DoctorAssessBean {
    private String content;
    private float star;
    private long created_at;
    private List<String> tags;
    private UserSimpleBean rater;

    public String getContent() { return content; }
    public float getStar() { return star; }
    public long getCreated_at() { return created_at; }
    public List<String> getTags() { return tags; }
    public UserSimpleBean getRater() { return rater; }
}
