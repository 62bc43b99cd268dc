/*
 * Read-only list row of a prescription, with the prescribing doctor nested as a UserSimpleBean; it
 * has getters and no setters.
 */
package com.ralvidex.guohao.bean;

/**
 * A prescription in a list; created_at is in seconds.
 */
public class DoctorPrescriptionItemBean {
    private int id;
    private String title;
    private String usage;
    /**
     * These are seconds, not milliseconds, so multiply by 1000 before building a java.util.Date (a
     * value of 1 becomes 1000).
     */
    private long created_at;
    private UserSimpleBean doctor;

    public int getId() { return id; }
    public String getTitle() { return title; }
    public String getUsage() { return usage; }
    public long getCreated_at() { return created_at; }
    public UserSimpleBean getDoctor() { return doctor; }
}
