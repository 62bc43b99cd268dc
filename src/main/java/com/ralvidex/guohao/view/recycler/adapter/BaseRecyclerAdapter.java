/*
 * Adapts a list of items to a RecyclerView, inflating layoutResId for each data row and letting
 * the subclass fill it in convert. Adapter positions are data positions shifted by one when a
 * header container exists; the item click, long click and child click listeners all get the
 * shifted-back data position, worked out from the holder's layout position at click time. All
 * header views stack in one vertical LinearLayout that counts as a single row, and every data
 * change calls notifyDataSetChanged.
 */
package com.ralvidex.guohao.view.recycler.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;

/**
 * A list adapter over one row layout: subclasses bind a row in convert(). An optional header row
 * comes first; the empty view shows while the data is empty.
 */
public abstract class BaseRecyclerAdapter<T, VH extends BaseViewHolder> extends RecyclerView.Adapter<BaseViewHolder> {
    /**
     * Header and empty rows get their own view types so onCreateViewHolder hands back the stored
     * view instead of inflating the row layout.
     */
    private static final int TYPE_HEADER = 0x1001, TYPE_EMPTY = 0x1002, TYPE_ITEM = 0;

    public interface OnItemClickListener {
        void onItemClick(BaseRecyclerAdapter adapter, View view, int position);
    }

    public interface OnItemLongClickListener {
        boolean onItemLongClick(BaseRecyclerAdapter adapter, View view, int position);
    }

    public interface OnItemChildClickListener {
        void onItemChildClick(BaseRecyclerAdapter adapter, View view, int position);
    }

    /**
     * Set together with context in onCreateViewHolder, so both are null until the first row is
     * created.
     */
    protected Context mContext;
    private final int layoutResId;
    private List<T> data;
    private LinearLayout header;
    private View emptyView;
    private OnItemClickListener onItemClickListener;
    private OnItemLongClickListener onItemLongClickListener;
    /** The context of the list the rows are shown in; set when the first row is made. */
    protected Context context;
    private OnItemChildClickListener onItemChildClickListener;

    public BaseRecyclerAdapter(int layoutResId, List<T> data) {
        this.layoutResId = layoutResId;
        // A null list becomes an empty one, so data is never null afterwards.
        this.data = data == null ? new ArrayList<>() : data;
    }

    public BaseRecyclerAdapter(int layoutResId) {
        this(layoutResId, null);
    }

    protected abstract void convert(VH holder, T item);

    public List<T> getData() {
        return data;
    }

    public T getItem(int position) {
        // Returns null instead of throwing for an index outside the data; the index is a data
        // index, without the header.
        return position >= 0 && position < data.size() ? data.get(position) : null;
    }

    /** Replaces the whole list. */
    public void setData(List<T> list) {
        this.data = list == null ? new ArrayList<>() : list;
        notifyDataSetChanged();
    }

    public void setNewData(List<T> list) {
        setData(list);
    }

    public void replaceData(List<T> list) {
        // When the adapter already holds this very list, clearing it would empty the source before
        // addAll copies it, so the copy is skipped and only a refresh is sent.
        if (list != data) {
            data.clear();
            data.addAll(list);
        }
        notifyDataSetChanged();
    }

    /** Appends a page to the list. */
    public void addData(List<T> list) {
        data.addAll(list);
        notifyDataSetChanged();
    }

    /** Removes the row at an adapter position (the header, if any, is position 0). */
    public void remove(int position) {
        // E.g. with a header, adapter position 3 removes data index 2; without one, the position
        // is the index.
        data.remove(position - headerCount());
        notifyDataSetChanged();
    }

    public void addHeaderView(View view) {
        // The container is created on the first call only; later views are appended below, so the
        // header stays one row however many views it holds.
        if (header == null) {
            header = new LinearLayout(view.getContext());
            header.setOrientation(LinearLayout.VERTICAL);
            header.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        }
        header.addView(view);
        notifyDataSetChanged();
    }

    public void setEmptyView(View view) {
        emptyView = view;
        notifyDataSetChanged();
    }

    public void setEmptyView(int layoutResId, ViewGroup parent) {
        setEmptyView(LayoutInflater.from(parent.getContext()).inflate(layoutResId, parent, false));
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        this.onItemClickListener = listener;
    }

    public OnItemClickListener getItemClickListener() {
        return onItemClickListener;
    }

    public void setOnItemLongClickListener(OnItemLongClickListener listener) {
        this.onItemLongClickListener = listener;
    }

    public void setOnItemChildClickListener(OnItemChildClickListener listener) {
        this.onItemChildClickListener = listener;
    }

    /** A click on a row's child view that the row registered with addOnClickListener. */
    void onChildClick(View view, int layoutPosition) {
        // A click whose position falls before the data, that is on the header, is dropped.
        if (onItemChildClickListener != null && layoutPosition - headerCount() >= 0) {
            onItemChildClickListener.onItemChildClick(this, view, layoutPosition - headerCount());
        }
    }

    private int headerCount() {
        return header == null ? 0 : 1;
    }

    private boolean showEmpty() {
        return emptyView != null && data.isEmpty();
    }

    @Override
    public int getItemCount() {
        // E.g. a header and 3 items give 4 rows; a header plus an empty list with an empty view
        // gives 2, the header and the empty row.
        return headerCount() + (showEmpty() ? 1 : data.size());
    }

    @Override
    public int getItemViewType(int position) {
        if (position < headerCount()) {
            return TYPE_HEADER;
        }
        // Any position after the header is the empty row while showEmpty holds, since there is
        // then exactly one such row.
        return showEmpty() ? TYPE_EMPTY : TYPE_ITEM;
    }

    @NonNull
    @Override
    public BaseViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        context = parent.getContext();
        mContext = parent.getContext();
        if (viewType == TYPE_HEADER || viewType == TYPE_EMPTY) {
            View view = viewType == TYPE_HEADER ? header : emptyView;
            // The stored header or empty view may still be attached to a holder made earlier; a
            // view can have only one parent, so it is detached before a new holder wraps it.
            if (view.getParent() instanceof ViewGroup) {
                ((ViewGroup) view.getParent()).removeView(view);
            }
            return new BaseViewHolder(view);
        }
        return createViewHolder(LayoutInflater.from(parent.getContext()).inflate(layoutResId, parent, false));
    }

    /** Builds the row holder; subclasses with their own holder type override this. */
    @SuppressWarnings("unchecked")
    protected VH createViewHolder(View view) {
        return (VH) new BaseViewHolder(view);
    }

    @SuppressWarnings("unchecked")
    @Override
    public void onBindViewHolder(@NonNull BaseViewHolder holder, int position) {
        // Header and empty rows need no binding; their views are filled by whoever supplied them.
        if (holder.getItemViewType() != TYPE_ITEM) {
            return;
        }
        int index = position - headerCount();
        // Set before convert so addOnClickListener calls made there route child clicks back to
        // this adapter.
        holder.owner = this;
        // Listeners are replaced on every bind and read the layout position when clicked, so a row
        // that moved since binding still reports its current data index.
        holder.itemView.setOnClickListener(v -> {
            if (onItemClickListener != null) {
                onItemClickListener.onItemClick(this, v, holder.getLayoutPosition() - headerCount());
            }
        });
        // Returns false, letting the touch go on to a normal click, when no long click listener is
        // set.
        holder.itemView.setOnLongClickListener(v -> onItemLongClickListener != null
                && onItemLongClickListener.onItemLongClick(this, v, holder.getLayoutPosition() - headerCount()));
        convert((VH) holder, data.get(index));
    }
}
