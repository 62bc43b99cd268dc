package com.ralvidex.guohao.bean;

import com.ralvidex.guohao.view.recyclerview.adapter.entity.MultiItemEntity;

/**
 * One section of the global search results: its type picks which part of the data it shows.
 */
public class SearchData implements MultiItemEntity {
    private final int itemType;
    private final GlobalSearchBean gobalData;

    public SearchData(int itemType, GlobalSearchBean gobalData) {
        this.itemType = itemType;
        this.gobalData = gobalData;
    }

    @Override
    public int getItemType() { return itemType; }

    public GlobalSearchBean getGobalData() { return gobalData; }
}
