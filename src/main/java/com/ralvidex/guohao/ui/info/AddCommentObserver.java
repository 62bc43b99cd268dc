/*
 * Reacts to a successful add-comment response by showing a success toast on the forum detail
 * activity and then calling its loadDetail, so the screen refetches and shows the new comment.
 */
package com.ralvidex.guohao.ui.info;

import com.ralvidex.guohao.bean.BaseResponseBean;
import com.ralvidex.guohao.mvp.MvpContract;
import com.ralvidex.guohao.support.observer.NormalObserver;

class AddCommentObserver extends NormalObserver<BaseResponseBean> {
    final ForumHealthDetailActivity activity ;
    AddCommentObserver(ForumHealthDetailActivity activity, MvpContract.View2 view) {
        super(view);
        this.activity = activity;
    }

    @Override
    public void onResponse(BaseResponseBean response) {
        activity.showToast("添加评论成功！" );
        activity.loadDetail();
    }
}
