package com.ralvidex.guohao.bean;

import java.util.ArrayList;
import java.util.List;

/**
 * The herbs of a prescription; empty until loaded.
 */
public class PrescriptionDetailBean {
    private List<MedicalListBean> items = new ArrayList<>();

    public List<MedicalListBean> getItems() { return items; }
}
