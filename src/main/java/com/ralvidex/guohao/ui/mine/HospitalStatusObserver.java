/*
 * Decides where a hospital entry from the MineAdapter's fragment leads once its audit status has
 * arrived. The dialog is dismissed first in every case. Status 2 opens a hybrid web page built
 * from the cached session; any other status opens HospitalStatusActivity with the returned bean
 * under the key "data".
 */
package com.ralvidex.guohao.ui.mine;

import android.content.Intent;

import com.ralvidex.guohao.bean.BaseResponseBean;
import com.ralvidex.guohao.bean.HospitalBean;
import com.ralvidex.guohao.mvp.MvpContract;
import com.ralvidex.guohao.support.ExceptionHandle;
import com.ralvidex.guohao.support.observer.NormalObserver;
import com.ralvidex.guohao.ui.hospital.HospitalStatusActivity;
import com.ralvidex.guohao.ui.hybrid.HybridActivity;
import com.ralvidex.guohao.ui.session.UserCache;

class HospitalStatusObserver extends NormalObserver<BaseResponseBean<HospitalBean>> {

   final MineAdapter mineAdapter;

    HospitalStatusObserver(MineAdapter mineAdapter, MvpContract.View2 view) {
        super(view);
        this.mineAdapter = mineAdapter;

    }

    @Override
    public void onResponse(BaseResponseBean<HospitalBean> value) {
        mineAdapter.mBaseFragment.dismissDialog();
        if (value.getData().getAuditing_status() == 2) {
            // The token and user id are read from UserCache at the moment the reply arrives, so
            // the page gets the current session. The title argument is an empty string.
            HybridActivity.launchWithTitle(mineAdapter.mBaseFragment.getContext(), "https://yg.clinic-app.example/html/yiguan/yiguan_gl.html?token=" + UserCache.getInstance().getToken()+"&user_id="+UserCache.getInstance().getId(),"");
        }else {
            Intent intent = new Intent(mineAdapter.mBaseFragment.getContext(), HospitalStatusActivity.class);
            intent.putExtra("data", value.getData());
            mineAdapter.mBaseFragment.getContext().startActivity(intent);
        }
    }

    @Override
    public void onError(ExceptionHandle.ResponeException e) {
        // This override only closes the dialog; it shows no message and opens no screen.
        this.mineAdapter.mBaseFragment.dismissDialog();
    }

}
