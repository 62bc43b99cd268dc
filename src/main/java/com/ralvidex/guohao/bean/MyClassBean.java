/*
 * Carries one of the user's courses as a read-only record; being Serializable it can travel whole
 * in an Intent extra, and with no setters its fields are filled only from outside.
 */
package com.ralvidex.guohao.bean;

import java.io.Serializable;

/**
 * A course of the user's; created_at is already formatted text.
 */
public class MyClassBean implements Serializable {
    private int id;
    private String title;
    private String cover;
    private String created_at;
    private int signup_num;
    private String amount;

    public int getId() { return id; }
    public String getTitle() { return title; }
    public String getCover() { return cover; }
    public String getCreated_at() { return created_at; }
    public int getSignup_num() { return signup_num; }
    public String getAmount() { return amount; }
}
