/*
 * Receives callbacks from the push SDK's MzPushMessageReceiver base class and acts on only one of
 * them. When registration reports a push id, onRegisterStatus stores it on the shared
 * OfflinePushTokenManager singleton and then asks that manager to report it. The
 * notification-arrived, notification-deleted, notify-message-arrived and notification-builder
 * callbacks hand off to the base class. The other overrides have empty bodies that do not call the
 * base class, so message, click, switch, subscription and unregister events are received but
 * ignored here.
 */
package com.ralvidex.guohao.thirdpush;

import android.content.Context;
import android.content.Intent;

import com.meizu.cloud.pushsdk.MzPushMessageReceiver;
import com.meizu.cloud.pushsdk.handler.MzPushMessage;
import com.meizu.cloud.pushsdk.notification.PushNotificationBuilder;
import com.meizu.cloud.pushsdk.platform.message.PushSwitchStatus;
import com.meizu.cloud.pushsdk.platform.message.RegisterStatus;
import com.meizu.cloud.pushsdk.platform.message.SubAliasStatus;
import com.meizu.cloud.pushsdk.platform.message.SubTagsStatus;
import com.meizu.cloud.pushsdk.platform.message.UnRegisterStatus;

public class MEIZUPushReceiver extends MzPushMessageReceiver {
    private static final String TAG="MEIZUPushReceiver";

    @Override
    public void onMessage(Context context, Intent intent) {
        String message = intent.getExtras().toString();

    }
    //通知消息到达客户端时回调。
    @Override
    public void onNotificationArrived(Context context, MzPushMessage mzPushMessage) {
        // Passes arrival straight to the base receiver, unlike onNotificationClicked, whose empty
        // body does not call the base class.
        super.onNotificationArrived(context, mzPushMessage);
    }
    //通知消息点击时回调。
    @Override
    public void onNotificationClicked(Context context, MzPushMessage mzPushMessage) {

    }
    //通知消息被删除时回调。
    @Override
    public void onNotificationDeleted(Context context, MzPushMessage mzPushMessage) {
        super.onNotificationDeleted(context, mzPushMessage);
    }

    @Override
    public void onMessage(Context context, String s) {

    }

    @Override
    public void onMessage(Context context, String content, String platformTags) {

    }

    @Override
    public void onPushStatus(Context context, PushSwitchStatus pushSwitchStatus) {

    }
    //保存注册得到的 pushId 并上报
    @Override
    public void onRegisterStatus(Context context, RegisterStatus registerStatus) {
        // The id is stored before the report because reportOfflinePushToken takes no argument and
        // can only send the token already set on the manager.
        String pushId = registerStatus.getPushId();
        // The id goes to the manager exactly as returned, with no check here for null or empty
        // values.
        OfflinePushTokenManager.getInstance().setToken(pushId);
        // Both calls go through getInstance, so the report runs on the same shared manager that
        // just received the token.
        OfflinePushTokenManager.getInstance().reportOfflinePushToken();

    }

    @Override
    public void onUnRegisterStatus(Context context, UnRegisterStatus unRegisterStatus) {

    }

    @Override
    public void onSubTagsStatus(Context context, SubTagsStatus subTagsStatus) {

    }

    @Override
    public void onSubAliasStatus(Context context, SubAliasStatus subAliasStatus) {

    }

    @Override
    public void onRegister(Context context, String s) {

    }

    @Override
    public void onUnRegister(Context context, boolean b) {

    }

    @Override
    public void onNotifyMessageArrived(Context context, String message) {
        super.onNotifyMessageArrived(context,message);

    }

    @Override
    public void onUpdateNotificationBuilder(PushNotificationBuilder pushNotificationBuilder) {
        // Hands the builder to the base class without setting anything on it here.
        super.onUpdateNotificationBuilder(pushNotificationBuilder);
    }
}
