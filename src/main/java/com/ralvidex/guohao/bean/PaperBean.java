/*
 * Scopes the ItemsBean type that holds one paper: author id, text, picture links and creation
 * time, all set from outside.
 */
package com.ralvidex.guohao.bean;

import java.util.List;

/**
 * Holds the type of a paper's detail; created_at is in seconds.
 */
public class PaperBean {

    /**
     * ItemsBean is static, so it can be built without a PaperBean.
     */
    public static class ItemsBean {
        private int id;
        private int userid;
        private String title;
        private String content;
        private long created_at;
        private List<String> images;

        public int getId() { return id; }
        public int getUserid() { return userid; }
        public String getTitle() { return title; }
        public String getContent() { return content; }
        public long getCreated_at() { return created_at; }
        public List<String> getImages() { return images; }
    }
}
