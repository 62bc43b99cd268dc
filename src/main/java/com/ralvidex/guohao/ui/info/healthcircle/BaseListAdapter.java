/*
 * Base for RecyclerView adapters that keep a list of items and an item-click listener for
 * subclasses to use.
 */
package com.ralvidex.guohao.ui.info.healthcircle;

import androidx.recyclerview.widget.RecyclerView;

import com.ralvidex.guohao.view.recycler.adapter.BaseRecyclerAdapter.OnItemClickListener;

import java.util.ArrayList;
import java.util.List;

public abstract class BaseListAdapter<T, VH extends RecyclerView.ViewHolder>
        extends RecyclerView.Adapter<VH> {

    protected List<T> items = new ArrayList<>();

    protected OnItemClickListener listener;

    /**
     * setItems can store null, so this creates an empty list on demand. Callers therefore always
     * get a non-null list.
     */
    public List<T> getItems() {
        if (items == null) {
            items = new ArrayList<>();
        }
        return items;
    }

    /**
     * Keeps the caller's list reference as given, with no copy.
     */
    public void setItems(List<T> items) {
        this.items = items;
    }

    public void setListener(OnItemClickListener listener) {
        this.listener = listener;
    }
}
