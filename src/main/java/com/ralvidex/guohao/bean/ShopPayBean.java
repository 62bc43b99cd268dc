package com.ralvidex.guohao.bean;

import java.util.List;

/**
 * Shop orders a web page asks the app to pay.
 */
public class ShopPayBean {
    private List<Integer> order_id;

    public List<Integer> getOrder_id() { return order_id; }
}
