/*
 * Handles the application-detail response that ApplyPopupMenu requests. In both the error and the
 * success case it first closes that menu's loading dialog, then chooses the next step from the
 * result.
 */
package com.ralvidex.guohao.ui.menu;

import android.content.Intent;

import com.ralvidex.guohao.bean.BaseResponseBean;
import com.ralvidex.guohao.bean.HospitalBean;
import com.ralvidex.guohao.eventbus.UpdateHeadEvent;
import com.ralvidex.guohao.mvp.MvpContract;
import com.ralvidex.guohao.support.ExceptionHandle;
import com.ralvidex.guohao.support.observer.NormalObserver;
import com.ralvidex.guohao.ui.hospital.ApplyHospitalActivity;
import com.ralvidex.guohao.ui.hospital.HospitalStatusActivity;
import com.ralvidex.guohao.ui.session.UserCache;
import com.ralvidex.guohao.utils.ToastUtils;

import org.greenrobot.eventbus.EventBus;

class HospitalStatusObserver extends NormalObserver<BaseResponseBean<HospitalBean>> {
    /**
     * Used only for its activity, to dismiss the dialog and open screens.
     */
    final ApplyPopupMenu outer;

    HospitalStatusObserver(ApplyPopupMenu outer, MvpContract.View2 view) {
        super(view);

        this.outer = outer;
    }

    @Override
    public void onError(ExceptionHandle.ResponeException e) {
        outer.activity.dismissDialog();
        // Only an error whose message equals this exact literal leads to the application screen.
        // Any other error just closes the dialog.
        if (e.message.equals("未创建医馆")) {
            outer.activity.openActivity(ApplyHospitalActivity.class);
        }
    }

    @Override
    public void onResponse(BaseResponseBean<HospitalBean> baseResponse) {
        outer.activity.dismissDialog();
        // Status 0 opens the application form. Status 2 shows a toast, marks the cached user as
        // having a hospital and posts UpdateHeadEvent. Any other value, such as 1, opens
        // HospitalStatusActivity with the HospitalBean passed as the "data" extra.
        if (baseResponse.getData().getAuditing_status()==0) {
            outer.activity.openActivity(ApplyHospitalActivity.class);
        }else if(baseResponse.getData().getAuditing_status()==2){
            ToastUtils.show("审核已通过");
            UserCache.getInstance().setHasHospital(true);
            EventBus.getDefault().post(new UpdateHeadEvent());
        } else {
            Intent intent = new Intent(outer.activity, HospitalStatusActivity.class);
            intent.putExtra("data", baseResponse.getData());
            outer.activity.startActivity(intent);
        }
    }
}
