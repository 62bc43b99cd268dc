package com.ralvidex.guohao.bean;

/**
 * The link a forwarded post carries.
 */
public class ShareParams {
    private String url;
    private String title;

    public void setUrl(String url) { this.url = url; }
    public void setTitle(String title) { this.title = title; }
}
