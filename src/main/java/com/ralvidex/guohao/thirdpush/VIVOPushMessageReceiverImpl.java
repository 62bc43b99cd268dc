/*
 * Vivo push receiver: a registration id delivered by the SDK becomes the shared offline push token
 * and is reported at once through OfflinePushTokenManager.
 */
package com.ralvidex.guohao.thirdpush;

import android.content.Context;

import com.vivo.push.sdk.OpenClientPushMessageReceiver;

import com.vivo.push.model.UPSNotificationMessage;

/**
 * Receive VIVO push message
 */
public class VIVOPushMessageReceiverImpl extends OpenClientPushMessageReceiver {

    private static final String TAG = VIVOPushMessageReceiverImpl.class.getSimpleName();

    @Override
    public void onReceiveRegId(Context context, String s) {
        // Stored before reporting because reportOfflinePushToken reads the token back from the
        // singleton.
        OfflinePushTokenManager.getInstance().setToken(s);
        OfflinePushTokenManager.getInstance().reportOfflinePushToken();
    }

    @Override
    public void onNotificationMessageClicked(Context context, UPSNotificationMessage msg) {
    }
}
