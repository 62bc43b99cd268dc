/*
 * Collects the fields of a consultant application form. Each field starts as an empty string, an
 * empty list, 0, or 1 for gender, so it never reads as null unless a setter passes null. Several
 * setters take the EditText itself and copy its text at call time. The ID card number and the
 * referrer telephone are trimmed, while the other text fields are kept as typed. The list setters
 * store the caller's list rather than a copy, so later changes to that list show up here.
 */
package com.ralvidex.guohao.bean;

import android.widget.EditText;

import java.util.ArrayList;
import java.util.List;

public class ApplyConsultantBean {
    String nickname = "";
    String idcard_no = "";
    String referrer_telephone = "";
    String province = "";
    String city = "";
    String district = "";
    /**
     * A list of doubles, empty by default and replaced as a whole by setPosition.
     */
    List<Double> position = new ArrayList<>();

    /**
     * Options 1 to 3 are lists of strings, each paired with a separate name string; options 4 to 7
     * are single ints with names.
     */
    List<String> option1 = new ArrayList<>();
    String option1Name = "";

    List<String> option2 = new ArrayList<>();
    String option2Name = "";

    List<String> option3 = new ArrayList<>();
    String option3Name = "";

    /**
     * The int options default to 0, which is what an option that was never set reads as.
     */
    int option4 = 0;
    String option4Name = "";

    int option5 = 0;
    String option5Name = "";

    int option6 = 0;
    String option6Name = "";

    int option7 = 0;
    String option7Name = "";


    /**
     * Defaults to 1 until setGender is called.
     */
    int gender = 1;

    /**
     * Stored as text straight from the input, with no trimming or number parsing.
     */
    String consultant_fee = "";

    String introduction = "";

    String remarks = "";

    String head_img = "";

    String idcard_front_image = "";
    String idcard_back_image = "";
    String idcard_handheld_image = "";

    /**
     * Empty list by default; setProve_images replaces it with the caller's list.
     */
    List<String> prove_images = new ArrayList<>();

    public String getCity() {
        return city;
    }

    public String getConsultant_fee() {
        return consultant_fee;
    }

    public String getDistrict() {
        return district;
    }

    public int getGender() {
        return gender;
    }

    public String getHead_img() {
        return head_img;
    }

    public String getIdcard_back_image() {
        return idcard_back_image;
    }

    public String getIdcard_front_image() {
        return idcard_front_image;
    }

    public String getIdcard_handheld_image() {
        return idcard_handheld_image;
    }

    public String getIdcard_no() {
        return idcard_no;
    }

    public String getIntroduction() {
        return introduction;
    }

    public String getNickname() {
        return nickname;
    }

    public List<String> getOption1() {
        return option1;
    }

    public String getOption1Name() {
        return option1Name;
    }

    public List<String> getOption2() {
        return option2;
    }

    public String getOption2Name() {
        return option2Name;
    }

    public List<String> getOption3() {
        return option3;
    }

    public String getOption3Name() {
        return option3Name;
    }

    public int getOption4() {
        return option4;
    }

    public String getOption4Name() {
        return option4Name;
    }

    public int getOption5() {
        return option5;
    }

    public String getOption5Name() {
        return option5Name;
    }

    public int getOption6() {
        return option6;
    }

    public String getOption6Name() {
        return option6Name;
    }

    public int getOption7() {
        return option7;
    }

    public String getOption7Name() {
        return option7Name;
    }

    public List<Double> getPosition() {
        return position;
    }

    public List<String> getProve_images() {
        return prove_images;
    }

    public String getProvince() {
        return province;
    }

    public String getReferrer_telephone() {
        return referrer_telephone;
    }

    public String getRemarks() {
        return remarks;
    }

    public void setCity(String city) {
        this.city = city;
    }

    /**
     * Reads the EditText once, at call time; later edits to the field show up only if this is
     * called again.
     */
    public void setConsultant_fee(EditText consultant_fee) {
        this.consultant_fee = consultant_fee.getText().toString();
    }

    public void setDistrict(String district) {
        this.district = district;
    }

    public void setGender(int gender) {
        this.gender = gender;
    }

    public void setHead_img(String head_img) {
        this.head_img = head_img;
    }

    public void setIdcard_back_image(String idcard_back_image) {
        this.idcard_back_image = idcard_back_image;
    }

    public void setIdcard_front_image(String idcard_front_image) {
        this.idcard_front_image = idcard_front_image;
    }

    public void setIdcard_handheld_image(String idcard_handheld_image) {
        this.idcard_handheld_image = idcard_handheld_image;
    }

    /**
     * Trimmed, unlike the nickname and introduction, so " 123 " is stored as "123".
     */
    public void setIdcard_no(EditText idcard_no) {
        this.idcard_no = idcard_no.getText().toString().trim();
    }

    public void setIntroduction(EditText introduction) {
        this.introduction = introduction.getText().toString();
    }

    /**
     * Not trimmed, so leading and trailing spaces are kept.
     */
    public void setNickname(EditText nickname) {
        this.nickname = nickname.getText().toString();
    }

    /**
     * Stores the given reference; a null argument replaces the empty default with null.
     */
    public void setOption1(List<String> option1) {
        this.option1 = option1;
    }

    public void setOption1Name(String option1Name) {
        this.option1Name = option1Name;
    }

    public void setOption2(List<String> option2) {
        this.option2 = option2;
    }

    public void setOption2Name(String option2Name) {
        this.option2Name = option2Name;
    }

    public void setOption3(List<String> option3) {
        this.option3 = option3;
    }

    public void setOption3Name(String option3Name) {
        this.option3Name = option3Name;
    }

    public void setOption4(int option4) {
        this.option4 = option4;
    }

    public void setOption4Name(String option4Name) {
        this.option4Name = option4Name;
    }

    public void setOption5(int option5) {
        this.option5 = option5;
    }

    public void setOption5Name(String option5Name) {
        this.option5Name = option5Name;
    }

    public void setOption6(int option6) {
        this.option6 = option6;
    }

    public void setOption6Name(String option6Name) {
        this.option6Name = option6Name;
    }

    public void setOption7(int option7) {
        this.option7 = option7;
    }

    public void setOption7Name(String option7Name) {
        this.option7Name = option7Name;
    }

    /**
     * Like the option list setters, this keeps the caller's list, and null overrides the empty
     * default.
     */
    public void setPosition(List<Double> position) {
        this.position = position;
    }

    public void setProve_images(List<String> prove_images) {
        this.prove_images = prove_images;
    }

    public void setProvince(String province) {
        this.province = province;
    }

    /**
     * Trimmed, like the ID card number.
     */
    public void setReferrer_telephone(EditText referrer_telephone) {
        this.referrer_telephone = referrer_telephone.getText().toString().trim();
    }

    /**
     * Kept as typed, including surrounding whitespace.
     */
    public void setRemarks(EditText remarks) {
        this.remarks = remarks.getText().toString();
    }
}
