/*
 * Enum with one constant, INFO, which carries the int 0 that getTypeValue returns.
 */
package com.ralvidex.guohao.bean;

public enum EventType {
    INFO(0);


    EventType(int type) {
        this.type = type;
    }

    int type;

    public int getTypeValue() {
        return type;
    }

}
