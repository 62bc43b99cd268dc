/*
 * Clinic application that is filled through setters and sent whole. Because it is Serializable, it
 * can also be put in a Bundle. The same class carries the review result back in auditing_status
 * and auditing_reason, which have getters and no setters.
 */
package com.ralvidex.guohao.bean;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * A clinic application, sent as it is. location_gps is longitude then latitude;
 * auditing_status 0 means none yet, 2 approved, 3 refused (see auditing_reason).
 */
public class HospitalBean implements Serializable {
    private String name;
    private String phone;
    private String code;
    private String introduction;
    private String manager_name;
    private String manager_phone;
    /**
     * Null until setSubject is called.
     */
    private List<String> subject;
    /**
     * Starts as an empty list and has no setter, so callers add pictures through getImages(). This
     * differs from subject and location_gps, which stay null until set.
     */
    private List<String> images = new ArrayList<>();
    /**
     * The licence and qualification are single image strings, unlike the images list.
     */
    private String license_image;
    private String qualification_image;
    /**
     * Holds two values, longitude first: [120.0, 30.0] means longitude 120.0 and latitude 30.0.
     * Swapping them places the clinic somewhere else.
     */
    private List<Double> location_gps;
    private String location_province;
    private String location_city;
    private String location_district;
    private String location_address;
    /**
     * Starts at 0 in a new object, which matches "none yet"; a value of 3 means auditing_reason
     * holds the refusal text.
     */
    private int auditing_status;
    private String auditing_reason;

    public String getName() { return name; }
    public void setName(String name) { this.name = name; }
    public String getPhone() { return phone; }
    public void setPhone(String phone) { this.phone = phone; }
    public String getCode() { return code; }
    public void setCode(String code) { this.code = code; }
    public String getIntroduction() { return introduction; }
    public void setIntroduction(String introduction) { this.introduction = introduction; }
    public String getManager_name() { return manager_name; }
    public void setManager_name(String manager_name) { this.manager_name = manager_name; }
    public String getManager_phone() { return manager_phone; }
    public void setManager_phone(String manager_phone) { this.manager_phone = manager_phone; }
    public List<String> getSubject() { return subject; }
    public void setSubject(List<String> subject) { this.subject = subject; }
    public List<String> getImages() { return images; }
    public String getLicense_image() { return license_image; }
    public void setLicense_image(String license_image) { this.license_image = license_image; }
    public String getQualification_image() { return qualification_image; }
    public void setQualification_image(String qualification_image) { this.qualification_image = qualification_image; }
    public List<Double> getLocation_gps() { return location_gps; }
    public void setLocation_gps(List<Double> location_gps) { this.location_gps = location_gps; }
    public String getLocation_province() { return location_province; }
    public void setLocation_province(String location_province) { this.location_province = location_province; }
    public String getLocation_city() { return location_city; }
    public void setLocation_city(String location_city) { this.location_city = location_city; }
    public String getLocation_district() { return location_district; }
    public void setLocation_district(String location_district) { this.location_district = location_district; }
    public String getLocation_address() { return location_address; }
    public void setLocation_address(String location_address) { this.location_address = location_address; }
    public int getAuditing_status() { return auditing_status; }
    public String getAuditing_reason() { return auditing_reason; }
}
