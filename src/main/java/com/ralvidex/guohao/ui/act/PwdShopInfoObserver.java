package com.ralvidex.guohao.ui.act;

import com.tencent.imsdk.TIMFriendshipManager;
import com.ralvidex.guohao.bean.BaseResponseBean;
import com.ralvidex.guohao.bean.IsShop;
import com.ralvidex.guohao.bean.UserBean;
import com.ralvidex.guohao.mvp.MvpContract;
import com.ralvidex.guohao.support.observer.MyObserver;

import java.util.HashMap;

/**
 * Handles the shop-info reply for PwdLoginActivity. It stores is_shop on the user, then pushes
 * name and avatar to the IM profile. The session is saved only if that update succeeds.
 */
class PwdShopInfoObserver extends MyObserver<BaseResponseBean<IsShop>> {
     final PwdLoginActivity activity;
     final UserBean userBean;

    /**
     * The caller passes the same activity as both activity and v2.
     */
    PwdShopInfoObserver(PwdLoginActivity activity, MvpContract.View2 v2, UserBean userBean) {
        super(v2);
        this.activity = activity;
        this.userBean = userBean;
    }

    @Override
    public void onResponse(BaseResponseBean<IsShop> t) {

        userBean.getInfo().setIsShop(t.getData().getIs_shop());
        final HashMap<String, Object> profile = new HashMap<>();
        profile.put("Tag_Profile_IM_Nick", userBean.getInfo().getName());
        profile.put("Tag_Profile_IM_Image", userBean.getInfo().getAvatar());
        TIMFriendshipManager.getInstance().modifySelfProfile(profile, new ProfileUpdateCallback(PwdShopInfoObserver.this));
    }
}
