/*
 * Serializable holder for a set of lookup lists. Most are ConsultantFilterBean lists; kaifang and
 * yaofang hold plain strings; config holds key and value pairs; gallery holds titled image groups.
 * Getters return the stored list references as they are, and setters replace them without copying,
 * so callers share the same list objects. Java serialization of this bean succeeds only if every
 * element type held in the lists is serializable too; ConfigBean and GalleryBean both are.
 */
package com.ralvidex.guohao.bean;

import java.io.Serializable;
import java.util.List;

public class DefineBean implements Serializable {
    /**
     * Every ConsultantFilterBean list here is null until its setter runs; no field is initialised
     * to an empty list.
     */
    private List<ConsultantFilterBean> article_type;
    /**
     * Key and value string pairs, kept in a list rather than a map, so duplicate keys and the
     * order they arrive in are both kept.
     */
    private List<ConfigBean> config;
    private List<ConsultantFilterBean> consultant_type;
    private List<ConsultantFilterBean> doctor_special;
    private List<ConsultantFilterBean> education;
    /**
     * Image groups, each with an int category, a title and its own list of image strings.
     */
    private List<GalleryBean> gallery;
    private List<ConsultantFilterBean> job;
    /**
     * Holds raw strings rather than filter beans, as does yaofang.
     */
    private List<String> kaifang;
    private List<ConsultantFilterBean> language;
    private List<ConsultantFilterBean> province;
    private List<ConsultantFilterBean> service_target;
    private List<ConsultantFilterBean> service_time;
    private List<String> yaofang;

    /**
     * Returns the live list, or null if it was never set; callers should check for null before
     * iterating.
     */
    public List<ConsultantFilterBean> getArticle_type() {
        return article_type;
    }

    public List<ConfigBean> getConfig() {
        return config;
    }

    public List<ConsultantFilterBean> getConsultant_type() {
        return consultant_type;
    }

    public List<ConsultantFilterBean> getDoctor_special() {
        return doctor_special;
    }

    public List<ConsultantFilterBean> getEducation() {
        return education;
    }

    public List<GalleryBean> getGallery() {
        return gallery;
    }

    public List<ConsultantFilterBean> getJob() {
        return job;
    }

    public List<String> getKaifang() {
        return kaifang;
    }

    public List<ConsultantFilterBean> getLanguage() {
        return language;
    }

    public List<ConsultantFilterBean> getProvince() {
        return province;
    }

    public List<ConsultantFilterBean> getService_target() {
        return service_target;
    }

    public List<ConsultantFilterBean> getService_time() {
        return service_time;
    }

    public List<String> getYaofang() {
        return yaofang;
    }

    /**
     * Replaces the whole list by reference; passing null clears it.
     */
    public void setArticle_type(List<ConsultantFilterBean> article_type) {
        this.article_type = article_type;
    }

    public void setConfig(List<ConfigBean> config) {
        this.config = config;
    }

    public void setConsultant_type(List<ConsultantFilterBean> consultant_type) {
        this.consultant_type = consultant_type;
    }

    public void setDoctor_special(List<ConsultantFilterBean> doctor_special) {
        this.doctor_special = doctor_special;
    }

    public void setEducation(List<ConsultantFilterBean> education) {
        this.education = education;
    }

    public void setGallery(List<GalleryBean> gallery) {
        this.gallery = gallery;
    }

    public void setJob(List<ConsultantFilterBean> job) {
        this.job = job;
    }

    public void setKaifang(List<String> kaifang) {
        this.kaifang = kaifang;
    }

    public void setLanguage(List<ConsultantFilterBean> language) {
        this.language = language;
    }

    public void setProvince(List<ConsultantFilterBean> province) {
        this.province = province;
    }

    public void setService_target(List<ConsultantFilterBean> service_target) {
        this.service_target = service_target;
    }

    public void setService_time(List<ConsultantFilterBean> service_time) {
        this.service_time = service_time;
    }

    public void setYaofang(List<String> yaofang) {
        this.yaofang = yaofang;
    }

    /**
     * String key and value pair. Its fields are package-private, so code in this package can read
     * them without the accessors.
     */
    public static class ConfigBean implements Serializable {
        String key;
        String value;

        public String getKey() {
            return key;
        }

        public String getValue() {
            return value;
        }

        public void setKey(String key) {
            this.key = key;
        }

        public void setValue(String value) {
            this.value = value;
        }
    }

    /**
     * Groups image strings under an int category and a title; category is 0 and the list is null
     * until set.
     */
    public static class GalleryBean implements Serializable {
        private int category;
        private List<String> images;
        private String title;

        public int getCategory() {
            return category;
        }

        public List<String> getImages() {
            return images;
        }

        public String getTitle() {
            return title;
        }

        public void setCategory(int category) {
            this.category = category;
        }

        public void setImages(List<String> images) {
            this.images = images;
        }

        public void setTitle(String title) {
            this.title = title;
        }
    }
}
