/*
 * Groups one day's news under a single timestamp in seconds; each NewsBean holds an id, a title
 * and an image url, and no class here has setters.
 */
package com.ralvidex.guohao.bean;

import java.util.List;

/**
 * The health news of one day; created_at is in seconds.
 */
public class HealthyBeans {
    /**
     * Applies to the whole day's group; a NewsBean has no time of its own.
     */
    private long created_at;
    private List<NewsBean> news;

    public long getCreated_at() { return created_at; }
    public List<NewsBean> getNews() { return news; }

    public static class NewsBean {
        private int id;
        private String title;
        private String image_url;

        public int getId() { return id; }
        public String getTitle() { return title; }
        public String getImage_url() { return image_url; }
    }
}
