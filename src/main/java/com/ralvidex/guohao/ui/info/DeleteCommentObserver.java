package com.ralvidex.guohao.ui.info;

import com.ralvidex.guohao.bean.BaseResponseBean;
import com.ralvidex.guohao.mvp.MvpContract;
import com.ralvidex.guohao.support.observer.MyObserver;
import com.ralvidex.guohao.view.recycler.adapter.BaseRecyclerAdapter;

/**
 * After a successful delete, removes the comment from the adapter's list.
 */
class DeleteCommentObserver extends MyObserver<BaseResponseBean> {
    final BaseRecyclerAdapter owner;

    final BaseRecyclerAdapter adapter;
    final int position;
    DeleteCommentObserver(BaseRecyclerAdapter owner, MvpContract.View2 view, BaseRecyclerAdapter adapter,int position) {
        super(view);
        this.owner = owner;
        this.adapter = adapter;
        this.position =position;
    }

    @Override
    public void onResponse(BaseResponseBean response) {
        // The position is fixed when the observer is built and is used as-is when the response
        // arrives.
        adapter.getData().remove(position);
        adapter.notifyItemRemoved(position);
    }
}
