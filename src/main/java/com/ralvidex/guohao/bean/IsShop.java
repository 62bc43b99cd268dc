/*
 * Holds is_shop as a String rather than a boolean, null until set, with a plain getter and setter.
 */
package com.ralvidex.guohao.bean;

public class IsShop {
    private String is_shop;

    public String getIs_shop() {
        return is_shop;
    }

    public void setIs_shop(String is_shop) {
        this.is_shop = is_shop;
    }
}
