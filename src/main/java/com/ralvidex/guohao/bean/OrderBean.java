/*
 * Describes a medicine order as read-only data, joining the herbs bought, the prescription doses,
 * the doctor, the buyer and the delivery address; OrderDetail pairs it with the prescription it
 * came from.
 */
package com.ralvidex.guohao.bean;

import java.util.List;

/**
 * A medicine order. status is an OrderStatus code; created_at is in seconds; amounts are in yuan.
 */
public class OrderBean {
    private int id;
    /**
     * status is a String, so it is compared as text, not as a number.
     */
    private String status;
    private String title;
    private long created_at;
    private String sf_no;
    private String amount;
    private String medicinal_amount;
    private String delivery_amount;
    private List<Medicinal> medicinals;
    /**
     * Reuses RecipeBean.extraData, so renaming its fields changes this order's JSON shape too.
     */
    private RecipeBean.extraData extra_data;
    private Doctor doctor;
    private User user;
    private AddressBean user_address;

    public int getId() { return id; }
    public String getStatus() { return status; }
    public String getTitle() { return title; }
    public long getCreated_at() { return created_at; }
    public String getSf_no() { return sf_no; }
    public String getAmount() { return amount; }
    public String getMedicinal_amount() { return medicinal_amount; }
    public String getDelivery_amount() { return delivery_amount; }
    public List<Medicinal> getMedicinals() { return medicinals; }
    public RecipeBean.extraData getExtra_data() { return extra_data; }
    public Doctor getDoctor() { return doctor; }
    public User getUser() { return user; }
    public AddressBean getUser_address() { return user_address; }

    public static class Doctor {
        private String doctor_name;

        public String getDoctor_name() { return doctor_name; }
    }

    /**
     * gender is a bare int; no mapping to a label is kept here.
     */
    public static class User {
        private String nickname;
        private int gender;

        public String getNickname() { return nickname; }
        public int getGender() { return gender; }
    }
}
