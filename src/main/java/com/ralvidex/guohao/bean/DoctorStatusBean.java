/*
 * Holds two int status values, one for consultant auditing and one for doctor auditing, with plain
 * accessors. The fields are package-private and are 0 until set.
 */
package com.ralvidex.guohao.bean;

public class DoctorStatusBean {
    int consultant_auditing_status;
    int doctor_auditing_status;

    public int getConsultant_auditing_status() {
        return consultant_auditing_status;
    }

    public int getDoctor_auditing_status() {
        return doctor_auditing_status;
    }

    public void setConsultant_auditing_status(int consultant_auditing_status) {
        this.consultant_auditing_status = consultant_auditing_status;
    }

    public void setDoctor_auditing_status(int doctor_auditing_status) {
        this.doctor_auditing_status = doctor_auditing_status;
    }
}
