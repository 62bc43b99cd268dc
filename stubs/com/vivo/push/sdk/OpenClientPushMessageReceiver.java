// Stand-in for vivo push (not served; needs the vivo push service): turns the broadcast its host sends (action and extras below) into the callbacks.
package com.vivo.push.sdk;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.vivo.push.model.UPSNotificationMessage;

public abstract class OpenClientPushMessageReceiver extends BroadcastReceiver {
    public static final String ACTION = "com.vivo.pushclient.action.RECEIVE";
    /** A registration carries EXTRA_REG_ID; a clicked notification carries EXTRA_CONTENT. */
    public static final String EXTRA_REG_ID = "reg_id", EXTRA_CONTENT = "content";

    @Override
    public final void onReceive(Context context, Intent intent) {
        if (intent.hasExtra(EXTRA_REG_ID)) {
            onReceiveRegId(context, intent.getStringExtra(EXTRA_REG_ID));
        } else {
            onNotificationMessageClicked(context, new UPSNotificationMessage(intent.getStringExtra(EXTRA_CONTENT)));
        }
    }

    public void onReceiveRegId(Context context, String regId) { }

    public void onNotificationMessageClicked(Context context, UPSNotificationMessage msg) { }
}
