package com.ralvidex.guohao.bean;

/**
 * A banner advert of the forum header.
 */
public class ForumHeadBean {
    private String image;

    public String getImage() { return image; }
}
