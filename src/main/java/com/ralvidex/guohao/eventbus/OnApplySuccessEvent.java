/*
 * Mutable holder of one message string, null until setMsg is called.
 */
package com.ralvidex.guohao.eventbus;

public class OnApplySuccessEvent {
    String msg;

    public String getMsg() {
        return msg;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }
}
