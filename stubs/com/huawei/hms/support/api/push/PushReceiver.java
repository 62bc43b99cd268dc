// Stand-in for Huawei HMS push (not served; needs HMS on the device): turns the broadcast its host sends (actions and extras below) into the callbacks.
package com.huawei.hms.support.api.push;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

public abstract class PushReceiver extends BroadcastReceiver {
    public static final String ACTION_TOKEN = "com.huawei.android.push.intent.REGISTRATION";
    public static final String ACTION_PUSH_MESSAGE = "com.huawei.android.push.intent.RECEIVE";
    /** ACTION_TOKEN: the token (String); ACTION_PUSH_MESSAGE: the payload (byte[]). */
    public static final String EXTRA_TOKEN = "device_token", EXTRA_MSG = "msg_data";

    @Override
    public final void onReceive(Context context, Intent intent) {
        if (ACTION_TOKEN.equals(intent.getAction())) {
            onToken(context, intent.getStringExtra(EXTRA_TOKEN), intent.getExtras());
        } else if (ACTION_PUSH_MESSAGE.equals(intent.getAction())) {
            onPushMsg(context, intent.getByteArrayExtra(EXTRA_MSG), intent.getExtras());
        }
    }

    public void onToken(Context context, String token, Bundle extras) { }

    public boolean onPushMsg(Context context, byte[] msg, Bundle bundle) {
        return false;
    }
}
