package com.ralvidex.guohao.bean;

import java.util.List;

/**
 * One page of a list: its items and the paginator.
 */
public class BaseListBean<E> {
    private List<E> items;
    private PaginatorBean paginator;

    public List<E> getItems() {
        return items;
    }

    public PaginatorBean getPaginator() {
        return paginator;
    }
}
