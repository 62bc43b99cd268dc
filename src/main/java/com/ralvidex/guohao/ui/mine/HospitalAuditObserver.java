/*
 * Handles the reply to a hospital audit request made from the MineAdapter's fragment. The
 * fragment's dialog is dismissed on every reply and on every error. The reply's auditing status
 * then chooses one of three actions: open the application form, record the approval, or show the
 * status page with the returned bean. Only an error with one exact server message leads anywhere;
 * every other error just closes the dialog.
 */
package com.ralvidex.guohao.ui.mine;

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

class HospitalAuditObserver extends NormalObserver<BaseResponseBean<HospitalBean>> {

   /**
    * The adapter is kept only so the observer can reach its mBaseFragment, which is used for the
    * dialog, for navigation and for a Context.
    */
   final MineAdapter mineAdapter;

    HospitalAuditObserver(MineAdapter mineAdapter, MvpContract.View2 view) {
        super(view);
        this.mineAdapter = mineAdapter;

    }

    @Override
    public void onResponse(BaseResponseBean<HospitalBean> value) {
        mineAdapter.mBaseFragment.dismissDialog();
        // Status 0 opens the application form, 2 marks the hospital as approved, others show the status page
        if (value.getData().getAuditing_status() == 0) {
            mineAdapter.mBaseFragment.openActivity(ApplyHospitalActivity.class);
        }  else if (value.getData().getAuditing_status() == 2) {
            ToastUtils.show("审核已通过");
            // The has-hospital flag is set before the event is posted. MineFragment answers
            // UpdateHeadEvent by building a new MineAdapter from UserCache, so the new adapter
            // already sees the approval.
            UserCache.getInstance().setHasHospital(true);
            EventBus.getDefault().post(new UpdateHeadEvent());
        } else {
            Intent intent = new Intent(mineAdapter.mBaseFragment.getContext(), HospitalStatusActivity.class);
            // The whole HospitalBean goes into the intent under the key "data".
            // HospitalStatusActivity must read it back with that same key.
            intent.putExtra("data", value.getData());
            mineAdapter.mBaseFragment.getContext().startActivity(intent);
        }
    }

    @Override
    public void onError(ExceptionHandle.ResponeException e) {
        this.mineAdapter.mBaseFragment.dismissDialog();
        // The message is compared as an exact string. Any other error text, even one that differs
        // only slightly, opens nothing.
        if (e.message.equals("未创建医馆" )){
            mineAdapter.mBaseFragment.openActivity(ApplyHospitalActivity.class);
        }
    }

}
