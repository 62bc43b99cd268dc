package com.ralvidex.guohao.bean;

import java.util.List;

/**
 * The signed-in user's profile as the server holds it; the doctor part is set for doctors only.
 */
public class UserDetail {
    private boolean is_doctor;
    private String province;
    private String city;
    private String introduction;
    private String inquiry_fee;
    private List<String> fields;
    private List<String> doctor_qualification_images;

    public boolean isIs_doctor() { return is_doctor; }
    public String getProvince() { return province; }
    public String getCity() { return city; }
    public String getIntroduction() { return introduction; }
    public String getInquiry_fee() { return inquiry_fee; }
    public List<String> getFields() { return fields; }
    public List<String> getDoctor_qualification_images() { return doctor_qualification_images; }
}
