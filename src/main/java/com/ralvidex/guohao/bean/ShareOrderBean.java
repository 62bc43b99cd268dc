/*
 * One commission row as read-only data: the order number, the buyer's name and avatar, the money
 * figures as text, times and a nested title and cover of what was bought.
 */
package com.ralvidex.guohao.bean;

/**
 * An order paid by a user the current user shared to, with the commission earned. Times are in
 * seconds.
 */
public class ShareOrderBean {
    private String no;
    private String description;
    private String total_amount;
    /**
     * distributor_commission is text kept apart from total_amount; the share of one in the other
     * is not worked out here.
     */
    private String distributor_commission;
    /**
     * pay_userid is an int id, while the nickname and avatar beside it are text ready to show.
     */
    private int pay_userid;
    private String user_nickname;
    private String user_avatar;
    private long created_at;
    private long updated_at;
    private OrderInfoBean order_info;

    public String getNo() { return no; }
    public String getDescription() { return description; }
    public String getTotal_amount() { return total_amount; }
    public String getDistributor_commission() { return distributor_commission; }
    public int getPay_userid() { return pay_userid; }
    public String getUser_nickname() { return user_nickname; }
    public String getUser_avatar() { return user_avatar; }
    public long getCreated_at() { return created_at; }
    public long getUpdated_at() { return updated_at; }
    public OrderInfoBean getOrder_info() { return order_info; }

    public static class OrderInfoBean {
        private String title;
        private String cover;

        public String getTitle() { return title; }
        public String getCover() { return cover; }
    }
}
