/*
 * Carries a list of CallInfo from the constructor, replaceable with setChatInfos. The list is kept
 * by reference rather than copied, so edits made to it elsewhere are visible here.
 */
package com.ralvidex.guohao.eventbus;

import java.util.List;

import uikit.modules.chat.base.CallInfo;

public class SendFriendMessageEvent {
    public SendFriendMessageEvent(List<CallInfo> chatInfos) {
        this.chatInfos = chatInfos;
    }

    List<CallInfo> chatInfos;

    public List<CallInfo> getChatInfos() {
        return chatInfos;
    }

    public void setChatInfos(List<CallInfo> chatInfos) {
        this.chatInfos = chatInfos;
    }
}
