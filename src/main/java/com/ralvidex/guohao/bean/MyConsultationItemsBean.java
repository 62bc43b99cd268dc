/*
 * Holds one consultation row as read-only data: text, pictures, the people taking part, money
 * figures and a status code, with all fields set from outside since there are no setters.
 */
package com.ralvidex.guohao.bean;

import java.util.List;

/**
 * A consultation the user issued. status 1 and 2 are running, 3 finished.
 */
public class MyConsultationItemsBean {
    private int id;
    private String title;
    private String content;
    private long created_at;
    private String issue_amount;
    /**
     * issue_amount and used_amount are both text, so any comparison or sum needs them parsed
     * first.
     */
    private String used_amount;
    private int status;
    private List<String> images;
    private List<UserSimpleBean> members;

    public int getId() { return id; }
    public String getTitle() { return title; }
    public String getContent() { return content; }
    public long getCreated_at() { return created_at; }
    public String getIssue_amount() { return issue_amount; }
    public String getUsed_amount() { return used_amount; }
    public int getStatus() { return status; }
    public List<String> getImages() { return images; }
    public List<UserSimpleBean> getMembers() { return members; }
}
