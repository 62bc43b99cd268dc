/*
 * One page of courses: the items and a paginator. Each ItemsBean is one course card, with its
 * author as a UserSimpleBean and no setters.
 */
package com.ralvidex.guohao.bean;

import java.util.List;

/**
 * One page of courses.
 */
public class CourseBean {
    private List<ItemsBean> items;
    private PaginatorBean paginator;

    public List<ItemsBean> getItems() { return items; }
    public PaginatorBean getPaginator() { return paginator; }

    /**
     * A course. type is 1 live, 2 video, 3 text; categories holds specialty ids.
     */
    public static class ItemsBean {
        private int id;
        private int type;
        private String title;
        private String cover;
        /**
         * The price as text, kept as a string so no float rounding is applied.
         */
        private String amount;
        /**
         * A string here, unlike the long created_at seconds in other beans, so it is shown or
         * parsed differently.
         */
        private String created_at;
        private int read_num;
        private int signup_num;
        /**
         * Specialty ids as strings, unlike the single "|"-joined string that ConsultationItemsBean
         * uses.
         */
        private List<String> categories;
        private UserSimpleBean user;

        public int getId() { return id; }
        public int getType() { return type; }
        public String getTitle() { return title; }
        public String getCover() { return cover; }
        public String getAmount() { return amount; }
        public String getCreated_at() { return created_at; }
        public int getRead_num() { return read_num; }
        public int getSignup_num() { return signup_num; }
        public List<String> getCategories() { return categories; }
        public UserSimpleBean getUser() { return user; }
    }
}
