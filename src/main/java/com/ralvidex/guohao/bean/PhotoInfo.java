package com.ralvidex.guohao.bean;

/**
 * A picture and the size it is laid out with.
 */
public class PhotoInfo {
    public String url;
    public int w;
    public int h;
}
