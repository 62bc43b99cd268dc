/*
 * Declares int codes for message kinds and send states, plus the presenter/view pairing for the
 * chat screen. Every code is distinct: message kinds sit at 0x100–0x109 or at four-hex-digit
 * values, and send states at 0x110–0x112, so a kind and a state never compare equal.
 */
package com.ralvidex.guohao.ui.im.chat;

import com.ralvidex.guohao.mvp.MvpContract;

import uikit.modules.message.MessageInfo;

public interface ChatContract {
    int TYPE_TEXT = 0x100;
    int TYPE_IMAGE = 0x101;
    int TYPE_VOICE = 0x102;
    int TYPE_VIDEO = 0x103;
    int TYPE_FILE = 0x104;
    int TYPE_LOCATION = 0x105;
    int TYPE_CUSTOM_PRODUCT = 0x1051;//商品
    int TYPE_CUSTOM_DOCTOR = 0x1052;//名医
    int TYPE_FACE = 0x106;
    int TYPE_CUSTOM_ORDER = 0x1061;//订单
    int TYPE_MERGE = 0x107;//合并转发消息
    int TYPE_FORWARD = 0x108;//转发消息
    int TYPE_REVOKE = 0x109;//撤销消息


    // message send status
    int STATE_SENDING = 0x110;
    int STATE_SENT = 0x111;
    int STATE_FAILED = 0X112;



    /**
     * The presenter is typed to View2, so it attaches only to views implementing the callbacks
     * below.
     */
    interface Presenter extends MvpContract.Presenter<View2> {
    }

    interface View2 extends MvpContract.View2 {
        void onTypeChanged(int type);

        void onCountUpdated(int count);

        void showNotice(int type, String content);

        void showMessage(MessageInfo msg);

        void showSendResult(int code, String content, String messageData);

        void updateMessage(int messageIndex, MessageInfo msg);

        void showErrorTip(int code, String tip);

        void onStateChanged(int state);

        void showWarning(int type, String desc);
    }
}
