/*
 * Handles Huawei push callbacks. A new token is stored in the shared OfflinePushTokenManager and
 * reported right away, and the message callback decodes the pushed bytes and returns false.
 */
package com.ralvidex.guohao.thirdpush;

import android.content.Context;
import android.os.Bundle;

import com.huawei.hms.support.api.push.PushReceiver;

import java.nio.charset.StandardCharsets;

/**
 * Receive Huawei push message
 */
public class HUAWEIPushReceiver extends PushReceiver {

    private static final String TAG = HUAWEIPushReceiver.class.getSimpleName();
    
    @Override
    public boolean onPushMsg(Context context, byte[] msg, Bundle bundle) {
        try {
            if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.KITKAT) {
                String content = new String(msg, StandardCharsets.UTF_8);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        // Returns false on every path, including after a caught decoding exception.
        return false;
    }

    @Override
    public void onToken(Context context, String token, Bundle extras) {
        // The token must be stored first because reportOfflinePushToken reads it back through
        // getInstance().getToken() and returns early when it is null or empty.
        OfflinePushTokenManager.getInstance().setToken(token);
        OfflinePushTokenManager.getInstance().reportOfflinePushToken();

    }
}
