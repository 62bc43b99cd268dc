/*
 * Paging state of a list reply; has_next tells whether another page can be asked for after page.
 */
package com.ralvidex.guohao.bean;

public class PaginatorBean {
    private int total;
    private int page;
    private int page_size;
    private boolean has_next;

    public int getTotal() {
        return total;
    }

    public int getPage() {
        return page;
    }

    public boolean isHas_next() {
        return has_next;
    }
}
