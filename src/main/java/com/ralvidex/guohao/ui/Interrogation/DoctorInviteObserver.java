/*
 * Handles the reply to a doctor invite request by showing a success toast whenever MyObserver
 * delivers a response. The view goes to the base class, and the activity is kept in a field.
 */
package com.ralvidex.guohao.ui.Interrogation;

import com.ralvidex.guohao.bean.BaseResponseBean;
import com.ralvidex.guohao.mvp.MvpContract;
import com.ralvidex.guohao.support.observer.MyObserver;
import com.ralvidex.guohao.utils.ToastUtils;

class DoctorInviteObserver extends MyObserver<BaseResponseBean> {
    final DoctorDetailActivity activity;

    DoctorInviteObserver(DoctorDetailActivity activity, MvpContract.View2 view) {
        super(view);
        this.activity = activity;
    }

    @Override
    public void onResponse(BaseResponseBean response) {
        ToastUtils.show("邀请成功");
    }

}
