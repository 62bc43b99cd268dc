/*
 * Holds a single int auditing_status value, 0 until set, read and written through plain accessors.
 */
package com.ralvidex.guohao.bean;

public class HospitalApplyBean {
    int auditing_status;

    public int getAuditing_status() {
        return auditing_status;
    }

    public void setAuditing_status(int auditing_status) {
        this.auditing_status = auditing_status;
    }

}
