/*
 * A Serializable consultant profile, so it can be carried as an Intent extra. Number-like values
 * are mixed: age and consultant_fee are strings, while gender, education and service_time are
 * ints, so each is formatted on its own terms. The type and target lists hold ids as strings,
 * while ConsultantFilterBean ids are ints, so matching the two needs a conversion. There are no
 * setters.
 */
package com.ralvidex.guohao.bean;

import java.io.Serializable;
import java.util.List;

/**
 * A consultant's profile. job, consultant_type and service_target hold ids of the defines lists.
 */
public class ConsultantDetailBean implements Serializable {
    private int userid;
    private String nickname;
    private String avatar;
    private int gender;
    private String age;
    private String birthplace;
    private String province;
    private String location;
    private String introduction;
    private int education;
    private String job;
    private String consultant_fee;
    private int service_time;
    /**
     * A list of string ids; it becomes a list of names only after lookup against a filter list.
     */
    private List<String> consultant_type;
    private List<String> service_target;
    private boolean is_doctor;

    public int getUserid() { return userid; }
    public String getNickname() { return nickname; }
    public String getAvatar() { return avatar; }
    public int getGender() { return gender; }
    public String getAge() { return age; }
    public String getBirthplace() { return birthplace; }
    public String getProvince() { return province; }
    public String getLocation() { return location; }
    public String getIntroduction() { return introduction; }
    public int getEducation() { return education; }
    public String getJob() { return job; }
    public String getConsultant_fee() { return consultant_fee; }
    public int getService_time() { return service_time; }
    public List<String> getConsultant_type() { return consultant_type; }
    public List<String> getService_target() { return service_target; }
    public boolean isIs_doctor() { return is_doctor; }
}
