package com.ralvidex.guohao.bean;

/**
 * A wallet movement. direction 1 is money in; type indexes the wallet detail names; paid_channel is
 * "wx", "alipay" or "balance"; created_at is in seconds.
 */
public class WalletRecordItemsBean {
    private int id;
    private int type;
    private int direction;
    private String total_amount;
    private String paid_channel;
    private String from_username;
    private String reason;
    private String record_no;
    private long created_at;

    public int getId() { return id; }
    public int getType() { return type; }
    public int getDirection() { return direction; }
    public String getTotal_amount() { return total_amount; }
    public String getPaid_channel() { return paid_channel; }
    public String getFrom_username() { return from_username; }
    public String getReason() { return reason; }
    public String getRecord_no() { return record_no; }
    public long getCreated_at() { return created_at; }
}
