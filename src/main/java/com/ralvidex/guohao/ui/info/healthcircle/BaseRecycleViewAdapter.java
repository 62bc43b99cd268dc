/*
 * Holds a RecyclerView adapter's item list and AdapterListener for subclasses to share. setItems
 * keeps the caller's own list object, and getItems replaces a null list with a new empty one, so
 * getItems never returns null.
 */
package com.ralvidex.guohao.ui.info.healthcircle;

import android.support.v7.widget.RecyclerView;

import com.ralvidex.guohao.listen.AdapterListener;

import java.util.ArrayList;
import java.util.List;

public abstract class BaseRecycleViewAdapter<T,VH extends RecyclerView.ViewHolder>
        extends RecyclerView.Adapter<VH> {

    protected List<T> items = new ArrayList<>();
    protected AdapterListener listener;

    public List<T> getItems() {
        if (items == null) {
            items = new ArrayList<>();
        }
        return items;
    }

    public void setItems(List<T> items) {
        this.items = items;
    }

    public void setListener(AdapterListener listener) {
        this.listener = listener;
    }
}
