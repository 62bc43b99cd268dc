/*
 * Exposes two public fields, an int id and a string amuont, with no accessors.
 */
package com.ralvidex.guohao.eventbus;

public class onRedPackageSentEvent {
    public int id;
    public String amuont;
}
