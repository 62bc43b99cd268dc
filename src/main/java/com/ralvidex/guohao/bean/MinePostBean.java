/*
 * Describes one row of the user's posted courses; the outer class has no members and only scopes
 * ItemsBean, whose fields come from outside as there are no setters.
 */
package com.ralvidex.guohao.bean;

/**
 * Holds the row type of the user's own posted courses.
 */
public class MinePostBean {

    public static class ItemsBean {
        private int id;
        private String title;
        private String cover;
        private String signup_amount;
        private int signup_num;
        private String created_at;

        public int getId() { return id; }
        public String getTitle() { return title; }
        public String getCover() { return cover; }
        public String getSignup_amount() { return signup_amount; }
        public int getSignup_num() { return signup_num; }
        public String getCreated_at() { return created_at; }
    }
}
