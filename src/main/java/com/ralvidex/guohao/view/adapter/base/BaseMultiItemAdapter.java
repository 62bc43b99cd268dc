/*
 * Maps each item's type to a layout registered through addItemType and inflates that layout when
 * RecyclerView asks for a holder of that type. Binding wires click and long-click listeners onto
 * the row, then hands the holder and the item to the subclass's convert. Item count and view types
 * are read straight from getData(), so the data list and any type it returns must be in place,
 * with layouts registered, before the list is shown.
 */
package com.ralvidex.guohao.view.adapter.base;

import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.annotation.NonNull;

import com.ralvidex.guohao.view.recycler.adapter.BaseRecyclerAdapter;
import com.ralvidex.guohao.view.recycler.adapter.BaseViewHolder;
import com.ralvidex.guohao.view.recyclerview.adapter.entity.MultiItemEntity;

import java.util.List;

/**
 * A list adapter whose rows take one of several layouts, chosen by each item's type (no header
 * or empty view).
 */
public abstract class BaseMultiItemAdapter<T extends MultiItemEntity, VH extends BaseViewHolder> extends BaseRecyclerAdapter<T, VH> {
    /**
     * Item type to layout resource id; SparseIntArray.get returns 0 for a type never registered,
     * and 0 is not a layout that can be inflated.
     */
    private final SparseIntArray layouts = new SparseIntArray();
    /**
     * Kept here because onBindViewHolder installs its own long-click handler, which reads this
     * copy.
     */
    private OnItemLongClickListener longClickListener;

    public BaseMultiItemAdapter(List<T> data) {
        // Layout id 0 goes to the base class because every row's layout comes from the type map
        // instead.
        super(0, data);
    }

    protected void addItemType(int type, int layoutResId) {
        layouts.put(type, layoutResId);
    }

    @Override
    public void setOnItemLongClickListener(OnItemLongClickListener listener) {
        super.setOnItemLongClickListener(listener);
        longClickListener = listener;
    }

    @Override
    public int getItemCount() {
        return getData().size();
    }

    @Override
    public int getItemViewType(int position) {
        return getData().get(position).getItemType();
    }

    @NonNull
    @Override
    public BaseViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Both context fields are refreshed from the parent before inflating, so convert can use
        // either.
        context = mContext = parent.getContext();
        return createViewHolder(LayoutInflater.from(context).inflate(layouts.get(viewType), parent, false));
    }

    @SuppressWarnings("unchecked")
    @Override
    public void onBindViewHolder(@NonNull BaseViewHolder holder, int position) {
        // The position is read with getLayoutPosition at tap time rather than captured at bind
        // time, so a click after rows were inserted or removed reports the row's current place.
        holder.itemView.setOnClickListener(v -> {
            if (getItemClickListener() != null) getItemClickListener().onItemClick(this, v, holder.getLayoutPosition());
        });
        // Returns false when no listener is set, so the long press is left unconsumed.
        holder.itemView.setOnLongClickListener(v -> longClickListener != null && longClickListener.onItemLongClick(this, v, holder.getLayoutPosition()));
        // The unchecked cast holds only as long as createViewHolder produces the subclass's VH
        // type.
        convert((VH) holder, getData().get(position));
    }
}
