/*
 * Holds a login result and moves it between screens as one Gson JSON string in a Parcel, so the
 * nested InfoBean travels as JSON too, not through Java serialization. InfoBean is Serializable on
 * its own, which lets the user record alone go into an Intent or be stored apart from the login
 * wrapper.
 */
package com.ralvidex.guohao.bean;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.Gson;

import java.io.Serializable;

/**
 * A login result: the user and the session token. Parcelled as its JSON text.
 */
public class UserBean implements Parcelable {
    private InfoBean info;
    /**
     * This token sits on the wrapper, and InfoBean has a token field of its own; the two are set
     * separately and nothing here keeps them equal.
     */
    private String token;

    public InfoBean getInfo() { return info; }
    public void setInfo(InfoBean info) { this.info = info; }
    public String getToken() { return token; }
    public void setToken(String token) { this.token = token; }

    /**
     * The user. user_sig and trtc_user_sig sign the user into chat and calls; isShop is "1" for a
     * shop owner.
     */
    public static class InfoBean implements Serializable {
        private int id;
        private String name;
        private String avatar;
        /**
         * gender is a bare int with no mapping to a label kept here, as in OrderBean.User.
         */
        private int gender;
        private String email;
        private String telephone;
        private String token;
        /**
         * isShop is text rather than a boolean, so a check compares strings, unlike the boolean
         * flags below it.
         */
        private String isShop;
        private boolean is_doctor;
        private boolean is_consultant;
        private boolean has_pay_password;
        /**
         * has_hospital and hospital_id are set apart from each other; nothing here keeps them in
         * step.
         */
        private boolean has_hospital;
        /**
         * has_bind_wx has a getter but no setter, so it can be read but not set through this
         * class.
         */
        private boolean has_bind_wx;
        private String hospital_id;
        private String invited_by;
        private String user_no;
        /**
         * user_sig and trtc_user_sig are held as given; nothing here checks or renews them.
         */
        private String user_sig;
        private String trtc_user_sig;

        public int getId() { return id; }
        public void setId(int id) { this.id = id; }
        public String getName() { return name; }
        public void setName(String name) { this.name = name; }
        public String getAvatar() { return avatar; }
        public void setAvatar(String avatar) { this.avatar = avatar; }
        public int getGender() { return gender; }
        public void setGender(int gender) { this.gender = gender; }
        public String getEmail() { return email; }
        public void setEmail(String email) { this.email = email; }
        public String getTelephone() { return telephone; }
        public void setTelephone(String telephone) { this.telephone = telephone; }
        public String getToken() { return token; }
        public void setToken(String token) { this.token = token; }
        public String getIsShop() { return isShop; }
        public void setIsShop(String isShop) { this.isShop = isShop; }
        public boolean isIs_doctor() { return is_doctor; }
        public void setIs_doctor(boolean is_doctor) { this.is_doctor = is_doctor; }
        public boolean isIs_consultant() { return is_consultant; }
        public void setIs_consultant(boolean is_consultant) { this.is_consultant = is_consultant; }
        public boolean isHas_pay_password() { return has_pay_password; }
        public void setHas_pay_password(boolean has_pay_password) { this.has_pay_password = has_pay_password; }
        public boolean isHas_hospital() { return has_hospital; }
        public void setHas_hospital(boolean has_hospital) { this.has_hospital = has_hospital; }
        public boolean isHas_bind_wx() { return has_bind_wx; }
        public String getHospital_id() { return hospital_id; }
        public void setHospital_id(String hospital_id) { this.hospital_id = hospital_id; }
        public String getInvited_by() { return invited_by; }
        public void setInvited_by(String invited_by) { this.invited_by = invited_by; }
        public String getUser_no() { return user_no; }
        public void setUser_no(String user_no) { this.user_no = user_no; }
        public String getUser_sig() { return user_sig; }
        public void setUser_sig(String user_sig) { this.user_sig = user_sig; }
        public String getTrtc_user_sig() { return trtc_user_sig; }
        public void setTrtc_user_sig(String trtc_user_sig) { this.trtc_user_sig = trtc_user_sig; }
    }

    @Override
    public int describeContents() { return 0; }

    @Override
    public void writeToParcel(Parcel dest, int flags) { dest.writeString(new Gson().toJson(this)); }

    public static final Creator<UserBean> CREATOR = new Creator<UserBean>() {
        @Override
        public UserBean createFromParcel(Parcel in) { return new Gson().fromJson(in.readString(), UserBean.class); }

        @Override
        public UserBean[] newArray(int size) { return new UserBean[size]; }
    };
}
