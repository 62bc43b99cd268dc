package com.ralvidex.guohao.utils.manager.compress;

/**
 * One compressed image: the path of the smaller copy, or null when the image could not be read.
 */
public class CompressResult {
    private String path;

    public String getPath() {
        return path;
    }

    public void setPath(String path) {
        this.path = path;
    }
}
