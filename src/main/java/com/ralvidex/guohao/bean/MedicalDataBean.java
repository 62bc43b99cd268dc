/*
 * Groups a doctor's search over their own data into four lists, each read on its own: matching
 * users, prescriptions, herbs with counts, and medical records. Prescriptions reach their patient
 * through a nested consultation, while records hold the patient directly.
 */
package com.ralvidex.guohao.bean;

import java.util.List;

/**
 * A doctor's search over own data: people, prescriptions, herbs and records. Times are in seconds.
 */
public class MedicalDataBean {
    private List<UserSimpleBean> user;
    private List<RxBean> rx;
    private List<MedicinalBean> medicinal;
    private List<MedicinalRecordBean> medical_record;

    public List<UserSimpleBean> getUser() { return user; }
    public List<RxBean> getRx() { return rx; }
    public List<MedicinalBean> getMedicinal() { return medicinal; }
    public List<MedicinalRecordBean> getMedical_record() { return medical_record; }

    /**
     * A prescription hit; its patient is reached through consultation.user, not directly.
     */
    public static class RxBean {
        private int id;
        private String title;
        private long created_at;
        private ConsultationBean consultation;

        public int getId() { return id; }
        public String getTitle() { return title; }
        public long getCreated_at() { return created_at; }
        public ConsultationBean getConsultation() { return consultation; }
    }

    public static class ConsultationBean {
        private String usage;
        private UserSimpleBean user;

        public String getUsage() { return usage; }
        public UserSimpleBean getUser() { return user; }
    }

    /**
     * A herb name with an int count; there is no id, so the name is the only key.
     */
    public static class MedicinalBean {
        private String name;
        private int count;

        public String getName() { return name; }
        public int getCount() { return count; }
    }

    /**
     * A medical record hit. Unlike RxBean, the patient sits directly on it, next to the record's
     * images.
     */
    public static class MedicinalRecordBean {
        private int id;
        private long created_at;
        private UserSimpleBean user;
        private List<String> images;

        public int getId() { return id; }
        public long getCreated_at() { return created_at; }
        public UserSimpleBean getUser() { return user; }
        public List<String> getImages() { return images; }
    }
}
