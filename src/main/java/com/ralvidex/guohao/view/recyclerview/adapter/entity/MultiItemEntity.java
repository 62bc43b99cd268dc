/*
 * Gives an item the view type it is shown with in a list.
 */
package com.ralvidex.guohao.view.recyclerview.adapter.entity;

public interface MultiItemEntity {
    int getItemType();
}
