package com.ralvidex.guohao.bean;

/**
 * A transfer, a collection or a red bag. Times are in seconds; status 1 waits for payment, 3 waits
 * to be received, 5 is received, 6 expired and refunded.
 */
public class TransferBean {
    private int id;
    private int status;
    private double amount;
    private long created_at;
    private long updated_at;

    public int getId() { return id; }
    public int getStatus() { return status; }
    public double getAmount() { return amount; }
    public long getCreated_at() { return created_at; }
    public long getUpdated_at() { return updated_at; }
}
