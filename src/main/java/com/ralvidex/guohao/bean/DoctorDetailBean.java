/*
 * A Serializable doctor profile that can be carried as an Intent extra. It is the only bean here
 * with a setter: setHas_follow lets the follow flag change on an object a screen already holds,
 * while every other field stays as received. Counts and fees are strings, and rating_star is a
 * float.
 */
package com.ralvidex.guohao.bean;

import java.io.Serializable;
import java.util.List;

/**
 * A doctor's profile. The counts are texts and may be null; fields holds specialty ids.
 */
public class DoctorDetailBean implements Serializable {
    private int userid;
    private String name;
    private String avatar;
    private String introduction;
    private String job_title;
    private String department;
    private String employment_date;
    private String province;
    private String city;
    /**
     * The fee as text, with no parsing in this class.
     */
    private String inquiry_fee;
    /**
     * A float, so a rating such as 4.5 keeps its half star.
     */
    private float rating_star;
    /**
     * Because these counts are strings that may be null, concatenating one into text gives "null",
     * and Integer.parseInt on it throws. Showing them needs a fallback.
     */
    private String achievement_count;
    private String case_count;
    private String paper_count;
    private String course_count;
    private List<String> fields;
    private boolean has_follow;

    public int getUserid() { return userid; }
    public String getName() { return name; }
    public String getAvatar() { return avatar; }
    public String getIntroduction() { return introduction; }
    public String getJob_title() { return job_title; }
    public String getDepartment() { return department; }
    public String getEmployment_date() { return employment_date; }
    public String getProvince() { return province; }
    public String getCity() { return city; }
    public String getInquiry_fee() { return inquiry_fee; }
    public float getRating_star() { return rating_star; }
    public String getAchievement_count() { return achievement_count; }
    public String getCase_count() { return case_count; }
    public String getPaper_count() { return paper_count; }
    public String getCourse_count() { return course_count; }
    public List<String> getFields() { return fields; }
    /**
     * The only mutable field in this class.
     */
    public boolean isHas_follow() { return has_follow; }
    public void setHas_follow(boolean has_follow) { this.has_follow = has_follow; }
}
