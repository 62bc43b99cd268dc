package com.ralvidex.guohao.bean;

/**
 * The user id and token kept while a third-party login is being bound.
 */
public class BindUserInfoBean {
    private int id;
    private String token;

    public int getId() { return id; }
    public void setId(int id) { this.id = id; }
    public String getToken() { return token; }
    public void setToken(String token) { this.token = token; }
}
