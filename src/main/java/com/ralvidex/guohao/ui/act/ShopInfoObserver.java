/*
 * Handles the shop-info reply in the login chain: it copies the is_shop flag into the held
 * UserBean, then sends the user's name and avatar to the IM profile, with ImProfileCallback
 * reading this observer's activity and userBean to finish the login.
 */
package com.ralvidex.guohao.ui.act;

import com.tencent.imsdk.TIMFriendshipManager;
import com.ralvidex.guohao.bean.BaseResponseBean;
import com.ralvidex.guohao.bean.IsShop;
import com.ralvidex.guohao.bean.UserBean;
import com.ralvidex.guohao.mvp.MvpContract;
import com.ralvidex.guohao.support.observer.MyObserver;

import java.util.HashMap;

class ShopInfoObserver extends MyObserver<BaseResponseBean<IsShop>> {
    final PhoneLoginActivity activity;
    final UserBean userBean;

    ShopInfoObserver(PhoneLoginActivity activity2, MvpContract.View2 v, UserBean userBean2) {
        super(v);
        this.activity = activity2;
        this.userBean = userBean2;
    }

    @Override
    public void onResponse(BaseResponseBean<IsShop> data) {
        // The flag goes onto the same UserBean that ImProfileCallback later saves, so it has to be
        // set before the profile update starts.
        this.userBean.getInfo().setIsShop(data.getData().getIs_shop());
        HashMap<String, Object> profileMap = new HashMap<>();
        profileMap.put("Tag_Profile_IM_Nick", this.userBean.getInfo().getName());
        profileMap.put("Tag_Profile_IM_Image", this.userBean.getInfo().getAvatar());
        TIMFriendshipManager.getInstance().modifySelfProfile(profileMap, new ImProfileCallback(this));
    }
}
