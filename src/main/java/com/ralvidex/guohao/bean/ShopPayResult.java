/*
 * Built through its setters to report a shop payment: code holds the numeric result and mess the
 * text to show.
 */
package com.ralvidex.guohao.bean;

/**
 * The outcome of a shop payment.
 */
public class ShopPayResult {
    private int code;
    private String mess;

    public int getCode() { return code; }
    public void setCode(int code) { this.code = code; }
    public String getMess() { return mess; }
    public void setMess(String mess) { this.mess = mess; }
}
