package com.ralvidex.guohao.view.recyclerview.adapter.entity;

import java.util.List;

/**
 * An item whose sub items follow it in the adapter while it is expanded.
 */
public interface IExpandable<T> {
    boolean isExpanded();

    List<T> getSubItems();
}
