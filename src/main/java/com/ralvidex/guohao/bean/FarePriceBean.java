package com.ralvidex.guohao.bean;

/**
 * The freight fee of an address, and the order id of a medicinal order just created.
 */
public class FarePriceBean {
    private String fee;
    private String item_id;

    public String getFee() { return fee; }
    public String getItem_id() { return item_id; }
}
