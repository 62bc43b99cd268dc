/*
 * One page of goods results, plus the counters that decide whether another page exists. For
 * example, with page 2, size 10 and count 25, 2*10=20 is below 25, so a third page exists.
 */
package com.ralvidex.guohao.bean;

import java.util.List;

/**
 * One page of the mall's goods search; there is more while page * size < count.
 */
public class GobalSearchGoods {
    private int page;
    private int size;
    private int count;
    private List<ListBean> list;

    public int getPage() { return page; }
    public int getSize() { return size; }
    public int getCount() { return count; }
    public List<ListBean> getList() { return list; }

    public static class ListBean {
        private String goods_id;
        private String goods_name;
        private String goods_img;
        /**
         * The price is a string, so it must be parsed before comparing or summing.
         */
        private String shop_price;

        public String getGoods_id() { return goods_id; }
        public String getGoods_name() { return goods_name; }
        public String getGoods_img() { return goods_img; }
        public String getShop_price() { return shop_price; }
    }
}
