/*
 * Receives the IM SDK's reply to a self-profile update and, on success, completes the login. It
 * reads the activity and the user bean through the PwdShopInfoObserver it was built with, so that
 * observer must hold both before the update is issued. A failure is only logged, which leaves the
 * user on the current screen with no session saved.
 */
package com.ralvidex.guohao.ui.act;

import com.tencent.imsdk.TIMCallBack;
import com.orhanobut.hawk.Hawk;
import com.ralvidex.guohao.eventbus.OnUserLoginEvent;
import com.ralvidex.guohao.ui.MainActivity;
import com.ralvidex.guohao.utils.ActivityStack;
import com.ralvidex.guohao.utils.LogUtils;

import org.greenrobot.eventbus.EventBus;

class ProfileUpdateCallback implements TIMCallBack {
     /**
      * Source of both the activity, whose session, stack entry and navigation are used, and the
      * user bean that gets saved.
      */
     final PwdShopInfoObserver observer;

    ProfileUpdateCallback(PwdShopInfoObserver observer) {
        this.observer = observer;
    }

    @Override
    public void onError(int i, String s) {
        // No retry and no user message: the flow simply stops here.
        LogUtils.error("modifySelfProfile failed: " + i + " desc" + s);
    }

    /**
     * Order: drop ThirdUser, save the session, post the login event, drop PhoneLoginActivity from the stack, then
     * open MainActivity and finish this screen.
     */
    @Override
    public void onSuccess() {
        LogUtils.error("modifySelfProfile success");
        Hawk.delete("ThirdUser");
        observer.activity.userSession.updateUser(observer.userBean);
        EventBus.getDefault().post(new OnUserLoginEvent(true));
        ActivityStack.getInstance()
                .removeActivity(PhoneLoginActivity.class.getSimpleName());
        observer.activity.startActivityAndFinish(MainActivity.class);
    }
}
