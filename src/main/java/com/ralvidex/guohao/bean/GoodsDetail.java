/*
 * Read-only product summary: a name, an image and a price string shown as it is, with no numeric
 * price field to compute from.
 */
package com.ralvidex.guohao.bean;

/**
 * A mall product shown above a chat.
 */
public class GoodsDetail {
    private String goods_name;
    private String goods_img;
    private String shop_price_formated;

    public String getGoods_name() { return goods_name; }
    public String getGoods_img() { return goods_img; }
    public String getShop_price_formated() { return shop_price_formated; }
}
