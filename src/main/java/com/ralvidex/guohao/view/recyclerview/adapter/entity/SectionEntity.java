package com.ralvidex.guohao.view.recyclerview.adapter.entity;

/**
 * A row of a sectioned list: a header or an item.
 */
public abstract class SectionEntity<T> {
    public boolean isHeader;
}
