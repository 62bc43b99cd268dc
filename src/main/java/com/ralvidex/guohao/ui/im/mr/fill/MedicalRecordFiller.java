/*
 * Lets a form page copy its inputs into a given medical record.
 */
package com.ralvidex.guohao.ui.im.mr.fill;

import com.ralvidex.guohao.bean.MedicalRecordBean;

public interface MedicalRecordFiller {
    void fillRecord(MedicalRecordBean medicalRecord);
}
