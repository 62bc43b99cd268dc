package com.ralvidex.guohao.bean;

/**
 * One step of a shipment: where and when it was seen, and what happened.
 */
public class Routes {
    private String acceptAddress;
    private String acceptTime;
    private String remark;

    public String getAcceptAddress() { return acceptAddress; }
    public String getAcceptTime() { return acceptTime; }
    public String getRemark() { return remark; }
}
