/*
 * Reacts to a successful response by calling the forum detail activity's loadDetail, with no
 * toast, so the screen refetches and reflects the server's updated state.
 */
package com.ralvidex.guohao.ui.info;

import com.ralvidex.guohao.bean.BaseResponseBean;
import com.ralvidex.guohao.mvp.MvpContract;
import com.ralvidex.guohao.support.observer.MyObserver;

class ForumHealthRefreshObserver extends MyObserver<BaseResponseBean> {
    final ForumHealthDetailActivity activity ;
    ForumHealthRefreshObserver(ForumHealthDetailActivity activity, MvpContract.View2 view) {
        super(view);
        this.activity = activity;
    }

    @Override
    public void onResponse(BaseResponseBean response) {
        activity.loadDetail();
    }
}
