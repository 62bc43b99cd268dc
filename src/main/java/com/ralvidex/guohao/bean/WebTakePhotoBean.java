package com.ralvidex.guohao.bean;

/**
 * A web page's request for pictures; key goes back with the uploaded addresses.
 */
public class WebTakePhotoBean {
    private String key;

    public String getKey() { return key; }
}
