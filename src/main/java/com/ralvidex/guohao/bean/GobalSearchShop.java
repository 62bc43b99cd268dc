/*
 * Same paging shape as GobalSearchGoods, but each entry is a shop rather than a product. For
 * example, with page 3, size 20 and count 60, 3*20=60 is not below 60, so this is the last page.
 */
package com.ralvidex.guohao.bean;

import java.util.List;

/**
 * One page of the mall's shop search; there is more while page * size < count.
 */
public class GobalSearchShop {
    private int page;
    private int size;
    private int count;
    private List<ListBean> list;

    public int getPage() { return page; }
    public int getSize() { return size; }
    public int getCount() { return count; }
    public List<ListBean> getList() { return list; }

    public static class ListBean {
        private String supplier_id;
        private String supplier_name;
        private String dp_logo;
        private String dp_jieshou;
        private String pc_address;
        /**
         * Held as strings like the rest of the entry, so any numeric use needs parsing first.
         */
        private String salenum;
        private String goods_numbers;

        public String getSupplier_id() { return supplier_id; }
        public String getSupplier_name() { return supplier_name; }
        public String getDp_logo() { return dp_logo; }
        public String getDp_jieshou() { return dp_jieshou; }
        public String getPc_address() { return pc_address; }
        public String getSalenum() { return salenum; }
        public String getGoods_numbers() { return goods_numbers; }
    }
}
