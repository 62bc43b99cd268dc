package com.ralvidex.guohao.eventbus;

import java.util.List;

import uikit.modules.chat.base.e_2;

/**
 * Keeps the caller's list reference without copying it, so later changes to that list show through
 * here.
 */
public class SendFriendMessageEvent {
    public SendFriendMessageEvent(List<e_2> chatInfos) {
        this.chatInfos = chatInfos;
    }

    List<e_2> chatInfos;

    public List<e_2> getChatInfos() {
        return chatInfos;
    }

    public void setChatInfos(List<e_2> chatInfos) {
        this.chatInfos = chatInfos;
    }
}
