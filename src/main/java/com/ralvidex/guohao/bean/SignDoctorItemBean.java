package com.ralvidex.guohao.bean;

import java.io.Serializable;

/**
 * A signing of the user with a doctor; it travels through intents when a doctor is shared.
 */
public class SignDoctorItemBean implements Serializable {
    private DoctorBean doctor;

    public DoctorBean getDoctor() { return doctor; }

    public static class DoctorBean implements Serializable {
        private int id;
        private String name;
        private String avatar;

        public int getId() { return id; }
        public String getName() { return name; }
        public String getAvatar() { return avatar; }
    }
}
