/*
 * Read-only row of a consultation prescription. It holds a title, a time in seconds, images, the
 * doctor as a UserSimpleBean, and the linked prescription's id and title in the nested RxBean.
 */
package com.ralvidex.guohao.bean;

import java.util.List;

/**
 * A consultation prescription found by medicinal name; created_at is in seconds.
 */
public class FindMedicalListBean {
    private String title;
    private long created_at;
    private List<String> images;
    private UserSimpleBean doctor;
    private RxBean rx;

    public String getTitle() { return title; }
    public long getCreated_at() { return created_at; }
    public List<String> getImages() { return images; }
    public UserSimpleBean getDoctor() { return doctor; }
    public RxBean getRx() { return rx; }

    /**
     * Holds only the id and title of the linked prescription; it is a separate type from
     * MedicalDataBean.RxBean, which has more fields.
     */
    public static class RxBean {
        private int id;
        private String title;

        public int getId() { return id; }
        public String getTitle() { return title; }
    }
}
