package com.ralvidex.guohao.bean;

/**
 * The order just created; id is what gets paid.
 */
public class CreateOrderBean {
    private int id;

    public int getId() { return id; }
}
