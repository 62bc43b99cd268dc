/*
 * Wraps a MedicalDataBean with an item type so a multi-type list adapter can choose a layout for
 * each row through getItemType.
 */
package com.ralvidex.guohao.bean;

import com.ralvidex.guohao.view.recyclerview.adapter.entity.MultiItemEntity;

public class DoctorSearchDataBean implements MultiItemEntity {
    /**
     * Constants 1 to 4 for the itemType argument. The constructor does not check the value, so any
     * int is accepted.
     */
    public static final int Part1 = 1;
    public static final int Part2 = 2;
    public static final int Part3 = 3;
    public static final int Part4 = 4;
    private int itemType;
    private MedicalDataBean globalSearchBean;

    public DoctorSearchDataBean(int itemType, MedicalDataBean globalSearchBean) {
        this.itemType = itemType;
        this.globalSearchBean = globalSearchBean;
    }

    @Override
    public int getItemType() {
        return itemType;
    }
    /**
     * Returns the wrapped bean exactly as passed to the constructor, possibly null.
     */
    public MedicalDataBean getGobalData(){
        return globalSearchBean;
    }


}
