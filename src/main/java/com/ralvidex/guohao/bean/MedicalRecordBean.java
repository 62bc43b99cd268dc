/*
 * Medical record form, built up field by field through setters and sent whole. Each symptom
 * section pairs a list of ticked option strings with a free-text _desc string. The lists start
 * empty and have no setters, so pages add to them through the getters. The desc strings, images
 * and the other fields stay null or 0 until they are set.
 */
package com.ralvidex.guohao.bean;

import java.util.ArrayList;
import java.util.List;

/**
 * A medical record, sent whole and read back by id. The tag lists start empty, since the form pages
 * add the ticked options to them.
 */
public class MedicalRecordBean {
    /**
     * Only written through its setter; nothing in this class reads it back.
     */
    private String target_userid;
    private String name;
    /**
     * An int with no range check here; 0 is also the value of an unset field.
     */
    private int gender;
    /**
     * Reads as 0 when never set, so an unset age can't be told apart from an age of 0.
     */
    private int age;
    private String job;
    private String title;
    private String additional_desc;
    /**
     * Unlike the tag lists, this stays null until setImages is called, so check it before adding
     * to it.
     */
    private List<String> images;
    /**
     * Non-null and empty from construction, so ticks go in through getPast_history().add(...).
     * Adding the same option twice leaves a duplicate, because a List does not check.
     */
    private List<String> past_history = new ArrayList<>();
    private String past_history_desc;
    private List<String> allergy_history = new ArrayList<>();
    private String allergy_history_desc;
    private List<String> cold_hot = new ArrayList<>();
    private String cold_hot_desc;
    private List<String> chest = new ArrayList<>();
    private String chest_desc;
    private List<String> sweat = new ArrayList<>();
    private String sweat_desc;
    private List<String> sleep = new ArrayList<>();
    private String sleep_desc;
    private List<String> diet = new ArrayList<>();
    private String diet_desc;
    private List<String> oral_odor = new ArrayList<>();
    private String oral_odor_desc;
    private List<String> stool = new ArrayList<>();
    private String stool_desc;
    private List<String> pee = new ArrayList<>();
    private String pee_desc;
    /**
     * Plain strings, not lists, so menstruation and vaginal_discharge take one value each instead
     * of a set of ticks.
     */
    private String menstruation;
    private String menstruation_desc;
    private String vaginal_discharge;
    private String vaginal_discharge_desc;
    /**
     * Kept as a string, with no parsing or format check in this class.
     */
    private String last_menstruation_date;

    public void setTarget_userid(String target_userid) { this.target_userid = target_userid; }
    public String getName() { return name; }
    public void setName(String name) { this.name = name; }
    public int getGender() { return gender; }
    public void setGender(int gender) { this.gender = gender; }
    public int getAge() { return age; }
    public void setAge(int age) { this.age = age; }
    public String getJob() { return job; }
    public void setJob(String job) { this.job = job; }
    public String getTitle() { return title; }
    public void setTitle(String title) { this.title = title; }
    public String getAdditional_desc() { return additional_desc; }
    public void setAdditional_desc(String additional_desc) { this.additional_desc = additional_desc; }
    public List<String> getImages() { return images; }
    public void setImages(List<String> images) { this.images = images; }
    public List<String> getPast_history() { return past_history; }
    public String getPast_history_desc() { return past_history_desc; }
    public void setPast_history_desc(String past_history_desc) { this.past_history_desc = past_history_desc; }
    public List<String> getAllergy_history() { return allergy_history; }
    public String getAllergy_history_desc() { return allergy_history_desc; }
    public void setAllergy_history_desc(String allergy_history_desc) { this.allergy_history_desc = allergy_history_desc; }
    public List<String> getCold_hot() { return cold_hot; }
    public String getCold_hot_desc() { return cold_hot_desc; }
    public void setCold_hot_desc(String cold_hot_desc) { this.cold_hot_desc = cold_hot_desc; }
    public List<String> getChest() { return chest; }
    public String getChest_desc() { return chest_desc; }
    public void setChest_desc(String chest_desc) { this.chest_desc = chest_desc; }
    public List<String> getSweat() { return sweat; }
    public String getSweat_desc() { return sweat_desc; }
    public void setSweat_desc(String sweat_desc) { this.sweat_desc = sweat_desc; }
    public List<String> getSleep() { return sleep; }
    public String getSleep_desc() { return sleep_desc; }
    public void setSleep_desc(String sleep_desc) { this.sleep_desc = sleep_desc; }
    public List<String> getDiet() { return diet; }
    public String getDiet_desc() { return diet_desc; }
    public void setDiet_desc(String diet_desc) { this.diet_desc = diet_desc; }
    public List<String> getOral_odor() { return oral_odor; }
    public String getOral_odor_desc() { return oral_odor_desc; }
    public void setOral_odor_desc(String oral_odor_desc) { this.oral_odor_desc = oral_odor_desc; }
    public List<String> getStool() { return stool; }
    public String getStool_desc() { return stool_desc; }
    public void setStool_desc(String stool_desc) { this.stool_desc = stool_desc; }
    public List<String> getPee() { return pee; }
    public String getPee_desc() { return pee_desc; }
    public void setPee_desc(String pee_desc) { this.pee_desc = pee_desc; }
    public String getMenstruation() { return menstruation; }
    public void setMenstruation(String menstruation) { this.menstruation = menstruation; }
    public String getMenstruation_desc() { return menstruation_desc; }
    public void setMenstruation_desc(String menstruation_desc) { this.menstruation_desc = menstruation_desc; }
    public String getVaginal_discharge() { return vaginal_discharge; }
    public void setVaginal_discharge(String vaginal_discharge) { this.vaginal_discharge = vaginal_discharge; }
    public String getVaginal_discharge_desc() { return vaginal_discharge_desc; }
    public void setVaginal_discharge_desc(String vaginal_discharge_desc) { this.vaginal_discharge_desc = vaginal_discharge_desc; }
    public String getLast_menstruation_date() { return last_menstruation_date; }
    public void setLast_menstruation_date(String last_menstruation_date) { this.last_menstruation_date = last_menstruation_date; }
}
