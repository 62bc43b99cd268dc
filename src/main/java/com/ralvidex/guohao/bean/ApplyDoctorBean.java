/*
 * Serializable holder for the full doctor application form: contact details, location, work
 * details, images and an auditing flag. Strings default to empty, position and files to empty
 * lists, gender to 1 and the auditing flag to false, while the two image lists start as null. Most
 * text setters take a TextView, which also accepts an EditText, and copy its text untrimmed at
 * call time. The telephone can be set from either a view or a plain string.
 */
package com.ralvidex.guohao.bean;

import android.widget.EditText;
import android.widget.TextView;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class ApplyDoctorBean implements Serializable {
    String nickname = "";
    String telephone = "";
    String phoneCode = "";
    int gender = 1;
    String referrer_telephone = "";
    String email = "";
    List<Double> position = new ArrayList<>();
    /**
     * Declared as ArrayList rather than List, so callers receive and must pass that concrete type.
     */
    ArrayList<String> files = new ArrayList<>();
    String province = "";
    String city = "";
    String district = "";
    String location = "";
    String employment_date = "";
    String department = "";
    String job_title = "";
    String introduction = "";
    /**
     * Kept as a string next to fieldsName; both are set from plain strings rather than from a
     * view.
     */
    String fields = "";
    String fieldsName = "";
    String headImg = "";
    String userCode = "";
    String CodeImg1 = "";
    String CodeImg2 = "";
    String CodeImg3 = "";

    /**
     * Null until set; any list passed in must itself be serializable for the bean to serialize.
     */
    List<String> imgList1;
    List<String> imgList2;

    /**
     * False until setIsauditing is called, and read back through getIsauditing.
     */
    boolean Isauditing = false;

    public String getCity() {
        return city;
    }

    public String getCodeImg1() {
        return CodeImg1;
    }

    public String getCodeImg2() {
        return CodeImg2;
    }

    public String getCodeImg3() {
        return CodeImg3;
    }

    public String getDepartment() {
        return department;
    }

    public String getDistrict() {
        return district;
    }

    public String getEmail() {
        return email;
    }

    public String getEmployment_date() {
        return employment_date;
    }

    public String getFields() {
        return fields;
    }

    public String getFieldsName() {
        return fieldsName;
    }

    public ArrayList<String> getFiles() {
        return files;
    }

    public int getGender() {
        return gender;
    }

    public String getHeadImg() {
        return headImg;
    }

    public List<String> getImgList1() {
        return imgList1;
    }

    public List<String> getImgList2() {
        return imgList2;
    }

    public String getIntroduction() {
        return introduction;
    }

    public boolean getIsauditing() {
        return Isauditing;
    }

    public String getJob_title() {
        return job_title;
    }

    public String getLocation() {
        return location;
    }

    public String getNickname() {
        return nickname;
    }

    public String getPhoneCode() {
        return phoneCode;
    }

    public List<Double> getPosition() {
        return position;
    }

    public String getProvince() {
        return province;
    }

    public String getReferrer_telephone() {
        return referrer_telephone;
    }

    public String getTelephone() {
        return telephone;
    }

    public String getUserCode() {
        return userCode;
    }

    public void setCity(String city) {
        this.city = city;
    }

    public void setCodeImg1(String codeImg1) {
        CodeImg1 = codeImg1;
    }

    public void setCodeImg2(String codeImg2) {
        CodeImg2 = codeImg2;
    }

    public void setCodeImg3(String codeImg3) {
        CodeImg3 = codeImg3;
    }

    /**
     * Reads the TextView's current text; nothing is trimmed here or in the other view-based
     * setters.
     */
    public void setDepartment(TextView department) {
        this.department = department.getText().toString();
    }

    public void setDistrict(String district) {
        this.district = district;
    }

    public void setEmail(TextView email) {
        this.email = email.getText().toString();
    }

    public void setEmployment_date(TextView employment_date) {
        this.employment_date = employment_date.getText().toString();
    }

    public void setFields(String fields) {
        this.fields = fields;
    }

    public void setFieldsName(String fieldsName) {
        this.fieldsName = fieldsName;
    }

    public void setFiles(ArrayList<String> files) {
        this.files = files;
    }

    public void setGender(int gender) {
        this.gender = gender;
    }

    public void setHeadImg(String headImg) {
        this.headImg = headImg;
    }

    public void setImgList1(List<String> imgList1) {
        this.imgList1 = imgList1;
    }

    public void setImgList2(List<String> imgList2) {
        this.imgList2 = imgList2;
    }

    public void setIntroduction(TextView introduction) {
        this.introduction = introduction.getText().toString();
    }

    public void setIsauditing(boolean isauditing) {
        Isauditing = isauditing;
    }

    /**
     * Unlike department, the job title is set from a plain string.
     */
    public void setJob_title(String job_title) {
        this.job_title = job_title;
    }

    public void setLocation(TextView location) {
        this.location = location.getText().toString();
    }

    public void setNickname(TextView nickname) {
        this.nickname = nickname.getText().toString();
    }

    public void setPhoneCode(String phoneCode) {
        this.phoneCode = phoneCode;
    }

    public void setPosition(List<Double> position) {
        this.position = position;
    }

    public void setProvince(String province) {
        this.province = province;
    }

    /**
     * Takes an EditText specifically and does not trim, unlike the consultant form's setter.
     */
    public void setReferrer_telephone(EditText referrer_telephone) {
        this.referrer_telephone = referrer_telephone.getText().toString();
    }

    /**
     * Reads the telephone from a view; the setTelephone(String) overload below sets the same field
     * directly.
     */
    public void setTelephone(TextView telephone) {
        this.telephone = telephone.getText().toString();
    }

    public void setUserCode(EditText userCode) {
        this.userCode = userCode.getText().toString();
    }

    /**
     * Sets the telephone without a view, for example from a value already held as a string.
     */
    public void setTelephone(String telephone) {
        this.telephone = telephone;
    }
}
