/*
 * Final step of the login chain, run when the IM profile update finishes. On success it clears the
 * stored ThirdUser entry, saves the observer's UserBean through the activity's UserCache, posts a
 * login event and moves to MainActivity; on error it only logs, so the user stays on the login
 * screen.
 */
package com.ralvidex.guohao.ui.act;

import com.tencent.imsdk.TIMCallBack;
import com.ralvidex.guohao.eventbus.OnUserLoginEvent;
import com.ralvidex.guohao.ui.MainActivity;
import com.ralvidex.guohao.utils.LogUtils;

import com.orhanobut.hawk.Hawk;

import org.greenrobot.eventbus.EventBus;

class ImProfileCallback implements TIMCallBack {
    final ShopInfoObserver observer;

    ImProfileCallback(ShopInfoObserver tmpObserver) {
        this.observer = tmpObserver;
    }

    @Override
    public void onError(int code, String desc) {
        LogUtils.error("modifySelfProfile failed: " + code + " desc" + desc);
    }

    @Override
    public void onSuccess() {
        LogUtils.error("modifySelfProfile success");
        Hawk.delete("ThirdUser");
        this.observer.activity.userManager.updateUser(this.observer.userBean);
        EventBus.getDefault().post(new OnUserLoginEvent(true));
        this.observer.activity.startActivityAndFinish(MainActivity.class);
    }
}
