package com.ralvidex.guohao.bean;

/**
 * Share earnings of today and of the month: order count and amount.
 */
public class ShareCountBean {
    private CountBean today;
    private CountBean month;

    public CountBean getToday() { return today; }
    public CountBean getMonth() { return month; }

    public static class CountBean {
        private String amount;
        private int count;

        public String getAmount() { return amount; }
        public int getCount() { return count; }
    }
}
