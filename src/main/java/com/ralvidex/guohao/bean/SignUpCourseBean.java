package com.ralvidex.guohao.bean;

/**
 * Holds the row type of the courses the user signed up for.
 */
public class SignUpCourseBean {

    public static class ItemsBean {
        private int id;
        private String title;
        private String cover;
        private UserSimpleBean user;

        public int getId() { return id; }
        public String getTitle() { return title; }
        public String getCover() { return cover; }
        public UserSimpleBean getUser() { return user; }
    }
}
