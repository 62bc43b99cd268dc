package com.ralvidex.guohao.bean;

import java.util.List;

/**
 * One shown section of a medical record: a title, the ticked tags and a free text.
 */
public class MedicalRecordItemBean {
    private String title;
    private String desc;
    private List<String> tags;

    public String getTitle() { return title; }
    public void setTitle(String title) { this.title = title; }
    public String getDesc() { return desc; }
    public void setDesc(String desc) { this.desc = desc; }
    public List<String> getTags() { return tags; }
    public void setTags(List<String> tags) { this.tags = tags; }
}
