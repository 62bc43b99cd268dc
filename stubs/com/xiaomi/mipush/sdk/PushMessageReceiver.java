// Stand-in for Xiaomi push (not served; needs the MiPush server): turns the broadcast its host sends (actions and extras below) into the callbacks.
package com.xiaomi.mipush.sdk;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

public abstract class PushMessageReceiver extends BroadcastReceiver {
    public static final String ACTION_RECEIVE_MESSAGE = "com.xiaomi.mipush.RECEIVE_MESSAGE";
    public static final String ACTION_MESSAGE_ARRIVED = "com.xiaomi.mipush.MESSAGE_ARRIVED";
    /** Command result: command name, its arguments (String ArrayList) and result code (long, 0 = success). */
    public static final String EXTRA_COMMAND = "command", EXTRA_COMMAND_ARGUMENTS = "command_arguments", EXTRA_RESULT_CODE = "result_code";
    /** Message: its content, and whether the user clicked its notification (else it is a pass-through message). */
    public static final String EXTRA_CONTENT = "content", EXTRA_CLICKED = "clicked";

    @Override
    public final void onReceive(Context context, Intent intent) {
        String command = intent.getStringExtra(EXTRA_COMMAND);
        if (command != null) {
            MiPushCommandMessage m = new MiPushCommandMessage(command,
                    intent.getStringArrayListExtra(EXTRA_COMMAND_ARGUMENTS), intent.getLongExtra(EXTRA_RESULT_CODE, 0));
            onCommandResult(context, m);
            if (MiPushClient.COMMAND_REGISTER.equals(command)) onReceiveRegisterResult(context, m);
            return;
        }
        MiPushMessage message = new MiPushMessage(intent.getStringExtra(EXTRA_CONTENT));
        if (ACTION_MESSAGE_ARRIVED.equals(intent.getAction())) onNotificationMessageArrived(context, message);
        else if (intent.getBooleanExtra(EXTRA_CLICKED, false)) onNotificationMessageClicked(context, message);
        else onReceivePassThroughMessage(context, message);
    }

    public void onCommandResult(Context context, MiPushCommandMessage message) { }
    public void onReceiveRegisterResult(Context context, MiPushCommandMessage message) { }
    public void onNotificationMessageClicked(Context context, MiPushMessage message) { }
    public void onNotificationMessageArrived(Context context, MiPushMessage message) { }
    public void onReceivePassThroughMessage(Context context, MiPushMessage message) { }
}
