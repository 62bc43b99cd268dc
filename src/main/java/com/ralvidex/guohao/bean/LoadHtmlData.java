package com.ralvidex.guohao.bean;

/**
 * An agreement text from getNews, handed to LoadHtmlTextActivity; no member is read yet.
 */
public class LoadHtmlData {
}
