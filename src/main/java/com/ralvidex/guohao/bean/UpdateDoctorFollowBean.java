package com.ralvidex.guohao.bean;

/**
 * Posted when the user follows or unfollows the doctor on screen.
 */
public class UpdateDoctorFollowBean {
    private final boolean follow;

    public UpdateDoctorFollowBean(boolean follow) { this.follow = follow; }

    public boolean isFollow() { return follow; }
}
