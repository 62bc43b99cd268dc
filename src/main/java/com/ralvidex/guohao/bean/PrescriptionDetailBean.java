package com.ralvidex.guohao.bean;

import java.util.ArrayList;
import java.util.List;

/**
 * The herbs and source of a prescription; empty until loaded.
 */
public class PrescriptionDetailBean {
    private List<MedicalListBean> items = new ArrayList<>();
    private String source;

    public List<MedicalListBean> getItems() { return items; }
    public String getSource() { return source; }
}
