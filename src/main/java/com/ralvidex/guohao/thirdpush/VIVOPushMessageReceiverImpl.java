package com.ralvidex.guohao.thirdpush;

import android.content.Context;

import com.vivo.push.sdk.OpenClientPushMessageReceiver;

import h.k.a.z.c_2;

/**
 * Receive VIVO push message
 */
public class VIVOPushMessageReceiverImpl extends OpenClientPushMessageReceiver {

    private static final String TAG = VIVOPushMessageReceiverImpl.class.getSimpleName();

    /**
     * Both overrides have empty bodies, so nothing from this receiver reaches
     * OfflinePushTokenManager.
     */
    @Override
    public void e(Context context, String s) {
    }

    @Override
    public void j(Context context, c_2 msg) {
    }
}
