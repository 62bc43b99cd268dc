/*
 * Bound service whose binder lets other processes drive this app over the IMyAidlInterface
 * contract. Through it they can set the process stage on the application, trigger an info refresh
 * through EventBus, or change a friend's remark in the IM SDK. The remark result reaches local
 * code only as an EventBus event and a toast.
 */
package com.ralvidex.guohao.ui;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;
import android.os.RemoteException;

import com.tencent.imsdk.TIMCallBack;
import com.tencent.imsdk.TIMFriendshipManager;
import com.ralvidex.guohao.GHApplication;
import com.ralvidex.guohao.IMyAidlInterface;
import com.ralvidex.guohao.bean.EventType;
import com.ralvidex.guohao.eventbus.BaseAidlEvent;
import com.ralvidex.guohao.eventbus.ChangeNickNameEvent;
import com.ralvidex.guohao.eventbus.InfoRefreshEvent;
import com.ralvidex.guohao.utils.ToastUtils;

import java.util.HashMap;

import org.greenrobot.eventbus.EventBus;

public class AidlService extends Service
{


    @Override
    public IBinder onBind(Intent intent)
    {
        // A fresh binder is made for each bind, and it holds no state of its own.
        return new AidlBinder();
    }



   class AidlBinder extends IMyAidlInterface.Stub {

        @Override
        public void setCount(int count) throws RemoteException {
            GHApplication.getInstance().setProcessStage(count);
        }

        @Override
        public void postEvent(BaseAidlEvent event) {
            // Only the INFO type is acted on, and events of any other type are dropped without
            // notice.
            if(event.getType() == EventType.INFO.getTypeValue()){
                EventBus.getDefault().post(new InfoRefreshEvent());
            }
        }

        @Override
        public void sendMessage(String identify, String reMarkName) {
            HashMap<String, Object> map  = new HashMap<>();
            map.put("Tag_SNS_IM_Remark",reMarkName);
            // The event carries the new remark as its title and is posted only from onSuccess, so
            // subscribers never see a remark the SDK rejected.
            ChangeNickNameEvent event = new ChangeNickNameEvent();
            event.setTitle(reMarkName);
            TIMFriendshipManager.getInstance().modifyFriend(identify, map, new TIMCallBack() {
                @Override
                public void onError(int i, String s) {
                    ToastUtils.show("修改备注失败  原因：" + s);
                }

                @Override
                public void onSuccess() {
                    EventBus.getDefault().post(event);
                    ToastUtils.show("修改备注成功");
                }
            });
        }
    }
}
