package com.ralvidex.guohao.bean;

/**
 * The result of signing up for a course: paid is 1 when nothing is left to pay.
 */
public class SignClassBean {
    private int paid;
    private int course_id;

    public int getPaid() { return paid; }
    public int getCourse_id() { return course_id; }
}
