package com.ralvidex.guohao.bean;

/**
 * An agreement text from getNews, shown by LoadHtmlTextActivity.
 */
public class LoadHtmlData {
    private String title;
    private String content;

    public String getTitle() { return title; }

    public String getContent() { return content; }
}
