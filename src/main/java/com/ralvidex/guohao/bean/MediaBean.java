/*
 * Pairs a url string with a double column value; the constructor sets both, and they stay public,
 * mutable fields.
 */
package com.ralvidex.guohao.bean;

public class MediaBean {
    public MediaBean(String url, double column) {
        this.url = url;
        this.column = column;
    }

    public String url;
    public double column;

}
