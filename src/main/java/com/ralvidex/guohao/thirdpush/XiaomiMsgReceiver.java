package com.ralvidex.guohao.thirdpush;

import android.content.Context;

import com.xiaomi.mipush.sdk.PushMessageReceiver;
import com.xiaomi.mipush.sdk.MiPushCommandMessage;
import com.xiaomi.mipush.sdk.MiPushMessage;

import java.util.List;

/**
 * Receive Xiaomi push message
 */
public class XiaomiMsgReceiver extends PushMessageReceiver {

    private static final String TAG = XiaomiMsgReceiver.class.getSimpleName();
    /**
     * Kept per receiver instance. If a later callback is not a successful "register", the previous
     * value is reported again.
     */
    private String mRegId;


    @Override
    public void onCommandResult(Context context, MiPushCommandMessage n) {
        super.onCommandResult(context, n);
    }

    @Override
    public void onReceivePassThroughMessage(Context context, MiPushMessage n) {
    }

    @Override
    public void onNotificationMessageClicked(Context context, MiPushMessage n) {
    }

    @Override
    public void onNotificationMessageArrived(Context context, MiPushMessage n) {
    }

    @Override
    public void onReceiveRegisterResult(Context context, MiPushCommandMessage n) {
        // 注册是否成功
        String command = n.getCommand();
        List<String> arguments = n.getCommandArguments();
        // Takes the first argument, or null when the list is null or empty.
        String cmdArg = ((arguments != null && arguments.size() > 0) ? arguments.get(0) : null);
        if ("register".equals(command)) {
            // mRegId changes only when the command is "register" and the result code is 0. In every
            // other case the old value stays.
            if (n.getResultCode() == 0) {
                mRegId = cmdArg;
            }
        }

        // A null or empty mRegId is dropped by the empty check in reportOfflinePushToken.
        OfflinePushTokenManager.getInstance().setToken(mRegId);
        OfflinePushTokenManager.getInstance().reportOfflinePushToken();

    }

}
