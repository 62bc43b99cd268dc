/*
 * The shops the user is signed with, nested as list, then ListBean, then shop_info. Only the
 * innermost ShopInfoBean is Serializable, so one shop can be put into an Intent extra but the list
 * or a ListBean cannot be Java-serialized.
 */
package com.ralvidex.guohao.bean;

import java.io.Serializable;
import java.util.List;

/**
 * The shops the user has signed with.
 */
public class ShopListBean {
    private List<ListBean> list;

    public List<ListBean> getList() { return list; }

    public static class ListBean {
        private ShopInfoBean shop_info;

        public ShopInfoBean getShop_info() { return shop_info; }

        public static class ShopInfoBean implements Serializable {
            private int supplier_id;
            private String supplier_name;
            private String dp_logo;
            private String dp_jieshou;
            private String city_name;
            /**
             * salenum and goods_numbers are text, so they must be parsed before being compared or
             * added.
             */
            private String salenum;
            private String goods_numbers;

            public int getSupplier_id() { return supplier_id; }
            public String getSupplier_name() { return supplier_name; }
            public String getDp_logo() { return dp_logo; }
            public String getDp_jieshou() { return dp_jieshou; }
            public String getCity_name() { return city_name; }
            public String getSalenum() { return salenum; }
            public String getGoods_numbers() { return goods_numbers; }
        }
    }
}
