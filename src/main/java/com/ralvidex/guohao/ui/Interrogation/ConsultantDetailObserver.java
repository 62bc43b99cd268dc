/*
 * Turns a doctor-detail response into a one-to-one chat. onResponse copies the doctor's user id,
 * name and detail into a new ChatInfo and opens ChatActivity from the stored activity.
 */
package com.ralvidex.guohao.ui.Interrogation;

import com.tencent.imsdk.TIMConversationType;
import com.ralvidex.guohao.mvp.MvpContract;
import com.ralvidex.guohao.bean.BaseResponseBean;
import com.ralvidex.guohao.bean.DoctorDetailBean;
import com.ralvidex.guohao.support.observer.MyObserver;
import com.ralvidex.guohao.ui.im.chat.ChatActivity;

import uikit.modules.chat.base.ChatInfo;

class ConsultantDetailObserver extends MyObserver<BaseResponseBean<DoctorDetailBean>> {

    final ConsultantDetailActivity activity;

    ConsultantDetailObserver(ConsultantDetailActivity activity, MvpContract.View2 view){
        super(view);
        this.activity = activity;

    }

    @Override
    public void onResponse(BaseResponseBean<DoctorDetailBean> bean){

        ChatInfo chatInfo = new ChatInfo();
        chatInfo.setType(TIMConversationType.C2C);
        // The chat peer is the numeric user id as text, e.g. userid 1024 becomes "1024"; a
        // response whose data is null fails here.
        chatInfo.setId(String.valueOf(bean.getData().getUserid()));
        chatInfo.setTop(true);
        chatInfo.setDoctorDetail(bean.getData());
        chatInfo.setChatName(bean.getData().getName());
        ChatActivity.startChatActivity(activity, chatInfo);
    }
}
