/*
 * Collects the values of a prescription save through setters; id is a String, so it can be left
 * null, unlike the int category, which defaults to 0 when not set.
 */
package com.ralvidex.guohao.bean;

import java.util.List;

/**
 * Creates a prescription, or updates it when id is set.
 */
public class PrescriptionRequestBean {
    private String id;
    private String title;
    private int category;
    private String source;
    /**
     * items holds the herb lines, in the same MedicalListBean form that PrescriptionDetailBean
     * returns.
     */
    private List<MedicalListBean> items;

    public String getId() { return id; }
    public void setId(String id) { this.id = id; }
    public String getTitle() { return title; }
    public void setTitle(String title) { this.title = title; }
    public int getCategory() { return category; }
    public void setCategory(int category) { this.category = category; }
    public String getSource() { return source; }
    public void setSource(String source) { this.source = source; }
    public List<MedicalListBean> getItems() { return items; }
    public void setItems(List<MedicalListBean> items) { this.items = items; }
}
