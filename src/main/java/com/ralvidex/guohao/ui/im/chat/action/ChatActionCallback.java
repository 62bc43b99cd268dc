package com.ralvidex.guohao.ui.im.chat.action;

import com.ralvidex.guohao.ui.im.chat.ChatContract;

/** What taps on the chat's cards open; the chat screen handles them. */
public interface ChatActionCallback extends ChatContract.View2 {
    /** Pay the collection request id of the amount. */
    default void onCollectionClick(int id, String amount) {
        showErrorTip(id, amount);
    }

    default void openRedPackage(int id) {
        onCountUpdated(id);
    }
}
