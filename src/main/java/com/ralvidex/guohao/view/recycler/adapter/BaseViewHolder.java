package com.ralvidex.guohao.view.recycler.adapter;

import android.view.View;

/**
 * Holder of one list row of BaseRecyclerAdapter; the view look-ups and setters are the quick
 * adapter's holder's.
 */
public class BaseViewHolder extends com.ralvidex.guohao.view.recyclerview.adapter.BaseViewHolder {

    BaseRecyclerAdapter<?, ?> owner;

    public BaseViewHolder(View itemView) {
        super(itemView);
    }

    /** Clicks on the view go to the adapter's OnItemChildClickListener with this row's position. */
    @Override
    public BaseViewHolder addOnClickListener(int viewId) {
        getView(viewId).setOnClickListener(v -> {
            if (owner != null) owner.onChildClick(v, getLayoutPosition());
        });
        return this;
    }
}
