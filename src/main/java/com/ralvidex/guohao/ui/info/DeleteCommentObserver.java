/*
 * Handles a successful delete-comment response by removing that comment from a recycler adapter's
 * data and notifying the adapter of the removal. The comment is taken from the adapter's data when
 * the observer is built. On response it is found again by identity-independent lookup, so rows
 * that shifted in the meantime are still handled correctly.
 */
package com.ralvidex.guohao.ui.info;

import com.ralvidex.guohao.bean.BaseResponseBean;
import com.ralvidex.guohao.mvp.MvpContract;
import com.ralvidex.guohao.support.observer.MyObserver;
import com.ralvidex.guohao.view.recycler.adapter.BaseRecyclerAdapter;

class DeleteCommentObserver extends MyObserver<BaseResponseBean> {
    final BaseRecyclerAdapter owner;

    final BaseRecyclerAdapter adapter;
    final int position;
    private final Object item;
    DeleteCommentObserver(BaseRecyclerAdapter owner, MvpContract.View2 view, BaseRecyclerAdapter adapter,int position) {
        super(view);
        this.owner = owner;
        this.adapter = adapter;
        this.position =position;
        // position must be a valid index into the adapter's data at construction time. Only the
        // element itself is kept for later.
        this.item = adapter.getData().get(position);
    }

    @Override
    public void onResponse(BaseResponseBean response) {
        // The comment is fixed when the observer is built and its current position is looked up
        // when the response arrives.
        int index = adapter.getData().indexOf(item);
        // A negative index means the comment is already gone, so nothing is removed or notified.
        // If equal duplicates exist, the first one is removed.
        if (index >= 0) {
            adapter.getData().remove(index);
            adapter.notifyItemRemoved(index);
        }
    }
}
