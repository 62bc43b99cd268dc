/*
 * Holds one int in a field named data, 0 until set, with a plain getter and setter.
 */
package com.ralvidex.guohao.bean;

public class GroundingStatusBean {
    int data;

    public int getData() {
        return data;
    }

    public void setData(int data) {
        this.data = data;
    }
}
