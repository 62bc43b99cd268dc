package com.ralvidex.guohao.view.recycler.adapter;

import android.view.View;

/**
 * Holder of one list row of BaseRecyclerAdapter; the view look-ups and setters are the quick
 * adapter's holder's.
 */
public class BaseViewHolder extends com.ralvidex.guohao.view.recyclerview.adapter.BaseViewHolder {

    public BaseViewHolder(View itemView) {
        super(itemView);
    }
}
