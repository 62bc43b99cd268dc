package com.ralvidex.guohao.bean;

/**
 * One medical record summary; created_at is in seconds.
 */
public class CaseHistoryItemBean {
    private int id;
    private long created_at;
    private UserSimpleBean target_user;

    public int getId() { return id; }
    public long getCreated_at() { return created_at; }
    public UserSimpleBean getTarget_user() { return target_user; }
}
