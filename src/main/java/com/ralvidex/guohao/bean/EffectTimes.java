/*
 * Holds a single int day count, 0 until set, read and written through a plain getter and setter.
 */
package com.ralvidex.guohao.bean;

public class EffectTimes {
    int days;

    public int getDays() {
        return days;
    }

    public void setDays(int days) {
        this.days = days;
    }
}
