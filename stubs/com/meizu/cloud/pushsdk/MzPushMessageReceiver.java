// Stand-in for Meizu push (not served; needs the Flyme push service): turns the broadcast its host sends (actions and extras below) into the callbacks.
package com.meizu.cloud.pushsdk;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.meizu.cloud.pushsdk.handler.MzPushMessage;
import com.meizu.cloud.pushsdk.notification.PushNotificationBuilder;
import com.meizu.cloud.pushsdk.platform.message.PushSwitchStatus;
import com.meizu.cloud.pushsdk.platform.message.RegisterStatus;
import com.meizu.cloud.pushsdk.platform.message.SubAliasStatus;
import com.meizu.cloud.pushsdk.platform.message.SubTagsStatus;
import com.meizu.cloud.pushsdk.platform.message.UnRegisterStatus;

public abstract class MzPushMessageReceiver extends BroadcastReceiver {
    public static final String ACTION_REGISTER = "com.meizu.flyme.push.intent.REGISTER.FEEDBACK";
    public static final String ACTION_MESSAGE = "com.meizu.flyme.push.intent.MESSAGE";
    public static final String ACTION_NOTIFICATION = "com.meizu.flyme.push.intent.NOTIFICATION";
    /** ACTION_REGISTER: push id. ACTION_MESSAGE: content, platform extra. ACTION_NOTIFICATION: event ("arrived", "clicked", "deleted"), title, content. */
    public static final String EXTRA_PUSH_ID = "push_id", EXTRA_CONTENT = "content", EXTRA_PLATFORM_EXTRA = "platform_extra",
            EXTRA_EVENT = "event", EXTRA_TITLE = "title";

    @Override
    public final void onReceive(Context context, Intent intent) {
        String action = intent.getAction();
        if (ACTION_REGISTER.equals(action)) {
            String pushId = intent.getStringExtra(EXTRA_PUSH_ID);
            onRegister(context, pushId);
            onRegisterStatus(context, new RegisterStatus(pushId));
        } else if (ACTION_MESSAGE.equals(action)) {
            onMessage(context, intent);
            onMessage(context, intent.getStringExtra(EXTRA_CONTENT), intent.getStringExtra(EXTRA_PLATFORM_EXTRA));
        } else if (ACTION_NOTIFICATION.equals(action)) {
            MzPushMessage m = new MzPushMessage(intent.getStringExtra(EXTRA_TITLE), intent.getStringExtra(EXTRA_CONTENT));
            String event = intent.getStringExtra(EXTRA_EVENT);
            if ("arrived".equals(event)) onNotificationArrived(context, m);
            else if ("clicked".equals(event)) onNotificationClicked(context, m);
            else if ("deleted".equals(event)) onNotificationDeleted(context, m);
        }
    }

    public abstract void onRegister(Context context, String pushId);
    /**
     * This stub's onReceive never calls onUnRegister, onPushStatus, onUnRegisterStatus,
     * onSubTagsStatus, onSubAliasStatus, onNotifyMessageArrived or onUpdateNotificationBuilder,
     * whereas the Meizu SDK reports unregistering, push switch, tag and alias results through
     * them.
     */
    public abstract void onUnRegister(Context context, boolean success);
    public abstract void onMessage(Context context, String message);
    public abstract void onPushStatus(Context context, PushSwitchStatus status);
    public abstract void onRegisterStatus(Context context, RegisterStatus status);
    public abstract void onUnRegisterStatus(Context context, UnRegisterStatus status);
    public abstract void onSubTagsStatus(Context context, SubTagsStatus status);
    public abstract void onSubAliasStatus(Context context, SubAliasStatus status);

    public void onMessage(Context context, Intent intent) { }
    public void onMessage(Context context, String message, String platformExtra) { onMessage(context, message); }
    public void onNotificationArrived(Context context, MzPushMessage message) { }
    public void onNotificationClicked(Context context, MzPushMessage message) { }
    public void onNotificationDeleted(Context context, MzPushMessage message) { }
    public void onNotifyMessageArrived(Context context, String message) { }
    public void onUpdateNotificationBuilder(PushNotificationBuilder builder) { }
}
