/*
 * Adapts a list to a RecyclerView by inflating mLayoutResId for each row and passing the row's
 * item to the subclass's convert. When an empty view is set and the list is empty, that view is
 * shown as the single row instead. Holders are tied to the adapter when created, which lets
 * BaseViewHolder.addOnClickListener reach the child click listener; the item click listener is
 * attached once per holder and subtracts getHeaderLayoutCount, which is always 0 here.
 */
package com.ralvidex.guohao.view.recyclerview.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.IntRange;
import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

import com.ralvidex.guohao.view.recyclerview.adapter.entity.IExpandable;

import java.util.ArrayList;
import java.util.List;

/**
 * A list adapter that inflates one layout per row and hands each item to convert().
 * It has no header views, so data positions equal adapter positions.
 */
public abstract class BaseQuickAdapter<T, K extends BaseViewHolder> extends RecyclerView.Adapter<K> {
    protected List<T> mData;
    protected Context mContext;
    protected int mLayoutResId;
    /**
     * View type of the lone empty row; getDefItemViewType returns 0 for data rows, so the two
     * differ unless a subclass returns this value.
     */
    private static final int EMPTY_VIEW = 0x555;
    private View emptyView;
    private OnItemClickListener onItemClickListener;
    private OnItemChildClickListener onItemChildClickListener;

    public BaseQuickAdapter(int layoutResId, List<T> data) {
        // A null list becomes an empty one, so mData is never null.
        mData = data == null ? new ArrayList<>() : data;
        mLayoutResId = layoutResId;
    }

    public BaseQuickAdapter(List<T> data) {
        // Leaves mLayoutResId at 0, which is the id the default createDefViewHolder inflates.
        this(0, data);
    }

    protected abstract void convert(K helper, T item);

    public List<T> getData() {
        return mData;
    }

    public void setNewData(List<T> data) {
        mData = data == null ? new ArrayList<>() : data;
        notifyDataSetChanged();
    }

    public T getItem(int position) {
        // Null for an index outside the list rather than an exception.
        return position >= 0 && position < mData.size() ? mData.get(position) : null;
    }

    public int getHeaderLayoutCount() {
        return 0;
    }

    @Override
    public int getItemCount() {
        // E.g. an empty list with an empty view set gives 1 row; with no empty view, 0.
        return showEmpty() ? 1 : mData.size();
    }

    @Override
    public int getItemViewType(int position) {
        return showEmpty() ? EMPTY_VIEW : getDefItemViewType(position);
    }

    private boolean showEmpty() {
        return emptyView != null && mData.isEmpty();
    }

    /** The view shown as the only row while the data is empty. */
    public void setEmptyView(int layoutResId, ViewGroup parent) {
        emptyView = getItemView(layoutResId, parent);
        notifyDataSetChanged();
    }

    protected int getDefItemViewType(int position) {
        return 0;
    }

    /**
     * Types for rows that are not data items (none here).
     */
    protected boolean isFixedViewType(int type) {
        return false;
    }

    @NonNull
    @Override
    public K onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        mContext = parent.getContext();
        if (viewType == EMPTY_VIEW) {
            // The single empty view may still sit in an earlier holder; it is detached first
            // because a view can have only one parent.
            if (emptyView.getParent() instanceof ViewGroup) ((ViewGroup) emptyView.getParent()).removeView(emptyView);
            // The empty holder gets neither the adapter link nor an item click listener.
            return createBaseViewHolder(emptyView);
        }
        K holder = createDefViewHolder(parent, viewType);
        holder.adapter = this;
        // Attached once when the holder is made; the position is read at click time, and negative
        // positions are ignored.
        holder.itemView.setOnClickListener(v -> {
            int position = holder.getLayoutPosition() - getHeaderLayoutCount();
            if (onItemClickListener != null && position >= 0) onItemClickListener.onItemClick(this, v, position);
        });
        return holder;
    }

    protected K createDefViewHolder(ViewGroup parent, int viewType) {
        return createBaseViewHolder(parent, mLayoutResId);
    }

    protected K createBaseViewHolder(ViewGroup parent, int layoutResId) {
        return createBaseViewHolder(getItemView(layoutResId, parent));
    }

    @SuppressWarnings("unchecked")
    protected K createBaseViewHolder(View view) {
        return (K) new BaseViewHolder(view);
    }

    protected View getItemView(int layoutResId, ViewGroup parent) {
        return LayoutInflater.from(parent.getContext()).inflate(layoutResId, parent, false);
    }

    @Override
    public void onBindViewHolder(@NonNull K holder, int position) {
        if (holder.getItemViewType() == EMPTY_VIEW) return;
        bindItemViewHolder(holder, position);
    }

    @SuppressWarnings("unchecked")
    public void bindItemViewHolder(BaseViewHolder holder, int position) {
        // getItem returns null for a position outside the list, so convert can be handed null.
        convert((K) holder, getItem(position - getHeaderLayoutCount()));
    }

    /**
     * Lets the row span every column of a staggered grid.
     */
    protected void setFullSpan(RecyclerView.ViewHolder holder) {
        if (holder.itemView.getLayoutParams() instanceof StaggeredGridLayoutManager.LayoutParams) {
            ((StaggeredGridLayoutManager.LayoutParams) holder.itemView.getLayoutParams()).setFullSpan(true);
        }
    }

    public void remove(@IntRange(from = 0L) int position) {
        mData.remove(position);
        // If this removal empties the list while an empty view is set, the row count stays 1 as
        // the empty row takes over, so a full refresh is sent instead of a single removal.
        if (showEmpty()) {
            notifyDataSetChanged();
            return;
        }
        notifyItemRemoved(position + getHeaderLayoutCount());
    }

    /**
     * Position of the expandable item whose sub items hold this item, or -1.
     */
    public int getParentPosition(@NonNull T item) {
        // Walks backwards from the item's index, so only expandables placed before it count. E.g.
        // in [A, b, c] where A's sub items are [b, c], getParentPosition(c) checks b, then A, and
        // returns 0. An item not in the list has index -1, so the loop never runs.
        for (int i = mData.indexOf(item) - 1; i >= 0; i--) {
            T t = mData.get(i);
            if (t instanceof IExpandable && ((IExpandable) t).getSubItems() != null && ((IExpandable) t).getSubItems().contains(item)) {
                return i;
            }
        }
        return -1;
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        onItemClickListener = listener;
    }

    public void setOnItemChildClickListener(OnItemChildClickListener listener) {
        onItemChildClickListener = listener;
    }

    public OnItemChildClickListener getOnItemChildClickListener() {
        return onItemChildClickListener;
    }

    public interface OnItemClickListener {
        void onItemClick(BaseQuickAdapter adapter, View view, int position);
    }

    public interface OnItemChildClickListener {
        void onItemChildClick(BaseQuickAdapter adapter, View view, int position);
    }
}
