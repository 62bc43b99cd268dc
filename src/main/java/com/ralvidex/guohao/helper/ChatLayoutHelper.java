package com.ralvidex.guohao.helper;

import android.app.Activity;
import android.view.View;

/** The app's look of the chat kit's chat: a light grey background behind the messages. */
public class ChatLayoutHelper {
    public static void customizeChatLayout(Activity activity, View chatLayout) {
        chatLayout.setBackgroundColor(0xFFF0F0F0);
    }
}
